/*
 * Hands every joining player to ConfigSetup.runPlayerInitalize; that call is all the work done on
 * join.
 */
package de.privalia.easyhome.Listener;

import de.privalia.easyhome.main.ConfigSetup;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener{

	@EventHandler
	public void handleJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		ConfigSetup.runPlayerInitalize(player);
	}
	
}
