/*
 * Drives the two EasyHome chest menus once they are open: clicks in them are cancelled, and the
 * material of the clicked top-inventory item picks the action. A chest (a home) opens the manage
 * menu, a chorus fruit teleports for an XP-level cost, and a cauldron deletes the home. The home's
 * key, such as "slot3", travels in the first lore line: EhCommand writes it on each home chest,
 * and openHomeSlot copies it onto the chest, teleport and delete items. All reads and writes go
 * through the plugin config under EasyHome.players.<name>.
 */
package de.privalia.easyhome.Listener;

import de.privalia.easyhome.main.ItemManager;
import de.privalia.easyhome.main.Main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ClickListener implements Listener {
	
	/**
	 * Fetched once at construction and passed into the helpers; changes are persisted with
	 * saveConfig.
	 */
	FileConfiguration config = Main.getPlugin().getConfig();
	
	/**
	 * Fills one 9-slot row, counted from 1. Row 2 gives a first slot of 2*9-9 = 9 and fills slots
	 * 9 to 17; row 4 fills slots 27 to 35 of the 36-slot menu.
	 */
	public void fillRowGlass(Integer row, Inventory inv, ItemStack item) {
		//row * line.lenght - line.lenght
		//compute the first slot of the row
		Integer firstSlot = row * 9 - 9;
		for(int i = firstSlot; i != firstSlot + 9; i++) {
			inv.setItem(i, item);
		}
	}
		
	public void teleportPlayer(Player player ,FileConfiguration config, String slot) {
		
		String playerName = player.getName();
		String tag = "EasyHome.players." + playerName;	
		Double x = config.getDouble(tag + "." + slot + ".x");
		Double y = config.getDouble(tag + "." + slot + ".y");
		Double z = config.getDouble(tag + "." + slot + ".z");
		// Uses the player's current world and the stored coordinates; a missing key reads as 0.0.
		Location loc = new Location(player.getWorld(), x, y, z);
		player.teleport(loc);
		player.playSound(loc, Sound.ENTITY_PLAYER_LEVELUP, 10 , 10);
	}
	
	
	/**
	 * Builds the 36-slot manage menu for one home. Its title must match the string checked in
	 * handleClick, or clicks in it would not be handled.
	 */
	public void openHomeSlot(Player player ,FileConfiguration config, String slot, String name) {
		
		/* handle click on Home and open slot settings */
		ItemStack grayGlass = ItemManager.getCustomItem(Material.GRAY_STAINED_GLASS_PANE, 1, ".");
		ItemStack whiteGlass = ItemManager.getCustomItem(Material.WHITE_STAINED_GLASS_PANE, 1, ".");
		ItemStack chest = ItemManager.getCustomItem(Material.CHEST,1 , name);
		ItemStack teleport = ItemManager.getCustomItem(Material.CHORUS_FRUIT, 1, "§aTeleport");
		ItemStack delete = ItemManager.getCustomItem(Material.CAULDRON, 1, "§cDelete");
		/* Build Home Inventory */
		Inventory inv = Bukkit.createInventory(player, 36, "§aManage Menu");
		
		/* Handle item Meta */
		ItemMeta chestMeta = chest.getItemMeta();
		List<String> lore = new ArrayList<>();
		lore.add(0,slot);
		chestMeta.setLore(lore);
		chest.setItemMeta(chestMeta);
		
		/* Handle item Meta */
		ItemMeta chorusMeta = teleport.getItemMeta();
		List<String> loreTeleport = new ArrayList<>();
		loreTeleport.add(0,slot);
		chorusMeta.setLore(loreTeleport);
		teleport.setItemMeta(chorusMeta);
		
		/* Handle item Meta */
		ItemMeta cauldronMeta = delete.getItemMeta();
		List<String> loreCauldron = new ArrayList<>();
		loreCauldron.add(0,slot);
		cauldronMeta.setLore(loreCauldron);
		delete.setItemMeta(cauldronMeta);
		
		/* Set Items in Inventory */
		inv.setItem(0, grayGlass);
		inv.setItem(1, grayGlass);
		inv.setItem(2, grayGlass);
		inv.setItem(3, grayGlass);
		inv.setItem(4, chest);
		inv.setItem(5, grayGlass);
		inv.setItem(6, grayGlass);
		inv.setItem(7, grayGlass);
		inv.setItem(8, grayGlass);
		
		inv.setItem(18, whiteGlass);
		inv.setItem(19, whiteGlass);
		inv.setItem(20, teleport);
		inv.setItem(21, whiteGlass);
		inv.setItem(22, whiteGlass);
		inv.setItem(23, whiteGlass);
		inv.setItem(24, delete);
		inv.setItem(25, whiteGlass);
		inv.setItem(26, whiteGlass);
		
		// Rows 2 and 4 are separator rows; row 3 (slots 18 to 26) holds the teleport and delete
		// buttons.
		fillRowGlass(2, inv, whiteGlass);
		fillRowGlass(4, inv, whiteGlass);
		
		player.openInventory(inv);
		player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BELL, 10, 10);
		
	}
	
	public void deleteHomeSlot(Player player,FileConfiguration config, String slot, Inventory inv) {
		String tag = "EasyHome.players." + player.getName();
		// Resetting isSet to 0 makes AddHomeCommand's scan treat this slot as free again.
		config.set(tag + "." + slot + ".isSet", 0);
		config.set(tag + "." + slot + ".name", "none");
		config.set(tag + "." + slot + ".x", 0);
		config.set(tag + "." + slot + ".y", 0);
		config.set(tag + "." + slot + ".z", 0);
		player.closeInventory();
		player.sendMessage("[§6EasyHome§r] §aYou've sucessfully deleted §6" + slot + "§a!");
		player.playSound(player.getLocation(), Sound.AMBIENT_UNDERWATER_ENTER, 10.0F, 10.0F);
		Main.getPlugin().saveConfig();
	}
	
	@EventHandler
	public void handleClick(InventoryClickEvent event) {
		
		ItemStack item = event.getCurrentItem();
		Player player = (Player) event.getWhoClicked();
		
		/* cancel any Events in main Inventory */
		boolean inMenu = event.getView().getTitle().equals("§aEasyHome - Menu") || event.getView().getTitle().equals("§aManage Menu");
		if(inMenu) {
			event.setCancelled(true);
		}
		
		/* only items inside the EasyHome menus carry a slot in their lore, not those in the player's own inventory */
		if(item == null || !inMenu || event.getClickedInventory() != event.getView().getTopInventory()) {
			return;
		}
		
		if(item.getType().equals(Material.CHEST)) {
			ItemMeta itemMeta = item.getItemMeta();
			List<String> lore = itemMeta.getLore();
			String slot = lore.get(0);
			String name = itemMeta.getDisplayName();
			openHomeSlot(player, config, slot, name);
		}
		
		if(item.getType().equals(Material.CHORUS_FRUIT)) {
			// The teleport cost in XP levels is set by LevelCommand; an unset key reads as 0,
			// which makes teleports free.
			Integer level = config.getInt("EasyHome.level");
			ItemMeta meta = item.getItemMeta();
			List<String> lore = meta.getLore();
			String slot = lore.get(0);
			Integer exp = player.getLevel();
			
			// Example: with 3 levels required and the player at level 5, the player teleports and
			// is left at level 2. At level 2 the teleport is refused and nothing changes.
			if(exp >= level) {
				player.sendMessage("[§6EasyHome§r] §aYou've teleported to §6" + slot + "§a! (Payed " + level + " Level)");
				teleportPlayer(player, config, slot);
				exp = exp - level;
				player.setLevel(exp);
			} else {
				player.sendMessage("[§6EasyHome§r] §cYou don't have enough level (Requires " + level + ")! Teleport cancelled!");
				player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 10.0F, 10.0F);
			}
		}
		
		if(item.getType().equals(Material.CAULDRON)) {	
			ItemMeta meta = item.getItemMeta();
			Inventory inv = event.getClickedInventory();
			List<String> lore = meta.getLore();
			String slot = lore.get(0);
			// Decrements the player's slotCount that AddHomeCommand checks against 5.
			Integer slots = config.getInt("EasyHome.players." + player.getName() + ".slotCount");
			// The count is saved here, and deleteHomeSlot saves again after resetting the slot's
			// entries.
			config.set("EasyHome.players." + player.getName() + ".slotCount", slots - 1);
			Main.getPlugin().saveConfig();
			deleteHomeSlot(player, config, slot, inv);
		}		
	}
}
