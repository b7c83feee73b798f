// Stand-in for the service-management module of the NanoServeur module server, which this project
// does not contain.
package comp.module.service.gestion;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps, for each business interface, the object that realises it.
 */
public class GestionServiceImpl implements GestionService {

	private final Map<Class<?>, Object>	realisateurs	= new ConcurrentHashMap<Class<?>, Object>();

	public void enregistrerRealisateur(Class<?> interfaceMetier, Object realisateur) {
		this.realisateurs.put(interfaceMetier, realisateur);
	}

	@Override
	public Object rechercherRealisateur(Class<?> interfaceMetier) {
		return this.realisateurs.get(interfaceMetier);
	}
}
