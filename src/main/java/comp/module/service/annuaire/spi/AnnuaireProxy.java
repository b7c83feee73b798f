/*
 * Invocation handler behind each remote contract. Every call looks up the current realiser of the
 * contract interface in the shared gestion module, then invokes on it the method with the same
 * name and parameter types. Calls run under the read side of the configuration lock, so they wait
 * while a reload holds the write side, and any failure reaches the caller as a RemoteException.
 */
package comp.module.service.annuaire.spi;

import comp.module.service.annuaire.AnnuaireServiceException;
import comp.module.service.gestion.GestionService;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class AnnuaireProxy extends UnicastRemoteObject implements InvocationHandler {

	private static final Logger	Log					= LogManager.getLogger("ReceptionDemandeService");

	/**
	 * Static and shared by every proxy; AnnuaireServiceImpl sets it before the proxies are created
	 * and replaces it on each registration.
	 */
	private static GestionService	moduleGestion;

	private Class<?>		clefRechercheRealisateur;

	private Boolean			logcall;

	private static final long serialVersionUID = 4250973088878642211L;

	protected AnnuaireProxy(Class<?> clefRechercheRealisateur, Boolean logcall) throws RemoteException {
		// The UnicastRemoteObject constructor exports this handler on an anonymous port.
		super();
		this.clefRechercheRealisateur = clefRechercheRealisateur;
		this.logcall = logcall;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		Object delegate = null;
		Object res = null;
		// Records whether the lock was taken, so an interrupted wait does not lead to unlocking a
		// lock this thread never held.
		boolean verrouille = false;
		try {
			AnnuaireServiceImpl.lockConfig.readLock().lockInterruptibly();
			verrouille = true;
			// Looked up on every call rather than cached, so a new realiser is picked up without
			// exporting again.
			delegate = moduleGestion.rechercherRealisateur(this.clefRechercheRealisateur);

			Method call = narrow(delegate, method);
			Log.debug("methode " + method.getName());
			Log.debug("narrow " + call.getName());
			if (args != null) {
				for (Object element : args) {
					Log.debug(String.valueOf(element));
				}
			} else {
				Log.debug("pas d'arguments");
			}
			if (logcall) {
				Log.info("Appel de [" + method.getName() + "]");
			}

			if (args != null) {
				res = call.invoke(delegate, args);
			} else {
				res = call.invoke(delegate);
			}

		} catch (Throwable e) {
			AnnuaireServiceImpl.Log.warn(e.getMessage(), e);
			throw new RemoteException(e.getMessage(), e);
		} finally {
			if (verrouille) {
				AnnuaireServiceImpl.lockConfig.readLock().unlock();
			}
		}
		return res;
	}

	/**
	 * Finds the target's public method, declared or inherited, with the called method's name and
	 * parameter types.
	 */
	private Method narrow(Object cible, Method method) throws AnnuaireServiceException {
		try {
			return cible.getClass().getMethod(method.getName(), method.getParameterTypes());
		} catch (NoSuchMethodException e) {
			throw new AnnuaireServiceException("Methode " + method.getName() + " non trouvee dans " + cible.getClass().getName());
		}
	}

	static void setModuleGestion(GestionService moduleGestion) {
		AnnuaireProxy.moduleGestion = moduleGestion;
	}
}
