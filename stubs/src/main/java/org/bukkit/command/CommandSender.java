package org.bukkit.command;

/**
 * Stand-in for the Bukkit API: the console or a player.
 */
public interface CommandSender {

	void sendMessage(String message);

	String getName();

}
