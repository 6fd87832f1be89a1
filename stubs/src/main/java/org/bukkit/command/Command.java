package org.bukkit.command;

/**
 * Stand-in for the Bukkit API: a command as its executor sees it.
 */
public class Command {

}
