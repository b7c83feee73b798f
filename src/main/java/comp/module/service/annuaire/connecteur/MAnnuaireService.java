/*
 * JMX management bean for the service directory module. Its reload operation forwards to
 * rechargerConfiguration on the module returned by getModule, so one JMX call triggers a full
 * reload.
 */
package comp.module.service.annuaire.connecteur;

import comp.module.service.annuaire.AnnuaireService;
import comp.serveur.module.connecteur.MModule;

import javax.management.NotCompliantMBeanException;

public class MAnnuaireService extends MModule<AnnuaireService> implements MAnnuaireServiceMBean {

	private static final long	serialVersionUID	= -558844671331284526L;

	public MAnnuaireService() throws NotCompliantMBeanException {
		super(MAnnuaireServiceMBean.class);
	}

	@Override
	public void rechargerConfiguration() throws Exception {
		getModule().rechargerConfiguration();
	}
}
