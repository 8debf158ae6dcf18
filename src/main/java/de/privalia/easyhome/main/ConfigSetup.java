/*
 * Seeds the plugin config with defaults: a global level and slot count, and, for each player, a
 * section of five empty home slots keyed by player name. Each method writes only when its key is
 * absent, so repeated calls keep existing values, and saves to disk after writing. Both read the
 * config through the instance stored in Main, so they must run after onEnable has set it.
 */
package de.privalia.easyhome.main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class ConfigSetup {


    
    public static void runConfigSetup() {
        FileConfiguration cfg = Main.getPlugin().getConfig();
        // Each key is checked and saved on its own, so a config holding only one of the two keeps
        // that value.
        if (!cfg.isSet("EasyHome.level")) {
            cfg.set("EasyHome.level", 5);
            Main.getPlugin().saveConfig();
        }
        if (!cfg.isSet("EasyHome.slotCount")) {
            cfg.set("EasyHome.slotCount", 0);
            Main.getPlugin().saveConfig();
        }
    }

    
    /**
     * The path uses the name, not a unique id, so a player who changes name gets a fresh section.
     */
    public static void runPlayerInitalize(final Player p) {
        String name = p.getName();
        String path = "EasyHome.players." + name;
        FileConfiguration cfg = Main.getPlugin().getConfig();
        // Only the whole player section is tested, so a section missing some slot keys is left
        // incomplete.
        if (!cfg.isSet(path)) {
            cfg.set(path + ".slotCount", 0);
            // A slot starts unused with isSet 0, name "none" and coordinates 0, 0, 0.
            cfg.set(path + ".slot1.isSet", 0);
            cfg.set(path + ".slot1.name", "none");
            cfg.set(path + ".slot1.x", 0);
            cfg.set(path + ".slot1.y", 0);
            cfg.set(path + ".slot1.z", 0);
            cfg.set(path + ".slot2.isSet", 0);
            cfg.set(path + ".slot2.name", "none");
            cfg.set(path + ".slot2.x", 0);
            cfg.set(path + ".slot2.y", 0);
            cfg.set(path + ".slot2.z", 0);
            cfg.set(path + ".slot3.isSet", 0);
            cfg.set(path + ".slot3.name", "none");
            cfg.set(path + ".slot3.x", 0);
            cfg.set(path + ".slot3.y", 0);
            cfg.set(path + ".slot3.z", 0);
            cfg.set(path + ".slot4.isSet", 0);
            cfg.set(path + ".slot4.name", "none");
            cfg.set(path + ".slot4.x", 0);
            cfg.set(path + ".slot4.y", 0);
            cfg.set(path + ".slot4.z", 0);
            cfg.set(path + ".slot5.isSet", 0);
            cfg.set(path + ".slot5.name", "none");
            cfg.set(path + ".slot5.x", 0);
            cfg.set(path + ".slot5.y", 0);
            cfg.set(path + ".slot5.z", 0);
            Main.getPlugin().saveConfig();
        }
    }
}
