/*
 * Drives the EasyHome plug-in end to end through ConsoleServer: each test feeds scripted game
 * lines, then checks the printed transcript and the config.yml the plug-in saved. Every call to
 * play starts a new server and plug-in on the same temporary folder, so a later run within one
 * test sees the homes an earlier run saved. Homes are read back under EasyHome.players.Alex.slotN,
 * with N from 1 to 5. The assertions cover command replies, the item layout of both menus, click
 * cancelling, the teleport fee and the five-home limit.
 */
package de.privalia.easyhome;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import console.ConsoleServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test plays lines on the console stand-in of the server, which loads EasyHome from its
 * plugin.yml with its data folder in a fresh temporary folder.
 */
class EasyHomeTest {

	/**
	 * JUnit gives each test a new empty directory, and all play calls within that test share it,
	 * which is how saved homes carry over between runs.
	 */
	@TempDir
	File folder;

	/**
	 * Keeps the server of the latest play so a test can inspect player state, such as location or
	 * level, after the script has ended.
	 */
	ConsoleServer server;

	/** Starts the server, plays the lines and gives back what it printed. */
	private String play(String... lines) throws Exception {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Joining with newlines lets the server's readLine loop take one scripted line at a time;
		// play() with no lines reads nothing, so the plug-in is only enabled.
		BufferedReader in = new BufferedReader(new StringReader(String.join("\n", lines)));
		// run returns only after every line has been played, so the transcript is complete when it
		// is read on the next line.
		server = ConsoleServer.run(folder, in, new PrintStream(printed, true, StandardCharsets.UTF_8));
		return printed.toString(StandardCharsets.UTF_8);
	}

	/** config.yml as the plug-in saved it. */
	private FileConfiguration saved() throws IOException {
		// Loads a fresh copy from disk on each call, so assertions see only what the plug-in
		// actually saved, not its in-memory configuration.
		FileConfiguration config = new FileConfiguration();
		config.load(new File(folder, "plugins/EasyHome/config.yml"));
		return config;
	}

	private static String slot(int home, String key) {
		// For example, slot(2, "x") gives "EasyHome.players.Alex.slot2.x".
		return "EasyHome.players.Alex.slot" + home + "." + key;
	}

	@Test
	void enableWritesTheDefaultsOnlyWhenAbsent() throws Exception {
		play();
		assertEquals(5, saved().getInt("EasyHome.level"));
		assertTrue(saved().isSet("EasyHome.slotCount"));

		// Leaves only level: 9 in the file; getInt reads a missing path as 0, so the 0 expected
		// for slotCount shows the second enable did not add it again.
		Files.writeString(new File(folder, "plugins/EasyHome/config.yml").toPath(), "EasyHome:\n  level: 9\n");
		play();
		assertEquals(9, saved().getInt("EasyHome.level"));
		assertEquals(0, saved().getInt("EasyHome.slotCount"));
	}

	@Test
	void joinGivesFiveEmptySlotsAndKeepsHomesOnTheNextJoin() throws Exception {
		play("join Alex");
		for (int home = 1; home <= 5; home++) {
			assertEquals(0, saved().getInt(slot(home, "isSet")));
			assertEquals("none", saved().getString(slot(home, "name")));
		}

		// Alex joins a second time before adding, and a third time afterwards, to check that a
		// repeat join keeps the homes that are already stored.
		play("join Alex", "Alex /ehadd Base");
		play("join Alex");
		assertEquals("Base", saved().getString(slot(1, "name")));
	}

	@Test
	void ehaddStoresThePlayersPlaceInTheFirstFreeSlot() throws Exception {
		// Base is stored at the join position 0 64 0 in slot 1, so Farm must land in slot 2 with
		// the coordinates from goto.
		String out = play("join Alex", "Alex /ehadd Base", "Alex goto NORMAL 10.5 70 -3", "Alex /ehadd Farm");
		assertTrue(out.contains("Alex <- [§6EasyHome§r] §aA new home has been sucessfully added to your menu!"));
		FileConfiguration config = saved();
		assertEquals("Farm", config.getString(slot(2, "name")));
		assertEquals(1, config.getInt(slot(2, "isSet")));
		assertEquals(10.5, config.getDouble(slot(2, "x")));
		assertEquals(70, config.getDouble(slot(2, "y")));
		assertEquals(-3, config.getDouble(slot(2, "z")));
	}

	@Test
	void ehaddRefusesWrongArgumentsOtherWorldsAndTheConsole() throws Exception {
		// The line without a player name is sent by the console; the Nether attempt must not store
		// anything in slot 1 either.
		String out = play("join Alex", "Alex /ehadd", "/ehadd Base", "Alex goto NETHER 0 64 0", "Alex /ehadd Base");
		assertTrue(out.contains("Alex <- [§6EasyHome§r] §cDid you mean §6/ehadd [Home name]§c?"));
		assertTrue(out.contains("console <- You can't use this command right here!"));
		assertTrue(out.contains("Alex <- [§6easyHome§r] §cYou can use this command only in the overworld!"));
		assertEquals(0, saved().getInt(slot(1, "isSet")));
	}

	@Test
	void ehhomeShowsHomesAsChestsAndEmptySlotsAsGrayDye() throws Exception {
		String out = play("join Alex", "Alex /ehadd Base", "Alex /ehhome");
		assertTrue(out.contains("Alex opens \"§aEasyHome - Menu\""));
		// The bracketed part is the item's lore as ConsoleServer prints it, so it carries the
		// home's slot key.
		assertTrue(out.contains("Alex sees 20: 1 CHEST \"Base\" [slot1]"));
		for (int i = 21; i <= 24; i++) {
			assertTrue(out.contains("Alex sees " + i + ": 1 GRAY_DYE \"§aEmpty Slot\""));
		}
	}

	@Test
	void ehhomeRefusesArgumentsAndOtherWorlds() throws Exception {
		String out = play("join Alex", "Alex /ehhome now", "Alex goto THE_END 0 64 0", "Alex /ehhome");
		assertTrue(out.contains("Alex <- [§6EasyHome§r] §cDid you mean §6/ehhome§6?"));
		assertTrue(out.contains("Alex <- [§6EasyHome§r] §cYou can use EasyHome only in the overworld!"));
		// None of the three refused calls may open any inventory.
		assertFalse(out.contains("opens"));
	}

	@Test
	void ehlevelSetsAndSavesTheFee() throws Exception {
		// op makes Alex's hasPermission answer true in ConsoleServer.
		String out = play("join Alex", "op Alex", "Alex /ehlevel 2");
		assertTrue(out.contains("Alex <- [§6EasyHome§r] §aSucessfully set the required Level for teleporting to §l2§r§a!"));
		assertEquals(2, saved().getInt("EasyHome.level"));
	}

	@Test
	void ehlevelRefusesPlayersWithoutAdminAndNonNumbers() throws Exception {
		// The first /ehlevel comes before op, so it is refused; "two" is not a number; the level
		// keeps its default of 5.
		String out = play("join Alex", "Alex /ehlevel 2", "op Alex", "Alex /ehlevel two");
		assertTrue(out.contains("Alex <- [§6EasyHome§r] §cYou don't have Permission to perform this command!"));
		assertTrue(out.contains("Alex <- [§6EasyHome§r] §cA unexpected Error ocurred!"));
		assertEquals(5, saved().getInt("EasyHome.level"));
	}

	@Test
	void clickOnAHomeOpensItsManageMenuAndMenuClicksAreCancelled() throws Exception {
		String out = play("join Alex", "Alex /ehadd Base", "Alex /ehhome", "Alex click 20", "Alex click 0");
		assertTrue(out.contains("Alex opens \"§aManage Menu\""));
		assertTrue(out.contains("Alex sees 4: 1 CHEST \"Base\" [slot1]"));
		assertTrue(out.contains("Alex sees 20: 1 CHORUS_FRUIT \"§aTeleport\" [slot1]"));
		assertTrue(out.contains("Alex sees 24: 1 CAULDRON \"§cDelete\" [slot1]"));
		// Every click line ends with a newline, so split leaves a non-empty tail and length - 1
		// equals the number of cancelled clicks.
		assertEquals(2, out.split("Alex click cancelled").length - 1);
		assertFalse(out.contains("click allowed"));

		// give fills Alex's own inventory from slot 0 with a CHEST and a CAULDRON that look like
		// menu items; clicks past the open menu's size land there, each must be cancelled without
		// an error, and home 1 must survive.
		out = play("join Alex", "Alex give CHEST", "Alex give CAULDRON", "Alex /ehhome", "Alex click 36", "Alex click 20",
				"Alex click 37");
		assertEquals(3, out.split("Alex click cancelled").length - 1);
		assertFalse(out.contains("cannot play"));
		assertEquals(1, saved().getInt(slot(1, "isSet")));
	}

	@Test
	void teleportPaysTheFeeOnlyWithEnoughLevels() throws Exception {
		// Base is saved at 10.5 70 -3 before Alex moves back to 0 64 0; with level 7 the fee of 5
		// leaves 2.
		String out = play("join Alex", "Alex goto NORMAL 10.5 70 -3", "Alex /ehadd Base", "Alex goto NORMAL 0 64 0",
				"Alex level 7", "Alex /ehhome", "Alex click 20", "Alex click 20");
		assertTrue(out.contains("Alex teleported to NORMAL 10.5 70.0 -3.0"));
		Player alex = server.getPlayer("Alex");
		assertEquals(10.5, alex.getLocation().getX());
		assertEquals(2, alex.getLevel());

		// The home from the first run is still on disk; level 4 is below the fee of 5, so both the
		// position and the level stay unchanged.
		out = play("join Alex", "Alex level 4", "Alex /ehhome", "Alex click 20", "Alex click 20");
		assertTrue(out.contains("Alex <- [§6EasyHome§r] §cYou don't have enough level (Requires 5)! Teleport cancelled!"));
		assertFalse(out.contains("Alex teleported"));
		assertEquals(0, server.getPlayer("Alex").getLocation().getX());
		assertEquals(4, server.getPlayer("Alex").getLevel());
	}

	@Test
	void deleteFreesTheSlotAndClosesTheMenu() throws Exception {
		// Slot 24 of the manage menu holds the Delete cauldron.
		String out = play("join Alex", "Alex /ehadd Base", "Alex /ehhome", "Alex click 20", "Alex click 24");
		assertTrue(out.contains("Alex closes \"§aManage Menu\""));
		assertEquals(0, saved().getInt(slot(1, "isSet")));
		assertEquals("none", saved().getString(slot(1, "name")));
	}

	@Test
	void aSixthHomeIsRefusedUntilOneIsDeleted() throws Exception {
		String out = play("join Alex", "Alex /ehadd A", "Alex /ehadd B", "Alex /ehadd C", "Alex /ehadd D", "Alex /ehadd E",
				"Alex /ehadd F");
		assertTrue(out.contains("Alex <- [§6EasyHome§r] §cYou can only have 5 homes!"));
		for (int home = 1; home <= 5; home++) {
			// substring picks "A" for home 1, "B" for home 2 and so on.
			assertEquals("ABCDE".substring(home - 1, home), saved().getString(slot(home, "name")));
		}

		// Slot 22 holds home 3, counting from home 1 at slot 20; once it is deleted, F fills that
		// first free slot.
		play("join Alex", "Alex /ehhome", "Alex click 22", "Alex click 24", "Alex /ehadd F");
		assertEquals("F", saved().getString(slot(3, "name")));
	}
}
