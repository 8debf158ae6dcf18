// Stand-in for the Bukkit API of a Minecraft server, not the real one: only what EasyHome calls.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * getItemMeta hands out a copy, which counts only once it is given back with setItemMeta.
 */
public class ItemStack {

	private final Material type;
	private final int amount;
	private Meta meta = new Meta();

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public ItemMeta getItemMeta() {
		return meta.copy();
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = ((Meta) itemMeta).copy();
		return true;
	}

	private static class Meta implements ItemMeta {

		private String displayName;
		private List<String> lore;

		Meta copy() {
			Meta copy = new Meta();
			copy.displayName = displayName;
			copy.setLore(lore);
			return copy;
		}

		public String getDisplayName() {
			return displayName;
		}

		public void setDisplayName(String name) {
			displayName = name;
		}

		public List<String> getLore() {
			return lore;
		}

		public void setLore(List<String> lore) {
			this.lore = lore == null ? null : new ArrayList<>(lore);
		}
	}
}
