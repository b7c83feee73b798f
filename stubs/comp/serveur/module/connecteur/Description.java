// Stand-in for the NanoServeur module server, which this project does not contain.
package comp.serveur.module.connecteur;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.management.MBeanOperationInfo;

/**
 * Text and impact that a JMX console shows for an MBean interface or one of its operations.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE, ElementType.METHOD })
public @interface Description {

	String value();

	int impact() default MBeanOperationInfo.UNKNOWN;
}
