// Stand-in for the NanoServeur module server, which this project does not contain.
package comp.serveur.modules.spi;

import comp.serveur.configuration.DefinitionModule;
import comp.serveur.modules.Module;
import comp.serveur.modules.ModuleException;

import java.io.Serializable;

/**
 * Base of a module: the host initialises it with its definition, then starts it.
 */
public abstract class ModuleImpl implements Module, Serializable {

	private static final long	serialVersionUID	= 1L;

	protected DefinitionModule	conf;

	public DefinitionModule conf() {
		return this.conf;
	}

	public void setConf(DefinitionModule conf) {
		this.conf = conf;
	}

	public void initialiser(DefinitionModule definition) throws ModuleException {
		setConf(definition);
		specialiserInitialiser();
	}

	public void demarrer() throws ModuleException {
		specialiserDemarrer();
	}

	protected abstract void specialiserInitialiser() throws ModuleException;

	protected abstract void specialiserDemarrer() throws ModuleException;
}
