// Stand-in for the Bukkit API of a Minecraft server, not the real one: only what EasyHome calls.
package org.bukkit.inventory;

public interface InventoryView {

	String getTitle();

	Inventory getTopInventory();
}
