package exemple;

import comp.module.service.annuaire.spi.AnnuaireServiceImpl;
import comp.module.service.gestion.GestionServiceImpl;
import comp.serveur.NanoServeur;
import comp.serveur.configuration.DefinitionModule;
import comp.serveur.modules.ModuleException;

import org.apache.log4j.BasicConfigurator;

/**
 * Starts the directory module from the XML file given as argument, doing the host's part: the
 * management module, holding the example implementation, is added under the key that the file's
 * dependsModule names, then the directory is initialised and started.
 */
public class Demarrage {

	public static final String	CLEF_GESTION	= "gestionService";

	public static AnnuaireServiceImpl demarrer(String fichier) throws ModuleException {
		GestionServiceImpl gestion = new GestionServiceImpl();
		gestion.enregistrerRealisateur(Calculatrice.class, new CalculatriceImpl());
		NanoServeur.obtenir().ajouterModule(CLEF_GESTION, gestion);

		AnnuaireServiceImpl annuaire = new AnnuaireServiceImpl();
		annuaire.initialiser(new DefinitionModule(fichier));
		annuaire.demarrer();
		return annuaire;
	}

	public static void main(String[] args) throws Exception {
		BasicConfigurator.configure();
		demarrer(args[0]);
		Thread.currentThread().join();
	}
}
