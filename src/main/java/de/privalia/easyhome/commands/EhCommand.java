package de.privalia.easyhome.commands;

import de.privalia.easyhome.main.ItemManager;
import de.privalia.easyhome.main.Main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds the main "§aEasyHome - Menu" GUI; its title must match the one handleClick checks.
 */
public class EhCommand implements CommandExecutor{
	
	/*
	 * Opens Inventory via Command
	 * name and position of slots are depending on player home slot
	 * 
	 */	
	
	FileConfiguration config = Main.getPlugin().getConfig();
	
	/**
	 * slot is the inventory position, HomeSlot the home number 1..5. An unset home shows the
	 * placeholder instead of a chest.
	 */
	public void fillHomeSlot(Integer slot, Integer HomeSlot, FileConfiguration config, Player player, ItemStack placeHolder, Inventory inv) {
		
		String playerName = player.getName();
		String tag = "EasyHome.players." + playerName;
		
		/* gets the name of the home in the given slotnumber*/
		Integer isSet = config.getInt(tag + ".slot" + HomeSlot + ".isSet");
		if(isSet == 0) {
			inv.setItem(slot, placeHolder);
		} else {
			String name = config.getString(tag + ".slot" + HomeSlot + ".name");
			ItemStack home = ItemManager.getCustomItem(Material.CHEST, 1, name);
			ItemMeta homeMeta = home.getItemMeta();
			List<String> lore = new ArrayList<>();
			// Lore "slotN" is the key ClickListener passes to openHomeSlot and teleportPlayer.
			lore.add(0,"slot" + HomeSlot);
			homeMeta.setLore(lore);
			home.setItemMeta(homeMeta);
			inv.setItem(slot, home);			
		}
	}
	
	/**
	 * Same 1-based row fill as in ClickListener: row 2 covers slots 9..17.
	 */
	public void fillRowGlass(Integer row, Inventory inv, ItemStack item) {
		//row * line.lenght - line.lenght
		//compute the first slot of the row
		Integer firstSlot = row * 9 - 9;
		for(int i = firstSlot; i != firstSlot + 9; i++) {
			inv.setItem(i, item);
		}
	}
	
	/**
	 * Fills the top row, slots 0..8, with the banner item in the centre at slot 4.
	 */
	public void fillMenuInv(Inventory inv, ItemStack glass, ItemStack wool) {
		inv.setItem(0, glass);
		inv.setItem(1, glass);
		inv.setItem(2, glass);
		inv.setItem(3, glass);
		inv.setItem(4, wool);
		inv.setItem(5, glass);
		inv.setItem(6, glass);
		inv.setItem(7, glass);
		inv.setItem(8, glass);
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		if(sender instanceof Player) {
			Player player = (Player)sender;
			String playerName = player.getName();
			
			/* Check if player is in overworld */
			if(!player.getWorld().getEnvironment().equals(World.Environment.NORMAL)) {
				player.sendMessage("[§6EasyHome§r] §cYou can use EasyHome only in the overworld!");
				return true;
			}
			
			
			/* get Items to display in GUI */
			ItemStack grayGlass = ItemManager.getCustomItem(Material.GRAY_STAINED_GLASS_PANE, 1, ".");
			ItemStack grayDye = ItemManager.getCustomItem(Material.GRAY_DYE, 1, "§aEmpty Slot");
			ItemStack blueWool = ItemManager.getCustomItem(Material.BLUE_WOOL, 1, "§a" + playerName + "'s EasyHome Menu");
			ItemStack whiteGlass = ItemManager.getCustomItem(Material.WHITE_STAINED_GLASS_PANE, 1, ".");
			
			/* Build Inventory and fill it with items displayed to player */
			Inventory inv = Bukkit.createInventory(player, 36, "§aEasyHome - Menu");
			
			/* Check for Arguments */
			if(args.length != 0) {
				player.sendMessage("[§6EasyHome§r] §cDid you mean §6/ehhome§6?");
				return false;
			}
			
			/* create and fill Menu */
			fillMenuInv(inv, grayGlass, blueWool);
			inv.setItem(18,whiteGlass);
			inv.setItem(19,whiteGlass);
			inv.setItem(25,whiteGlass);
			inv.setItem(26,whiteGlass);
			
			//fill with white Glass
			fillRowGlass(2, inv, whiteGlass);
			fillRowGlass(4, inv, whiteGlass);
			//fills Slots with name of the home if one is set
			fillHomeSlot(20, 1, config, player, grayDye, inv);
			fillHomeSlot(21, 2, config, player, grayDye, inv);
			fillHomeSlot(22, 3, config, player, grayDye, inv);
			fillHomeSlot(23, 4, config, player, grayDye, inv);
			fillHomeSlot(24, 5, config, player, grayDye, inv);
			
			
			player.openInventory(inv);
			player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BELL, 10, 10);
			return true;
		}
		
		sender.sendMessage("You can't use that command right here!");
		
		return false;
	}
	
}
