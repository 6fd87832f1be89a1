package org.bukkit.command;

/**
 * Stand-in for the Bukkit API: a command declared in plugin.yml.
 */
public class PluginCommand extends Command {

	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String usage) {

		this.usage = usage;

	}

	public void setExecutor(CommandExecutor executor) {

		this.executor = executor;

	}

	/**
	 * Unlike Bukkit, this checks no permission and always returns true.
	 */
	public boolean execute(CommandSender sender, String label, String[] args) {

		if (!executor.onCommand(sender, this, label, args)) {

			sender.sendMessage(usage.replace("<command>", label));

		}

		return true;

	}

}
