package de.privalia.easyhome.commands;

import de.privalia.easyhome.main.Main;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Stores the caller's position under the first free slot1..slot5 using the given name.
 */
public class AddHomeCommand implements  CommandExecutor {
	
	/* 	
	 *  add Home by command
	 *  max Homes is set to 5
	 *  will check witch Slot is free and assign there the new Home
	 *  
	 *  */
	
	FileConfiguration config = Main.getPlugin().getConfig();

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		if(sender instanceof Player) {
			Player player = (Player) sender;
			String playerName = player.getName(); 
			
			/* check if is in Overworld */
			if(!player.getWorld().getEnvironment().equals(World.Environment.NORMAL)) {
				player.sendMessage("[§6easyHome§r] §cYou can use this command only in the overworld!");
				player.playSound(player.getLocation(), Sound.ITEM_SHIELD_BREAK, 10, 10);
				return false;
			}
			
			/* check if enough args where provided */
			if(args.length != 1) {
				player.sendMessage("[§6EasyHome§r] §cDid you mean §6/ehadd [Home name]§c?");
				player.playSound(player.getLocation(), Sound.ITEM_SHIELD_BREAK, 10, 10);
				return false;
			}

			String tag = "EasyHome.players." + playerName;
			// Per-player count, kept by the add below and the delete in ClickListener.
			Integer homeSlots = config.getInt(tag + ".slotCount");
			
			/* Check if maximal Homes is already reached */
			if(homeSlots == 5) {
				player.sendMessage("[§6EasyHome§r] §cYou can only have 5 homes!");
				player.playSound(player.getLocation(), Sound.ITEM_SHIELD_BREAK, 10, 10);
				return false;
			}
			
			Location loc = player.getLocation();
			Double x = loc.getX();
			Double y = loc.getY();
			Double z = loc.getZ();
			
			/* search for empty Slot */
			// Scans slot1..slot5 and fills the first with isSet 0; if none is free, nothing is
			// written and no message is sent.
			for(int i = 1;i < 6; i++) {
				Integer isSet = config.getInt(tag + ".slot" + i + ".isSet");
				
				if(isSet == 0) {
					config.set(tag + ".slot" + i + ".name", args[0]);
					config.set(tag + ".slot" + i + ".isSet", 1);
					config.set(tag + ".slot" + i + ".x", x);
					config.set(tag + ".slot" + i + ".y", y);
					config.set(tag + ".slot" + i + ".z", z);
					// Increments the player's slotCount, mirroring the decrement on delete.
					config.set(tag + ".slotCount", homeSlots + 1);
					player.sendMessage("[§6EasyHome§r] §aA new home has been sucessfully added to your menu!");
					player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_YES, 10, 10);
					Main.getPlugin().saveConfig();
					return true;
				} 
				
			}
			return false;
				
		} else {
			sender.sendMessage("You can't use this command right here!");
		}
		
		return false;
	}

}
