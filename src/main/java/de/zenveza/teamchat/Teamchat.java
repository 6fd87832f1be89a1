/*
 * Bootstraps the plugin: on enable it keeps a reference to itself, writes default config values,
 * runs a one-off update check, then registers the chat listener and the teamchat command through
 * RegisterUtil and logs its status to the console. The prefix getters read channel prefixes from
 * the live config and turn '&' into '§' colour codes, so callers see current values after a
 * reload. The trigger strings given defaults here are read directly by the listener.
 */
package de.zenveza.teamchat;

import de.zenveza.teamchat.utils.RegisterUtil;
import de.zenveza.teamchat.utils.UpdaterUtil;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Teamchat extends JavaPlugin implements Listener {
	
	private Teamchat teamchat;
	private RegisterUtil register;
	                   
	@Override
	public void onEnable() {
		
		teamchat = this;
		register = new RegisterUtil();
		// initConfig runs first because the update messages, the command and every chat handler
		// read keys that only get defaults here.
		initConfig();
		checkForUpdates();
		register.listener();
		register.commands();
		
		PluginDescriptionFile pdf = getDescription();
		
		Bukkit.getConsoleSender().sendMessage("§6Name: §eTeamChat");
		Bukkit.getConsoleSender().sendMessage("§6Version: §e" + pdf.getVersion());
		Bukkit.getConsoleSender().sendMessage("§6Status: §aActive");
		
	}

	@Override
	public void onDisable() {
		
		PluginDescriptionFile pdf = getDescription();
		
		Bukkit.getConsoleSender().sendMessage("§6Name: §eTeamChat");
		Bukkit.getConsoleSender().sendMessage("§6Version: §e" + pdf.getVersion());
		Bukkit.getConsoleSender().sendMessage("§6Status: §cInactive");
		
	}
	
	/**
	 * Reads the config on each call and replaces every '&' with '§', so the default "&cTeamchat
	 * &8| &r" becomes "§cTeamchat §8| §r"; the other four prefix getters work the same way on
	 * their own keys.
	 */
	public String getTeamPrefix() {
		
		return getConfig().getString("teamchat.team.prefix").replaceAll("&", "§");
		
	}
	
	public String getAdminPrefix() {
		
		return getConfig().getString("teamchat.admin.prefix").replaceAll("&", "§");
		
	}
	
	public String getModPrefix() {
		
		return getConfig().getString("teamchat.moderator.prefix").replaceAll("&", "§");
		
	}
	
	public String getDevPrefix() {
		
		return getConfig().getString("teamchat.developer.prefix").replaceAll("&", "§");
		
	}
	
	public String getBuilderPrefix() {
		
		return getConfig().getString("teamchat.builder.prefix").replaceAll("&", "§");
		
	}
	
	public Teamchat getTeamchat() {
		
		return teamchat;
		
	}
	
	private void checkForUpdates() {
		
		PluginDescriptionFile pdf = getDescription();
		
		// Any exception from the updater, a failed connection included, is caught and reported, so
		// enabling goes on either way.
		try {
			
			Bukkit.getConsoleSender().sendMessage(getConfig().getString("teamchat.team.prefix") + ChatColor.WHITE + "Checking for updates...");
			
			UpdaterUtil updater = new UpdaterUtil(this, 38736);
			
			if (updater.checkForUpdates()) {
				
				Bukkit.getConsoleSender().sendMessage(getConfig().getString("teamchat.team.prefix") + ChatColor.YELLOW + "A new update is available at Spigot! Your 'Teamchat' Version: " + ChatColor.RED + pdf.getVersion());
				
			} else {
				
				Bukkit.getConsoleSender().sendMessage(getConfig().getString("teamchat.team.prefix") + ChatColor.YELLOW + "Your 'System' is up to date! Your 'System' Version: " + ChatColor.GREEN + pdf.getVersion());
				
			} 
			
		} catch (Exception e) {
			
			Bukkit.getConsoleSender().sendMessage(getConfig().getString("teamchat.team.prefix") + ChatColor.RED + "Could not connect to Spigot, plugin can't be updated currently");
			
		}
		
	}
	
	public void initConfig() {
		
		getConfig().addDefault("teamchat.team.prefix", "&cTeamchat &8| &r");
		getConfig().addDefault("teamchat.reload", "%prefix% &cThe config.yml got reloaded!");
		getConfig().addDefault("teamchat.admin.prefix", "&cAdministration &8|&e");
		getConfig().addDefault("teamchat.moderator.prefix", "&eModeration &8|&e");
		getConfig().addDefault("teamchat.developer.prefix", "&bDevelopment &8|&e");
		getConfig().addDefault("teamchat.builder.prefix", "&aBuilder &8|&e");
		
		// Trigger strings: a chat message starting with one of these is routed to that channel by
		// TeamchatListener.
		getConfig().addDefault("teamchat.admin.command", "#");
		getConfig().addDefault("teamchat.moderator.command", "&");
		getConfig().addDefault("teamchat.developer.command", "%");
		getConfig().addDefault("teamchat.builder.command", "!");
		getConfig().addDefault("teamchat.team.command", "@");
		
		// copyDefaults(true) copies every default that is missing from the loaded config into it,
		// so saveConfig writes the full key set while keeping values the owner already changed.
		getConfig().options().copyDefaults(true);
		saveConfig();
		
	}

}
