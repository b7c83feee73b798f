/*
 * Reads the XML file named in the module definition into the JAXB tree, then copies the tree into
 * that definition: the gestion module key, the registry host and port, and a map from each
 * contract to the proxy settings that serve it. Any failure is logged as fatal with the file name
 * and rethrown unchanged.
 */
package comp.module.service.annuaire.configuration;

import comp.module.service.annuaire.configuration.jaxb.AnnuaireService;

import java.io.FileInputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ChargeurAnnuaire {

	private static final Logger	Log	= LogManager.getLogger("AnnuaireServices.ChargeurAnnuaire");

	public static void charger(final DefinitionModuleAnnuaireService conf) throws Throwable {
		try (FileInputStream fConfig = new FileInputStream(conf.getNomFichierConfiguration())) {
			JAXBContext context = JAXBContext.newInstance(AnnuaireService.class);
			Unmarshaller um = context.createUnmarshaller();
			// Lecture sans DTD ni entites externes
			XMLInputFactory xif = XMLInputFactory.newFactory();
			xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
			xif.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
			// Unmarshalling through the stream reader is what makes the two factory settings above
			// apply to this file.
			AnnuaireService configData = (AnnuaireService) um.unmarshal(xif.createXMLStreamReader(fConfig));

			AnnuaireService.Registre registre = configData.getRegistre();
			// This key is what AnnuaireServiceImpl uses to find the gestion module on the server.
			conf.setClefModuleGestionService(registre.getDependsModule());
			conf.setHost(registre.getHost());
			conf.setPort(registre.getPort());

			for (AnnuaireService.Registre.Proxy proxy : registre.getProxy()) {
				DefinitionProxyAnnuaire defproxy = new DefinitionProxyAnnuaire(proxy.getClasse(), proxy.isLogcall());
				for (AnnuaireService.Registre.Proxy.Contrat contrat : proxy.getContrat()) {
					DefinitionContrat defcontrat = new DefinitionContrat(contrat.getInterface(), contrat.getRemote());
					// Keys compare by interface name only, so a later contrat with the same
					// interface replaces the proxy settings of an earlier one; the contrats of one
					// proxy share a single DefinitionProxyAnnuaire.
					conf.getMapContratProxy().put(defcontrat, defproxy);
				}
			}
		} catch (Throwable erreurFatale) {
			Log.fatal("Impossible de traiter la configuration depuis : " + conf.getNomFichierConfiguration());
			throw erreurFatale;
		}
	}
}
