package comp.module.service.annuaire.configuration;

/**
 * Proxy settings shared by every contract declared under one proxy element.
 */
public class DefinitionProxyAnnuaire {

	private String	classe;
	/**
	 * Set from a primitive boolean by ChargeurAnnuaire, so it is never null when built there.
	 */
	private Boolean	logCall;

	public DefinitionProxyAnnuaire(String classej, Boolean logCallj) {
		super();
		this.classe = classej;
		this.logCall = logCallj;
	}

	public final String getClasse() {
		return this.classe;
	}

	public final Boolean getLogCall() {
		return this.logCall;
	}
}
