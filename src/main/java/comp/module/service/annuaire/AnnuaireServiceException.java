/*
 * Module exception raised by the service directory when loading its configuration or registering
 * its contracts fails; it carries a message, a cause or both.
 */
package comp.module.service.annuaire;

import comp.serveur.modules.ModuleException;

public class AnnuaireServiceException extends ModuleException {

	private static final long	serialVersionUID	= -4752421292966100709L;

	public AnnuaireServiceException(String message, Throwable cause) {
		super(message, cause);
	}

	public AnnuaireServiceException(String message) {
		super(message);
	}

	public AnnuaireServiceException(Throwable cause) {
		super(cause);
	}
}
