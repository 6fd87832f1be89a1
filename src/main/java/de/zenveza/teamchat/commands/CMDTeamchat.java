/*
 * Handles /teamchat for players holding teamchat.info: with no arguments it prints plugin
 * information, and with the single argument "reload" it rereads config.yml and sends the
 * configured reload message. Senders that are not players get no reply.
 */
package de.zenveza.teamchat.commands;

import de.zenveza.teamchat.Teamchat;
import de.zenveza.teamchat.utils.Var;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDTeamchat implements CommandExecutor {
	
	private Teamchat teamchat = Teamchat.getPlugin(Teamchat.class);

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		if (sender instanceof Player) {
			
			Player p = (Player)sender;
			
			if (p.hasPermission("teamchat.info")) {
			
				if (args.length == 0) {
					
					p.sendMessage(" ");
					p.sendMessage(" ");
					p.sendMessage("/teamchat <reload> - Get some informations about the plugin or reload it!");
					p.sendMessage(" ");
					p.sendMessage(" ");
					p.sendMessage("§6Plugin: §eTeamchat");
					p.sendMessage("§6Version: §e" + teamchat.getDescription().getVersion());
					p.sendMessage("§6Author: §eExampleAuthor - https://channel.example/ExampleAuthor");
					p.sendMessage(" ");
					p.sendMessage(" ");
					
				}
				
				// Two or more arguments, or one argument other than reload, send nothing.
				if (args.length == 1) {
					
					if (args[0].equalsIgnoreCase("reload")) {
						
						// Reloading before the message is read means an edited teamchat.reload
						// text shows at once.
						teamchat.reloadConfig();
						p.sendMessage(" ");
						p.sendMessage(" ");
						
						String msg = teamchat.getConfig().getString("teamchat.reload");
						msg = msg.replace("%player%", p.getPlayer().getName());
						msg = msg.replace("%sender%", sender.getName());
						// %prefix% arrives already in '§' form from getTeamPrefix; the '&' codes
						// left in the template are turned into colours on the next line, after all
						// placeholders are in.
						msg = msg.replace("%prefix%", teamchat.getTeamPrefix());
						msg = ChatColor.translateAlternateColorCodes('&', msg);
						
						p.sendMessage(msg);
						p.sendMessage(" ");
						p.sendMessage(" ");
						
					}
					
				}
				
			} else {
				
				p.sendMessage(Var.noperm);
				
			}
			
		}
		
		// True, so Bukkit sends no plugin.yml usage text.
		return true;
		
	}

}
