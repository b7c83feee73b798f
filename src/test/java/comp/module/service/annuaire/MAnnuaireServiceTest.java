/*
 * Drives the directory's MBean on its own MBeanServer. Before each test the module starts on a
 * free port with a proxy that has no contracts, and its MAnnuaireService is registered under
 * NOM_JMX. The tests then rewrite that same file and invoke rechargerConfiguration, or read the
 * MBeanInfo. One check is that a contract added after start is reachable over RMI once reloaded.
 * Another is that a broken file makes the reload fail with the initialisation step's message.
 */
package comp.module.service.annuaire;

import static comp.module.service.annuaire.AnnuaireServiceTest.CALCULATRICE;
import static comp.module.service.annuaire.AnnuaireServiceTest.ecrire;
import static comp.module.service.annuaire.AnnuaireServiceTest.fichier;
import static comp.module.service.annuaire.AnnuaireServiceTest.portLibre;
import static comp.module.service.annuaire.AnnuaireServiceTest.registre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import exemple.CalculatriceRemote;
import exemple.Demarrage;

import java.io.File;
import java.rmi.registry.LocateRegistry;

import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;

import org.junit.Before;
import org.junit.Test;

public class MAnnuaireServiceTest {

	/**
	 * JUnit builds a new instance per test, so each test gets a fresh server where NOM_JMX can be
	 * registered again.
	 */
	private final MBeanServer	serveur	= MBeanServerFactory.newMBeanServer();
	private final ObjectName	nom;
	private int					port;
	private File				fichier;

	public MAnnuaireServiceTest() throws Exception {
		this.nom = new ObjectName(Demarrage.NOM_JMX);
	}

	@Before
	public void demarrerSansContrat() throws Exception {
		this.port = portLibre();
		// The File is kept so tests can overwrite the exact path the module loaded at start.
		this.fichier = new File(fichier(registre(this.port, Demarrage.CLEF_GESTION, true, "")));
		Demarrage.exposer(Demarrage.demarrer(this.fichier.getPath()), this.serveur);
	}

	@Test
	public void leRechargementPublieUnContratAjoute() throws Exception {
		ecrire(this.fichier, registre(this.port, Demarrage.CLEF_GESTION, true, CALCULATRICE));
		// The operation has no parameters, so both the parameters and the signature are null.
		this.serveur.invoke(this.nom, "rechargerConfiguration", null, null);
		CalculatriceRemote calculatrice = (CalculatriceRemote) LocateRegistry.getRegistry("localhost", this.port).lookup("exemple.Calculatrice");
		assertEquals(42, calculatrice.additionner(40, 2));
	}

	@Test
	public void leMBeanInfoDecritLOperation() throws Exception {
		MBeanInfo info = this.serveur.getMBeanInfo(this.nom);
		assertEquals("Ensemble des services pour piloter de manière externe l'annuaire des services", info.getDescription());
		// The first listed operation is expected to be the reload; its text and ACTION impact come
		// from the interface's Description annotation.
		MBeanOperationInfo operation = info.getOperations()[0];
		assertEquals("rechargerConfiguration", operation.getName());
		assertEquals("Demande le rechargement de la configuration des services référencés dans l'annuaire", operation.getDescription());
		assertEquals(MBeanOperationInfo.ACTION, operation.getImpact());
	}

	@Test
	public void unFichierCasseFaitEchouerLeRechargement() throws Exception {
		ecrire(this.fichier, "<registre");
		try {
			this.serveur.invoke(this.nom, "rechargerConfiguration", null, null);
			fail();
		} catch (MBeanException e) {
			// The reload error reaches the caller wrapped in MBeanException, and its target is a
			// plain Exception, not the AnnuaireServiceException expected at startup.
			assertSame(Exception.class, e.getTargetException().getClass());
			assertEquals("specialiserInitialiser", e.getTargetException().getMessage());
		}
	}
}
