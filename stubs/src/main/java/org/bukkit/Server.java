// Stand-in for the Bukkit API of a Minecraft server, not the real one: only what EasyHome calls.
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public interface Server {

	PluginManager getPluginManager();

	Inventory createInventory(InventoryHolder owner, int size, String title);
}
