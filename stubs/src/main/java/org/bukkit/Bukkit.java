// Stand-in for the Bukkit API of a Minecraft server, not the real one: only what EasyHome calls.
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	private static Server server;

	public static void setServer(Server server) {
		// Replaces any earlier server, unlike Bukkit, which throws once one is set.
		Bukkit.server = server;
	}

	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return server.createInventory(owner, size, title);
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}
}
