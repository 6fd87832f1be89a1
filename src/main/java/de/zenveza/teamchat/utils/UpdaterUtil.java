package de.zenveza.teamchat.utils;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks Spigot's update service for the newest version of a resource. The system property
 * teamchat.updater.url points it at another address.
 */
public class UpdaterUtil {
	
	private JavaPlugin plugin;
	private int id;
	
	public UpdaterUtil(JavaPlugin plugin, int id) {
		
		this.plugin = plugin;
		this.id = id;
		
	}
	
	/**
	 * True when Spigot's version differs from plugin.yml's. Any failure throws.
	 */
	public boolean checkForUpdates() throws Exception {
		
		URL url = new URL(System.getProperty("teamchat.updater.url", "https://api.spigotmc.org/legacy/update.php") + "?resource=" + id);
		
		try (InputStream in = url.openStream()) {
			
			return !new String(in.readAllBytes(), StandardCharsets.UTF_8).trim().equals(plugin.getDescription().getVersion());
			
		}
		
	}

}
