// Stand-in for the NanoServeur module server, which this project does not contain.
package comp.serveur.modules;

/**
 * Anything the host keeps under a key and hands to the modules that look it up.
 */
public interface Module {
}
