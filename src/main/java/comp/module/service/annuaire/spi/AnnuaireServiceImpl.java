/*
 * Service directory module. Initialisation sets RMI server system properties, keeps the server's
 * module definition, and loads the XML file into a fresh DefinitionModuleAnnuaireService. Start
 * creates an RMI registry and, for each contract, binds an exported dynamic proxy under the
 * interface name. A reload takes the write side of the shared lock, restores the initial
 * definition and repeats both steps, while remote calls through AnnuaireProxy hold the read side.
 */
package comp.module.service.annuaire.spi;

import comp.module.service.annuaire.AnnuaireService;
import comp.module.service.annuaire.AnnuaireServiceException;
import comp.module.service.annuaire.configuration.ChargeurAnnuaire;
import comp.module.service.annuaire.configuration.DefinitionContrat;
import comp.module.service.annuaire.configuration.DefinitionModuleAnnuaireService;
import comp.module.service.annuaire.configuration.DefinitionProxyAnnuaire;
import comp.module.service.gestion.GestionService;
import comp.serveur.NanoServeur;
import comp.serveur.configuration.DefinitionModule;
import comp.serveur.modules.ModuleException;
import comp.serveur.modules.spi.ModuleImpl;

import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class AnnuaireServiceImpl extends ModuleImpl implements AnnuaireService {

	private static final long	serialVersionUID	= -5651712995940594834L;

	public static final Logger Log = LogManager.getLogger("AnnuaireServices");

	private DefinitionModule	configInitiale;
	private Registry			registry						= null;

	private final String		PARALLELISME_SERVEUR_RMI		= "50";

	private final String		SOIXANTE_SECONDES				= "60000";

	/**
	 * Static and shared with AnnuaireProxy: remote calls take the read lock and
	 * rechargerConfiguration takes the write lock.
	 */
	static ReentrantReadWriteLock 	lockConfig		= new ReentrantReadWriteLock();

	// Garde des references sur les proxies et stubs exportes
	static ArrayList<Object>			accumulateur	= new ArrayList<Object>();

	@Override
	public DefinitionModuleAnnuaireService conf() {
		return (DefinitionModuleAnnuaireService) super.conf();
	}

	@Override
	public void rechargerConfiguration() throws Exception {
		lockConfig.writeLock().lockInterruptibly();
		try {
			// Restoring the initial definition first makes specialiserInitialiser capture it again
			// and load the file into a new copy, not into the previous one.
			setConf(configInitiale);
			try {
				specialiserInitialiser();
				specialiserDemarrer();
			} catch (ModuleException e) {
				// Only the message of the ModuleException is carried into the plain Exception
				// thrown to the caller, such as the JMX bean.
				throw new Exception(e.getLocalizedMessage());
			}
		} finally {
			lockConfig.writeLock().unlock();
		}
	}

	protected void enregistrerService() throws RemoteException {
		String nomInterface = "INCONNU";

		GestionService moduleGestion = (GestionService) NanoServeur.obtenir().rechercherModule(conf().getClefModuleGestionService());
		if (moduleGestion == null) {
			Log.fatal("Impossible de retrouver le module de gestion des services avec " + conf().getClefModuleGestionService());
			Log.fatal("Verifier configuration");
			throw new IllegalStateException("Impossible de retrouver le module de gestion des services");
		}
		AnnuaireProxy.setModuleGestion(moduleGestion);

		Map<DefinitionContrat, DefinitionProxyAnnuaire> map = conf().getMapContratProxy();

		// The registry is created on the first start only and reused by each reload, so a reload
		// does not apply a port changed in the file.
		if (this.registry == null) {
			this.registry = LocateRegistry.createRegistry(conf().getPort().intValue());
		}

		// Emptied so that it holds only the objects of this registration.
		AnnuaireServiceImpl.accumulateur.clear();

		for (DefinitionContrat defC : map.keySet()) {
			try {
				nomInterface = defC.getNomInterface();
				Class<?> clInterface = Class.forName(nomInterface);
				Class<?> clRemote = Class.forName(defC.getNomRemote());

				DefinitionProxyAnnuaire configproxy = map.get(defC);

				// The proxy implements only the remote interface, and its handler looks up
				// realisers by the contract interface. Example: interface a.Service with remote
				// a.ServiceRemote gives a proxy of a.ServiceRemote whose calls go to the realiser
				// of a.Service.
				Remote engine = (Remote) Proxy.newProxyInstance(clInterface.getClassLoader(), new Class[] { clRemote }, new AnnuaireProxy(clInterface, configproxy.getLogCall()));

				// Port 0 lets RMI choose an anonymous port for this stub.
				Remote stub = UnicastRemoteObject.exportObject(engine, 0);

				// rebind replaces any earlier binding with the same name, so a reload overwrites
				// the stubs of contracts that are still configured.
				this.registry.rebind(clInterface.getName(), stub);

				AnnuaireServiceImpl.accumulateur.add(engine);
				AnnuaireServiceImpl.accumulateur.add(stub);

				Log.info("Le contrat : " + nomInterface + " est enregistre sur l'annuaire avec la clef : " + nomInterface);

			} catch (ClassNotFoundException e) {
				// Only a missing interface or remote class is skipped here; a RemoteException from
				// export or rebind leaves both the loop and the method.
				Log.warn("Impossible de referencer le contrat : " + nomInterface, e);
				Log.warn("Le contrat : " + nomInterface + " est ignore");
			}

		}
	}

	protected void specialiserDemarrer() throws AnnuaireServiceException {
		Log.info("Demarrage de l'annuaire de services : DEBUT");

		try {
			enregistrerService();
		} catch (Throwable e) {
			throw new AnnuaireServiceException("specialiserDemarrer", e);
		}

		Log.info("Demarrage de l'annuaire de services : FIN");
	}

	protected void specialiserInitialiser() throws ModuleException {
		Log.info("Lecture et application de la configuration de l'annuaire de services : DEBUT");

		try {
			Log.info("Configuration statique de la couche serveur RMI : DEBUT");
			// The values set are a 60000 ms (60 s) read timeout, at most 50 connection threads,
			// and Integer.MAX_VALUE ms (about 24.8 days) for both the thread keep-alive and the
			// distributed garbage collection lease.
			System.setProperty("sun.rmi.transport.tcp.readTimeout", SOIXANTE_SECONDES);
			Log.info("sun.rmi.transport.tcp.readTimeout = " + SOIXANTE_SECONDES + " millisecondes");
			System.setProperty("sun.rmi.transport.tcp.maxConnectionThreads", PARALLELISME_SERVEUR_RMI);
			Log.info("sun.rmi.transport.tcp.maxConnectionThreads = " + PARALLELISME_SERVEUR_RMI);
			System.setProperty("sun.rmi.transport.tcp.threadKeepAliveTime", String.valueOf(Integer.MAX_VALUE));
			Log.info("sun.rmi.transport.tcp.threadKeepAliveTime = " + Integer.MAX_VALUE);
			System.setProperty("java.rmi.server.useCodebaseOnly", "true");
			System.setProperty("sun.rmi.server.suppressStackTraces", "false");
			System.setProperty("java.rmi.dgc.leaseValue", String.valueOf(Integer.MAX_VALUE));

			Log.info("Configuration statique de la couche serveur RMI : FIN");

			// On the first start this.conf is the server's module definition; it is kept so that
			// every reload can start again from it.
			this.configInitiale = this.conf;
			setConf(new DefinitionModuleAnnuaireService(this.configInitiale));
			ChargeurAnnuaire.charger(conf());
		} catch (Throwable e) {
			throw new AnnuaireServiceException("specialiserInitialiser", e);
		}
		Log.info("Lecture et application de la configuration de l'annuaire de services : FIN");

	}
}
