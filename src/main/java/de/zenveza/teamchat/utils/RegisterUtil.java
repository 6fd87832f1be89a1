/*
 * Wires the plugin into Bukkit: commands() makes CMDTeamchat the executor of the teamchat command,
 * and listener() registers TeamchatListener with this plugin as its owner.
 */
package de.zenveza.teamchat.utils;

import de.zenveza.teamchat.Teamchat;
import de.zenveza.teamchat.commands.CMDTeamchat;
import de.zenveza.teamchat.listener.TeamchatListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;

public class RegisterUtil {
	
	private Teamchat teamchat = Teamchat.getPlugin(Teamchat.class);
	
	public void commands() {
		
		teamchat.getCommand("teamchat").setExecutor(new CMDTeamchat());
		
	}
	
	public void listener() {
		
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new TeamchatListener(), teamchat);
		
	}

}
