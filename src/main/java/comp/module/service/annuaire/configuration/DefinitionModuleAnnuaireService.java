/*
 * Holds the directory module's settings. Only the configuration file name comes from the host's
 * definition. The management module key, port and contract-to-proxy map are filled afterwards, and
 * ChargeurAnnuaire.charger fills the map through the getter.
 */
package comp.module.service.annuaire.configuration;

import comp.serveur.configuration.DefinitionModule;

import java.util.HashMap;
import java.util.Map;

/**
 * The module's definition as the host gives it, with what ChargeurAnnuaire reads from its file.
 */
public class DefinitionModuleAnnuaireService extends DefinitionModule {

	private String										clefModuleGestionService;
	private String										host;
	private Integer										port;
	private final Map<DefinitionContrat, DefinitionProxyAnnuaire>	mapContratProxy	= new HashMap<DefinitionContrat, DefinitionProxyAnnuaire>();

	/**
	 * Copies only the file name, so nothing else the given definition carries is kept.
	 */
	public DefinitionModuleAnnuaireService(DefinitionModule definition) {
		super(definition.getNomFichierConfiguration());
	}

	public final String getClefModuleGestionService() {
		return this.clefModuleGestionService;
	}

	public final void setClefModuleGestionService(String clefModuleGestionService) {
		this.clefModuleGestionService = clefModuleGestionService;
	}

	public final void setHost(String host) {
		this.host = host;
	}

	public final Integer getPort() {
		return this.port;
	}

	public final void setPort(Integer port) {
		this.port = port;
	}

	/**
	 * Returns the live map rather than a copy, which is how the loader adds entries to it.
	 */
	public final Map<DefinitionContrat, DefinitionProxyAnnuaire> getMapContratProxy() {
		return this.mapContratProxy;
	}
}
