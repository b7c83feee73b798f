/*
 * Contract of a server module whose service configuration can be reloaded on demand.
 */
package comp.module.service.annuaire;

import comp.serveur.modules.Module;

public interface AnnuaireService extends Module {

	void rechargerConfiguration() throws Exception;
}
