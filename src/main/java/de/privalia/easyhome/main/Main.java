/*
 * Entry point that Bukkit calls on enable: it stores itself for static access, seeds the config,
 * binds three commands to executors and registers two event listeners.
 */
package de.privalia.easyhome.main;

import de.privalia.easyhome.Listener.ClickListener;
import de.privalia.easyhome.Listener.JoinListener;
import de.privalia.easyhome.commands.AddHomeCommand;
import de.privalia.easyhome.commands.EhCommand;
import de.privalia.easyhome.commands.LevelCommand;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	private static Main plugin;
	
	@Override
	public void onEnable() {
		// Must come before runConfigSetup, which reads the config through getPlugin.
		plugin = this;
		ConfigSetup.runConfigSetup();
		
		//Registering Commands
		this.getCommand("ehhome").setExecutor(new EhCommand());
		this.getCommand("ehadd").setExecutor(new AddHomeCommand());
		this.getCommand("ehlevel").setExecutor(new LevelCommand());
		
		
		//Registering Listeners
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new JoinListener(), this);
		pm.registerEvents(new ClickListener(), this);
	}
	
	/**
	 * Returns null until onEnable has run.
	 */
	public static Main getPlugin() {
		return plugin;
	}
	
	
	
}
