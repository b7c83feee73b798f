// Stand-in for the service-management module of the NanoServeur module server, which this project
// does not contain.
package comp.module.service.gestion;

import comp.serveur.modules.Module;

public interface GestionService extends Module {

	/**
	 * Gives the object that realises the business interface, or null when none does.
	 */
	Object rechercherRealisateur(Class<?> interfaceMetier);
}
