// Stand-in for the Bukkit API of a Minecraft server, not the real one: only what EasyHome calls.
package org.bukkit;

public enum Sound {
	ENTITY_PLAYER_LEVELUP, BLOCK_NOTE_BLOCK_BELL, AMBIENT_UNDERWATER_ENTER, ENTITY_VILLAGER_NO, ENTITY_VILLAGER_YES, ITEM_SHIELD_BREAK
}
