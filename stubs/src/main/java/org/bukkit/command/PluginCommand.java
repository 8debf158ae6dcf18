// Stand-in for the Bukkit API of a Minecraft server, not the real one: only what EasyHome calls.
package org.bukkit.command;

/**
 * A command declared in plugin.yml. When its executor answers false, the sender is shown the
 * command's usage, as a server does.
 */
public final class PluginCommand extends Command {

	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		super(name);
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		boolean done = executor.onCommand(sender, this, commandLabel, args);
		if (!done && usage != null) {
			// The usage is sent as is, whereas Bukkit first replaces <command> in it with the
			// label.
			sender.sendMessage(usage);
		}
		return done;
	}
}
