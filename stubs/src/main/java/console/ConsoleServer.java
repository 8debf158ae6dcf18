// Console stand-in of a Minecraft server, not a real one: it loads the plug-in named by the
// plugin.yml on the class path and plays each line of standard input as what happens in the game.
package console;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Lines: "join NAME", "op NAME", "/CMD ARG..." (at the console), and "NAME /CMD ARG...",
 * "NAME click SLOT", "NAME goto NORMAL|NETHER|THE_END X Y Z", "NAME level N", "NAME give MATERIAL".
 * A click past the open inventory's last slot is in the player's own, which give fills from 0.
 */
public class ConsoleServer implements Server, PluginManager {

	private final PrintStream out;
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();
	private final Map<String, Human> players = new HashMap<>();
	private final CommandSender console;

	private ConsoleServer(PrintStream out) {
		this.out = out;
		console = message -> out.println("console <- " + message);
	}

	public static void main(String[] args) throws Exception {
		run(new File(""), new BufferedReader(new InputStreamReader(System.in)), System.out);
	}

	/** Starts the plug-in with its data folder under folder, then plays every line of in. */
	@SuppressWarnings("unchecked")
	public static ConsoleServer run(File folder, BufferedReader in, PrintStream out) throws Exception {
		ConsoleServer server = new ConsoleServer(out);
		Bukkit.setServer(server);
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		declared.forEach((name, keys) -> server.commands.put(name, new PluginCommand(name, (String) keys.get("usage"))));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(folder.getAbsoluteFile(), "plugins/" + description.get("name")), server.commands);
		plugin.onEnable();
		for (String line; (line = in.readLine()) != null;) {
			if (line.isBlank()) {
				continue;
			}
			try {
				server.play(line.trim().split(" +"));
			} catch (Exception e) {
				out.println("cannot play \"" + line + "\": " + (e instanceof InvocationTargetException ? e.getCause() : e));
			}
		}
		return server;
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	private void play(String[] words) throws Exception {
		if (words[0].startsWith("/")) {
			command(console, words, 0);
			return;
		}
		if (words[0].equals("join")) {
			Human player = new Human(words[1]);
			players.put(player.name, player);
			fire(new PlayerJoinEvent(player));
			return;
		}
		boolean op = words[0].equals("op");
		Human player = players.get(words[op ? 1 : 0]);
		if (player == null) {
			out.println(words[op ? 1 : 0] + " has not joined");
		} else if (op) {
			player.op = true;
		} else if (words[1].startsWith("/")) {
			command(player, words, 1);
		} else if (words[1].equals("level")) {
			player.level = Integer.parseInt(words[2]);
		} else if (words[1].equals("goto")) {
			World.Environment environment = World.Environment.valueOf(words[2]);
			player.location = new Location(() -> environment, Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
		} else if (words[1].equals("click")) {
			if (player.open == null) {
				throw new IllegalStateException(player.name + " has no inventory open");
			}
			int slot = Integer.parseInt(words[2]);
			Chest clicked = player.open;
			if (slot >= clicked.items.length) {
				slot -= clicked.items.length;
				clicked = player.own;
			}
			InventoryClickEvent event = new InventoryClickEvent(player.view, player, clicked, clicked.items[slot]);
			fire(event);
			out.println(player.name + " click " + (event.isCancelled() ? "cancelled" : "allowed"));
		} else if (words[1].equals("give")) {
			player.own.setItem(Arrays.asList(player.own.items).indexOf(null), new ItemStack(Material.valueOf(words[2]), 1));
		} else {
			throw new IllegalArgumentException("no such line");
		}
	}

	private void command(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1);
		PluginCommand command = commands.get(label);
		if (command == null) {
			throw new IllegalArgumentException("unknown command");
		}
		command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
	}

	private void fire(Object event) throws Exception {
		for (Map.Entry<Listener, Method> handler : handlers) {
			if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
				// Handlers run in registration order for every matching event, cancelled or not,
				// unlike Bukkit, which orders them by EventPriority and skips cancelled events for
				// handlers marked ignoreCancelled.
				handler.getValue().invoke(handler.getKey(), event);
			}
		}
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			// Only public methods are taken, and the parameter is not checked to be an Event,
			// unlike Bukkit, which also registers non-public handlers and requires an Event
			// parameter.
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(new SimpleEntry<>(listener, method));
			}
		}
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		// The owner is ignored and any size is accepted, unlike Bukkit, which throws for a size
		// that is not a multiple of 9.
		return new Chest(size, title);
	}

	private static class Chest implements Inventory {

		final ItemStack[] items;
		final String title;

		Chest(int size, String title) {
			items = new ItemStack[size];
			this.title = title;
		}

		@Override
		public void setItem(int index, ItemStack item) {
			items[index] = item;
		}
	}

	/** A player who joined: in the overworld at 0 64 0 with level 0, and no permission until op. */
	private class Human implements Player {

		final String name;
		Location location = new Location(() -> World.Environment.NORMAL, 0, 64, 0);
		int level;
		boolean op;
		Chest open;
		final Chest own = new Chest(36, "Inventory");
		final InventoryView view = new InventoryView() {

			@Override
			public String getTitle() {
				return open.title;
			}

			@Override
			public Inventory getTopInventory() {
				return open;
			}
		};

		Human(String name) {
			this.name = name;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public void sendMessage(String message) {
			out.println(name + " <- " + message);
		}

		@Override
		public World getWorld() {
			return location.getWorld();
		}

		@Override
		public Location getLocation() {
			return location;
		}

		@Override
		public boolean teleport(Location to) {
			// Always succeeds without firing an event, unlike a Bukkit server, which fires a
			// cancellable PlayerTeleportEvent.
			location = to;
			out.println(name + " teleported to " + to.getWorld().getEnvironment() + " " + to.getX() + " " + to.getY() + " " + to.getZ());
			return true;
		}

		@Override
		public void playSound(Location at, Sound sound, float volume, float pitch) {
			out.println(name + " hears " + sound);
		}

		@Override
		public InventoryView openInventory(Inventory inventory) {
			open = (Chest) inventory;
			out.println(name + " opens \"" + open.title + "\"");
			for (int i = 0; i < open.items.length; i++) {
				ItemStack item = open.items[i];
				if (item != null) {
					ItemMeta meta = item.getItemMeta();
					out.println(name + " sees " + i + ": " + item.getAmount() + " " + item.getType() + " \"" + meta.getDisplayName() + "\"" + (meta.getLore() == null ? "" : " " + meta.getLore()));
				}
			}
			return view;
		}

		@Override
		public void closeInventory() {
			// No InventoryCloseEvent is fired here, unlike a Bukkit server.
			if (open != null) {
				out.println(name + " closes \"" + open.title + "\"");
				open = null;
			}
		}

		@Override
		public int getLevel() {
			return level;
		}

		@Override
		public void setLevel(int level) {
			this.level = level;
		}

		@Override
		public boolean hasPermission(String permission) {
			// Every permission name gets the same answer, the op flag, unlike Bukkit, where the
			// answer depends on the named permission and its default.
			return op;
		}
	}
}
