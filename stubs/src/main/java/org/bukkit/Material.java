// Stand-in for the Bukkit API of a Minecraft server, not the real one: only what EasyHome calls.
package org.bukkit;

public enum Material {
	CHEST, CHORUS_FRUIT, CAULDRON, GRAY_STAINED_GLASS_PANE, WHITE_STAINED_GLASS_PANE, GRAY_DYE, BLUE_WOOL
}
