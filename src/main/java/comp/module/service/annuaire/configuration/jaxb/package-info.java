/**
 * Binds all mapped elements to one namespace, with namespace-qualified element names.
 */
@XmlSchema(namespace = "http://enfip.gouv.fr/annuaireservice", elementFormDefault = XmlNsForm.QUALIFIED)
package comp.module.service.annuaire.configuration.jaxb;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
