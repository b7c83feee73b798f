// Stand-in for the NanoServeur module server, which this project does not contain.
package comp.serveur.configuration;

/**
 * What the host gives a module when it initialises it: the name of its configuration file.
 */
public class DefinitionModule {

	private String	nomFichierConfiguration;

	public DefinitionModule(String nomFichierConfiguration) {
		this.nomFichierConfiguration = nomFichierConfiguration;
	}

	public String getNomFichierConfiguration() {
		return this.nomFichierConfiguration;
	}
}
