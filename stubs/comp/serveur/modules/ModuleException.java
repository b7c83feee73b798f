// Stand-in for the NanoServeur module server, which this project does not contain.
package comp.serveur.modules;

public class ModuleException extends Exception {

	private static final long	serialVersionUID	= 1L;

	public ModuleException(String message, Throwable cause) {
		super(message, cause);
	}

	public ModuleException(String message) {
		super(message);
	}

	public ModuleException(Throwable cause) {
		super(cause);
	}
}
