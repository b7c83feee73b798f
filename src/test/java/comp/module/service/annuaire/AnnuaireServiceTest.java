/*
 * Tests the directory module end to end. Each test writes a temporary XML file, starts the module
 * through Demarrage.demarrer on a free port, and then looks up or calls the stub from that port's
 * RMI registry. The log4j root logger is captured into a StringWriter around each test, so log
 * lines can be asserted. The checks cover a successful remote call, startup failures named after
 * the failing step, skipped unknown contracts, a missing method returned as RemoteException, the
 * effect of logcall, and two contracts sharing one proxy definition.
 */
package comp.module.service.annuaire;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import comp.module.service.annuaire.configuration.ChargeurAnnuaire;
import comp.module.service.annuaire.configuration.DefinitionProxyAnnuaire;
import comp.module.service.annuaire.configuration.DefinitionModuleAnnuaireService;
import comp.module.service.gestion.GestionServiceImpl;
import comp.serveur.NanoServeur;
import comp.serveur.configuration.DefinitionModule;

import exemple.Calculatrice;
import exemple.CalculatriceImpl;
import exemple.CalculatriceRemote;
import exemple.Demarrage;

import java.io.File;
import java.io.StringWriter;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Iterator;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AnnuaireServiceTest {

	/**
	 * Contract line reused by other tests; the business interface name doubles as the registry
	 * binding name.
	 */
	static final String	CALCULATRICE	= "<contrat interface=\"exemple.Calculatrice\" remote=\"exemple.CalculatriceRemote\"/>";

	/** A remote interface with a method that CalculatriceImpl does not have. */
	public interface CalculatriceEtendue extends CalculatriceRemote {
		int diviser(int a, int b) throws RemoteException;
	}

	private final StringWriter	journal	= new StringWriter();
	private WriterAppender		appender;

	/**
	 * Binding port 0 lets the system pick a free port; the socket is closed and only the number is
	 * returned, so each start gets its own registry port.
	 */
	static int portLibre() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/**
	 * For example, port 5000, key gestionService, logcall true and no contracts give <registre
	 * host="localhost" port="5000" dependsModule="gestionService"><proxy
	 * classe="exemple.CalculatriceImpl" logcall="true"></proxy></registre>.
	 */
	static String registre(int port, String clef, boolean logcall, String contrats) {
		return "<registre host=\"localhost\" port=\"" + port + "\" dependsModule=\"" + clef + "\">"
				+ "<proxy classe=\"exemple.CalculatriceImpl\" logcall=\"" + logcall + "\">" + contrats + "</proxy></registre>";
	}

	static String ecrire(File fichier, String registre) throws Exception {
		// writeString replaces any earlier content, which lets MAnnuaireServiceTest rewrite a
		// running module's file before a reload.
		Files.writeString(fichier.toPath(), "<annuaireService xmlns=\"http://enfip.gouv.fr/annuaireservice\">" + registre + "</annuaireService>");
		return fichier.getPath();
	}

	static String fichier(String registre) throws Exception {
		// The file is removed when the JVM exits, not after each test.
		File fichier = File.createTempFile("annuaire", ".xml");
		fichier.deleteOnExit();
		return ecrire(fichier, registre);
	}

	@Before
	public void capturerJournal() {
		// Every log line from any logger reaches the journal buffer; the appender is removed after
		// the test so appenders do not pile up on the root logger.
		this.appender = new WriterAppender(new SimpleLayout(), this.journal);
		Logger.getRootLogger().addAppender(this.appender);
	}

	@After
	public void libererJournal() {
		Logger.getRootLogger().removeAppender(this.appender);
	}

	/**
	 * Demarrage.demarrer re-adds the management module under the same key on the host singleton,
	 * so each start replaces the previous one.
	 */
	private static Registry demarrer(boolean logcall, String contrats) throws Exception {
		int port = portLibre();
		Demarrage.demarrer(fichier(registre(port, Demarrage.CLEF_GESTION, logcall, contrats)));
		return LocateRegistry.getRegistry("localhost", port);
	}

	@Test
	public void unAppelDistantAtteintLImplementation() throws Exception {
		CalculatriceRemote calculatrice = (CalculatriceRemote) demarrer(true, CALCULATRICE).lookup("exemple.Calculatrice");
		assertEquals(42, calculatrice.additionner(40, 2));
		assertEquals("Bonjour Alice", calculatrice.saluer("Alice"));

		// An implementation that inherits the contract's methods and overloads one of them.
		((GestionServiceImpl) NanoServeur.obtenir().rechercherModule(Demarrage.CLEF_GESTION)).enregistrerRealisateur(Calculatrice.class, new CalculatriceImpl() {
			@SuppressWarnings("unused")
			public String saluer(Object nom) {
				return "surcharge";
			}
		});
		// After the realiser is swapped for a subclass that adds saluer(Object), both calls must
		// still give the contract's results, 42 and "Bonjour Alice".
		assertEquals(42, calculatrice.additionner(40, 2));
		assertEquals("Bonjour Alice", calculatrice.saluer("Alice"));
	}

	/**
	 * The exception must be exactly AnnuaireServiceException, not a subclass, and its message must
	 * name the lifecycle step that failed.
	 */
	private static void echoue(String fichier, String etape) {
		try {
			Demarrage.demarrer(fichier);
			fail(fichier);
		} catch (Exception e) {
			assertSame(AnnuaireServiceException.class, e.getClass());
			assertEquals(etape, e.getMessage());
		}
	}

	@Test
	public void unFichierAbsentOuSansRegistreFaitEchouerLInitialisation() throws Exception {
		// A missing file and an empty annuaireService root both fail during initialisation, before
		// any start.
		echoue(new File("absent.xml").getAbsolutePath(), "specialiserInitialiser");
		echoue(fichier(""), "specialiserInitialiser");
	}

	@Test
	public void unModuleDeGestionIntrouvableFaitEchouerLeDemarrage() throws Exception {
		// Loading succeeds, but "absent" names no module on the host, so the failure comes from
		// the start step.
		echoue(fichier(registre(portLibre(), "absent", true, CALCULATRICE)), "specialiserDemarrer");
	}

	@Test
	public void unContratSansClasseEstIgnoreEtNomme() throws Exception {
		// The unknown contract is listed first; only Calculatrice must be bound, and the journal
		// must hold both the referencing error and the skip notice.
		Registry registry = demarrer(true, "<contrat interface=\"exemple.Inconnu\" remote=\"exemple.InconnuRemote\"/>" + CALCULATRICE);
		assertArrayEquals(new String[] { "exemple.Calculatrice" }, registry.list());
		assertTrue(this.journal.toString(), this.journal.toString().contains("Impossible de referencer le contrat : exemple.Inconnu\n"));
		assertTrue(this.journal.toString().contains("Le contrat : exemple.Inconnu est ignore"));
	}

	@Test
	public void uneMethodeAbsenteDeLImplementationRevientEnRemoteException() throws Exception {
		// The remote interface declares diviser, which CalculatriceImpl lacks; the call still
		// reaches the server and returns as a RemoteException naming the method and class.
		Registry registry = demarrer(true, "<contrat interface=\"exemple.Calculatrice\" remote=\"" + CalculatriceEtendue.class.getName() + "\"/>");
		try {
			((CalculatriceEtendue) registry.lookup("exemple.Calculatrice")).diviser(4, 2);
			fail();
		} catch (RemoteException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Methode diviser non trouvee dans exemple.CalculatriceImpl"));
		}
	}

	@Test
	public void logcallDecideDuJournalDesAppels() throws Exception {
		for (boolean logcall : new boolean[] { true, false }) {
			// Clearing the buffer keeps the first pass's "Appel de" line from satisfying the
			// second pass.
			this.journal.getBuffer().setLength(0);
			((CalculatriceRemote) demarrer(logcall, CALCULATRICE).lookup("exemple.Calculatrice")).additionner(1, 1);
			assertEquals(logcall, this.journal.toString().contains("Appel de [additionner]"));
		}
	}

	@Test
	public void deuxContratsDUnProxyPartagentSaDefinition() throws Throwable {
		String contrats = CALCULATRICE + "<contrat interface=\"exemple.Autre\" remote=\"exemple.AutreRemote\"/>";
		// Port 1099 and key "clef" are never used, because the file is only loaded and nothing is
		// started.
		DefinitionModuleAnnuaireService conf = new DefinitionModuleAnnuaireService(new DefinitionModule(fichier(registre(1099, "clef", true, contrats))));
		ChargeurAnnuaire.charger(conf);
		assertEquals(2, conf.getMapContratProxy().size());
		Iterator<DefinitionProxyAnnuaire> definitions = conf.getMapContratProxy().values().iterator();
		// Both map values must be the very same definition object.
		assertSame(definitions.next(), definitions.next());
	}
}
