package exemple;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote interface of the example contract: what an RMI client casts the stub to.
 */
public interface CalculatriceRemote extends Remote {

	int additionner(int a, int b) throws RemoteException;

	String saluer(String nom) throws RemoteException;
}
