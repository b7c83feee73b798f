/*
 * Registry of factory methods JAXB may use to create each element class of the configuration tree,
 * one per nested type, each returning a new empty instance.
 */
package comp.module.service.annuaire.configuration.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

	public ObjectFactory() {
	}

	public AnnuaireService createAnnuaireService() {
		return new AnnuaireService();
	}

	public AnnuaireService.Registre createAnnuaireServiceRegistre() {
		return new AnnuaireService.Registre();
	}

	public AnnuaireService.Registre.Proxy createAnnuaireServiceRegistreProxy() {
		return new AnnuaireService.Registre.Proxy();
	}

	public AnnuaireService.Registre.Proxy.Contrat createAnnuaireServiceRegistreProxyContrat() {
		return new AnnuaireService.Registre.Proxy.Contrat();
	}

}
