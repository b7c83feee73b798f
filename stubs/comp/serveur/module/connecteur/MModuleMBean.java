// Stand-in for the NanoServeur module server, which this project does not contain.
package comp.serveur.module.connecteur;

import comp.serveur.modules.Module;

/**
 * Management interface of a module of type T.
 */
public interface MModuleMBean<T extends Module> {
}
