// Stand-in for the NanoServeur module server, which this project does not contain.
package comp.serveur;

import comp.serveur.modules.Module;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The host: keeps the modules under their keys.
 */
public class NanoServeur {

	private static final NanoServeur	instance	= new NanoServeur();

	private final Map<String, Module>	modules		= new ConcurrentHashMap<String, Module>();

	public static NanoServeur obtenir() {
		return instance;
	}

	public void ajouterModule(String clef, Module module) {
		this.modules.put(clef, module);
	}

	public Module rechercherModule(String clef) {
		return clef == null ? null : this.modules.get(clef);
	}
}
