package exemple;

/**
 * Business interface of the example contract: the key under which the directory asks the
 * management module for its implementation, and the name under which it is bound.
 */
public interface Calculatrice {

	int additionner(int a, int b);

	String saluer(String nom);
}
