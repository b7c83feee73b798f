/*
 * JAXB mapping of the service directory configuration. An annuaireService root holds one registre,
 * whose host, port and dependsModule attributes describe the RMI registry and the gestion module.
 * The registre lists proxy entries, each with a class, a logcall flag and contrat entries that
 * name an interface and a remote. ChargeurAnnuaire walks this tree from the root down to each
 * Contrat, and fields are bound directly, so unmarshalling does not go through the setters.
 */
package comp.module.service.annuaire.configuration.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "registre" })
@XmlRootElement(name = "annuaireService")
public class AnnuaireService {

	@XmlElement(required = true)
	protected Registre	registre;

	public Registre getRegistre() {
		return this.registre;
	}

	public void setRegistre(Registre value) {
		this.registre = value;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "proxy" })
	public static class Registre {

		@XmlElement(required = true)
		protected List<Proxy>	proxy;

		@XmlAttribute(name = "host", required = true)
		protected String		host;

		// Copied into the module definition and used as the port of the RMI registry.
		@XmlAttribute(name = "port", required = true)
		protected int			port;

		@XmlAttribute(name = "dependsModule", required = true)
		protected String		dependsModule;

		// Created lazily, so a registre without proxy elements yields an empty list rather than
		// null, and the loader loop then does nothing.
		public List<Proxy> getProxy() {
			if (this.proxy == null) {
				this.proxy = new ArrayList<Proxy>();
			}
			return this.proxy;
		}

		public String getHost() {
			return this.host;
		}

		public void setHost(String value) {
			this.host = value;
		}

		public int getPort() {
			return this.port;
		}

		public void setPort(int value) {
			this.port = value;
		}

		public String getDependsModule() {
			return this.dependsModule;
		}

		public void setDependsModule(String value) {
			this.dependsModule = value;
		}

		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "contrat" })
		public static class Proxy {

			@XmlElement(required = true)
			protected List<Contrat>	contrat;

			@XmlAttribute(name = "classe", required = true)
			protected String		classe;

			// A primitive, so the Boolean the loader builds from it is never null.
			@XmlAttribute(name = "logcall", required = true)
			protected boolean		logcall;

			public List<Contrat> getContrat() {
				if (this.contrat == null) {
					this.contrat = new ArrayList<Contrat>();
				}
				return this.contrat;
			}

			public String getClasse() {
				return this.classe;
			}

			public void setClasse(String value) {
				this.classe = value;
			}

			public boolean isLogcall() {
				return this.logcall;
			}

			public void setLogcall(boolean value) {
				this.logcall = value;
			}

			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "")
			public static class Contrat {

				/**
				 * The underscore avoids the Java keyword; the XML attribute is still named
				 * interface.
				 */
				@XmlAttribute(name = "interface", required = true)
				protected String	_interface;

				@XmlAttribute(name = "remote", required = true)
				protected String	remote;

				public String getInterface() {
					return this._interface;
				}

				public void setInterface(String value) {
					this._interface = value;
				}

				public String getRemote() {
					return this.remote;
				}

				public void setRemote(String value) {
					this.remote = value;
				}
			}
		}
	}
}
