package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.command.CommandSender;

/**
 * Stand-in for the Bukkit API: an online player with a name and a set of permissions.
 */
public class Player implements CommandSender {

	private final String name;
	private final Collection<String> permissions;

	public Player(String name, Collection<String> permissions) {

		this.name = name;
		this.permissions = permissions;

	}

	public boolean hasPermission(String permission) {

		return permissions.contains(permission);

	}

	public String getName() {

		return name;

	}

	public Player getPlayer() {

		return this;

	}

	public void sendMessage(String message) {

		System.out.println("[" + name + "] " + message);

	}

}
