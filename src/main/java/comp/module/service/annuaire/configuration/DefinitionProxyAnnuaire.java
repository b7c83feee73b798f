/*
 * Proxy settings shared by the contracts of one proxy entry: a class name and whether each call is
 * logged.
 */
package comp.module.service.annuaire.configuration;

public class DefinitionProxyAnnuaire {

	private String	classe;
	private Boolean	logCall;

	public DefinitionProxyAnnuaire(String classe, Boolean logCall) {
		super();
		this.classe = classe;
		this.logCall = logCall;
	}

	public final String getClasse() {
		return this.classe;
	}

	public final Boolean getLogCall() {
		return this.logCall;
	}
}
