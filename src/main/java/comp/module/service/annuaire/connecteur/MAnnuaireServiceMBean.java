/*
 * Management interface exposed over JMX for the service directory, with French descriptions
 * attached through the Description annotation; its one operation, marked as an action, asks for
 * the service configuration to be reloaded.
 */
package comp.module.service.annuaire.connecteur;

import comp.module.service.annuaire.AnnuaireService;
import comp.serveur.module.connecteur.Description;
import comp.serveur.module.connecteur.MModuleMBean;

import javax.management.MBeanOperationInfo;

@Description("Ensemble des services pour piloter de manière externe l'annuaire des services")
public interface MAnnuaireServiceMBean extends MModuleMBean<AnnuaireService> {

	@Description(
			value = "Demande le rechargement de la configuration des services référencés dans l'annuaire",
			impact = MBeanOperationInfo.ACTION)
	void rechargerConfiguration() throws Exception;
}
