package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/**
 * Stand-in for the Bukkit API: the server's console, players and plugin manager.
 */
public class Bukkit {

	private static final Collection<Player> players = new ArrayList<>();
	private static final PluginManager pluginManager = new PluginManager();
	private static final CommandSender console = new CommandSender() {

		public void sendMessage(String message) {

			System.out.println(message);

		}

		public String getName() {

			return "CONSOLE";

		}

	};

	public static CommandSender getConsoleSender() {

		return console;

	}

	/**
	 * One shared, modifiable list that tests fill and clear; Bukkit returns a read-only view.
	 */
	public static Collection<Player> getOnlinePlayers() {

		return players;

	}

	public static PluginManager getPluginManager() {

		return pluginManager;

	}

}
