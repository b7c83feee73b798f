/*
 * Realises Calculatrice: sums two ints, prefixes names with "Bonjour ".
 */
package exemple;

public class CalculatriceImpl implements Calculatrice {

	@Override
	public int additionner(int a, int b) {
		return a + b;
	}

	@Override
	public String saluer(String nom) {
		return "Bonjour " + nom;
	}
}
