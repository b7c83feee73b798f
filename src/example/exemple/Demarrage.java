package exemple;

import comp.module.service.annuaire.AnnuaireService;
import comp.module.service.annuaire.connecteur.MAnnuaireService;
import comp.module.service.annuaire.spi.AnnuaireServiceImpl;
import comp.module.service.gestion.GestionServiceImpl;
import comp.serveur.NanoServeur;
import comp.serveur.configuration.DefinitionModule;
import comp.serveur.modules.ModuleException;

import java.lang.management.ManagementFactory;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.apache.log4j.BasicConfigurator;

/**
 * Starts the directory module from the XML file given as argument, doing the host's part: the
 * management module, holding the example implementation, is added under the key that the file's
 * dependsModule names, then the directory is initialised and started, and its MAnnuaireService is
 * registered on the platform MBeanServer.
 */
public class Demarrage {

	public static final String	CLEF_GESTION	= "gestionService";

	public static final String	NOM_JMX			= "comp.module.service.annuaire:type=MAnnuaireService";

	public static AnnuaireServiceImpl demarrer(String fichier) throws ModuleException {
		GestionServiceImpl gestion = new GestionServiceImpl();
		gestion.enregistrerRealisateur(Calculatrice.class, new CalculatriceImpl());
		NanoServeur.obtenir().ajouterModule(CLEF_GESTION, gestion);

		AnnuaireServiceImpl annuaire = new AnnuaireServiceImpl();
		annuaire.initialiser(new DefinitionModule(fichier));
		annuaire.demarrer();
		return annuaire;
	}

	public static void exposer(AnnuaireService annuaire, MBeanServer serveur) throws JMException {
		MAnnuaireService console = new MAnnuaireService();
		console.setModule(annuaire);
		serveur.registerMBean(console, new ObjectName(NOM_JMX));
	}

	public static void main(String[] args) throws Exception {
		BasicConfigurator.configure();
		exposer(demarrer(args[0]), ManagementFactory.getPlatformMBeanServer());
		Thread.currentThread().join();
	}
}
