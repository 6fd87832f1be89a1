package org.bukkit;

/**
 * Stand-in for the Bukkit API: the colours the plug-in uses.
 */
public enum ChatColor {

	GREEN('a'), RED('c'), YELLOW('e'), WHITE('f');

	private final char code;

	ChatColor(char code) {

		this.code = code;

	}

	public static String translateAlternateColorCodes(char alt, String text) {

		return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(alt)) + "(?=[0-9A-FK-ORa-fk-or])", "§");

	}

	@Override
	public String toString() {

		return "§" + code;

	}

}
