/*
 * Lets a player with the "Admin" permission set EasyHome.level, the number of XP levels that
 * ClickListener charges per teleport. The single argument must parse as an integer, and it is then
 * stored and saved. Each failure path sends a message and returns false.
 */
package de.privalia.easyhome.commands;

import de.privalia.easyhome.main.Main;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class LevelCommand implements CommandExecutor {
	
	FileConfiguration config = Main.getPlugin().getConfig();
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		/*
		 * changes the xp level you need to teleport to your homes
		 * requires the Admin permission
		 * 
		 */
		
		if(sender instanceof Player) {
			Player player = (Player)sender;
			
			// Console senders never reach this check; they fall to the else branch and are
			// refused.
			if(!player.hasPermission("Admin")) {
				player.sendMessage("[§6EasyHome§r] §cYou don't have Permission to perform this command!");
				player.playSound(player.getLocation(), Sound.ITEM_SHIELD_BREAK, 10.0f, 10.0f);
				return false;
			}
			
			if(args.length != 1) {
				player.sendMessage("[§6EasyHome§r] §cDid you mean §6/ehlevel [Level]§c?");
				player.playSound(player.getLocation(), Sound.ITEM_SHIELD_BREAK, 10.0f, 10.0f);
				return false;
			}
			
			try  {
				// A non-numeric argument such as "abc" throws NumberFormatException, which the
				// catch below handles. Any parsed int, including 0 or a negative one, is stored as
				// given.
				Integer level = Integer.parseInt(args[0]);
				config.set("EasyHome.level", level);
				player.sendMessage("[§6EasyHome§r] §aSucessfully set the required Level for teleporting to §l" + level + "§r§a!");
				player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_YES, 10.0f, 10.0f);
				// Saving persists the new cost, and ClickListener reads EasyHome.level on each
				// teleport click.
				Main.getPlugin().saveConfig();
				return true;
			} catch(Exception e) {
				player.sendMessage("[§6EasyHome§r] §cA unexpected Error ocurred! Possible Reasons: \n- Try providing a Number in §6/ehlevel [Level] \n- Try to toggle a different command and execute this one again afther that");
				player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 10.0f, 10.0f);
				return false;
			}
		} else {
			sender.sendMessage("You can't use that command here!");
		}
		
		return false;
	}

}
