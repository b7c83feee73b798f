/*
 * Identifies a service contract by its interface class name and the name of the remote interface
 * exposed for it. Equality and hash use the interface name only, so two definitions naming the
 * same interface with different remotes are one map key.
 */
package comp.module.service.annuaire.configuration;

public class DefinitionContrat {

	private String	nomInterface;
	private String	nomRemote;

	public DefinitionContrat(String nomInterface, String nomRemote) {
		super();
		this.nomInterface = nomInterface;
		this.nomRemote = nomRemote;
	}

	public final String getNomInterface() {
		return this.nomInterface;
	}

	public final String getNomRemote() {
		return this.nomRemote;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.nomInterface == null) ? 0 : this.nomInterface.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		DefinitionContrat other = (DefinitionContrat) obj;
		if (this.nomInterface == null) {
			if (other.nomInterface != null) {
				return false;
			}
		} else if (!this.nomInterface.equals(other.nomInterface)) {
			return false;
		}
		return true;
	}
}
