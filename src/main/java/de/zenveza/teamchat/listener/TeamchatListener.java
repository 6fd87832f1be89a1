/*
 * Routes chat into five staff channels. Each handler gets every AsyncPlayerChatEvent and checks
 * whether the message starts with its configured trigger. On a match the event is cancelled, so
 * the text never reaches public chat; a sender with the channel permission has it relayed to every
 * online player holding the matching ".see" permission, and any other sender only gets Var.noperm.
 * Config is read again for each message, so a reload changes triggers and prefixes immediately.
 */
package de.zenveza.teamchat.listener;

import de.zenveza.teamchat.Teamchat;
import de.zenveza.teamchat.utils.Var;

import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class TeamchatListener implements Listener {
	
	private Teamchat teamchat = Teamchat.getPlugin(Teamchat.class);
	
	@EventHandler
	public void onTeamChat(AsyncPlayerChatEvent e) {
		
		Player p = e.getPlayer();
		
		// Only a leading match selects the channel, and only that command string is removed,
		// taken literally.
		if (e.getMessage().startsWith(teamchat.getConfig().getString("teamchat.team.command"))) {
			
			if (p.hasPermission("teamchat.team")) {
				
				String chat = e.getMessage();
				// The sender is not checked against teamchat.team.see, so they see their own
				// message only if they hold it too.
				e.setCancelled(true);
				
				for (Player team : Bukkit.getOnlinePlayers()) {
					
					if (team.hasPermission("teamchat.team.see")) {
						
						// With the defaults, a player named Alex typing "@hi" sends "§cTeamchat
						// §8| §rAlex §8» §e§ehi" to each reader. Unlike the other four channels,
						// no space is added between prefix and name here.
						team.sendMessage(teamchat.getTeamPrefix() + p.getName() + " §8» §e" + chat.replaceFirst(Pattern.quote(teamchat.getConfig().getString("teamchat.team.command")), "§e"));
						
					}
					
				}
				
			} else {
				
				e.setCancelled(true);
				p.sendMessage(Var.noperm);
				
			}
			
		}
		
	}
	
	@EventHandler
	public void onAdminChat(AsyncPlayerChatEvent e) {
		
		Player p = e.getPlayer();
		
		if (e.getMessage().startsWith(teamchat.getConfig().getString("teamchat.admin.command"))) {
			
			if (p.hasPermission("teamchat.admin")) {
				
				String chat = e.getMessage();
				e.setCancelled(true);
				
				for (Player team : Bukkit.getOnlinePlayers()) {
					
					if (team.hasPermission("teamchat.admin.see")) {
						
						// With defaults, "#meeting now" becomes "§cAdministration §8|§e Alex §8»
						// §e§emeeting now".
						team.sendMessage(teamchat.getAdminPrefix() + " " + p.getName() + " §8» §e" + chat.replaceFirst(Pattern.quote(teamchat.getConfig().getString("teamchat.admin.command")), "§e"));
						
					}
					
				}
				
			} else {
				
				e.setCancelled(true);
				p.sendMessage(Var.noperm);
				
			}
			
		}
		
	}
	
	@EventHandler
	public void onModeratorChat(AsyncPlayerChatEvent e) {
		
		Player p = e.getPlayer();
		
		if (e.getMessage().startsWith(teamchat.getConfig().getString("teamchat.moderator.command"))) {
			
			// Sending is checked against teamchat.moderation, while reading uses
			// teamchat.moderator.see.
			if (p.hasPermission("teamchat.moderation")) {
				
				String chat = e.getMessage();
				e.setCancelled(true);
				
				for (Player team : Bukkit.getOnlinePlayers()) {
					
					if (team.hasPermission("teamchat.moderator.see")) {
						
						team.sendMessage(teamchat.getModPrefix() + " " + p.getName() + " §8» §e" + chat.replaceFirst(Pattern.quote(teamchat.getConfig().getString("teamchat.moderator.command")), "§e"));
						
					}
					
				}
				
			} else {
				
				e.setCancelled(true);
				p.sendMessage(Var.noperm);
				
			}
			
		}
		
	}
	
	@EventHandler
	public void onDeveloperChat(AsyncPlayerChatEvent e) {
		
		Player p = e.getPlayer();
		
		if (e.getMessage().startsWith(teamchat.getConfig().getString("teamchat.developer.command"))) {
			
			if (p.hasPermission("teamchat.developer")) {
				
				String chat = e.getMessage();
				e.setCancelled(true);
				
				for (Player team : Bukkit.getOnlinePlayers()) {
					
					if (team.hasPermission("teamchat.developer.see")) {
						
						team.sendMessage(teamchat.getDevPrefix() + " " + p.getName() + " §8» §e" + chat.replaceFirst(Pattern.quote(teamchat.getConfig().getString("teamchat.developer.command")), "§e"));
						
					}
					
				}
				
			} else {
				
				e.setCancelled(true);
				p.sendMessage(Var.noperm);
				
			}
			
		}
		
	}
	
	@EventHandler
	public void onBuilderChat(AsyncPlayerChatEvent e) {
		
		Player p = e.getPlayer();
		
		if (e.getMessage().startsWith(teamchat.getConfig().getString("teamchat.builder.command"))) {
			
			if (p.hasPermission("teamchat.builder")) {
				
				String chat = e.getMessage();
				e.setCancelled(true);
				
				for (Player team : Bukkit.getOnlinePlayers()) {
					
					if (team.hasPermission("teamchat.builder.see")) {
						
						team.sendMessage(teamchat.getBuilderPrefix() + " " + p.getName() + " §8» §e" + chat.replaceFirst(Pattern.quote(teamchat.getConfig().getString("teamchat.builder.command")), "§e"));
						
					}
					
				}
				
			} else {
				
				e.setCancelled(true);
				p.sendMessage(Var.noperm);
				
			}
			
		}
		
	}

}
