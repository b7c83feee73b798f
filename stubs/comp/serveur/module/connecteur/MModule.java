// Stand-in for the NanoServeur module server, which this project does not contain.
package comp.serveur.module.connecteur;

import comp.serveur.modules.Module;

import java.lang.reflect.Method;

import javax.management.MBeanInfo;
import javax.management.MBeanOperationInfo;
import javax.management.NotCompliantMBeanException;
import javax.management.StandardMBean;

/**
 * MBean made from its management interface, forwarding to the module that the host gives it. The
 * interface's Description annotations become the descriptions and impacts of its MBeanInfo.
 */
public class MModule<T extends Module> extends StandardMBean implements MModuleMBean<T> {

	private T	module;

	protected MModule(Class<?> mbeanInterface) throws NotCompliantMBeanException {
		super(mbeanInterface);
	}

	public T getModule() {
		return this.module;
	}

	public void setModule(T module) {
		this.module = module;
	}

	@Override
	protected String getDescription(MBeanInfo info) {
		Description description = getMBeanInterface().getAnnotation(Description.class);
		return description == null ? super.getDescription(info) : description.value();
	}

	@Override
	protected String getDescription(MBeanOperationInfo info) {
		Description description = description(info);
		return description == null ? super.getDescription(info) : description.value();
	}

	@Override
	protected int getImpact(MBeanOperationInfo info) {
		Description description = description(info);
		return description == null ? super.getImpact(info) : description.impact();
	}

	private Description description(MBeanOperationInfo info) {
		for (Method methode : getMBeanInterface().getMethods()) {
			if (methode.getName().equals(info.getName()) && methode.getParameterCount() == info.getSignature().length) {
				return methode.getAnnotation(Description.class);
			}
		}
		return null;
	}
}
