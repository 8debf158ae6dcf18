package de.privalia.easyhome.main;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds the menu items: the given material and amount, shown under the given name.
 */
public class ItemManager {

	public static ItemStack getCustomItem(Material material, int amount, String name) {
		ItemStack item = new ItemStack(material, amount);
		// Bukkit's getItemMeta returns a copy, so the name counts only once setItemMeta stores it
		// back.
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;
	}
	
}
