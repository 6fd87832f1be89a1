package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for a Bukkit server: loads the plug-in jar named on the command line, enables it, then
 * reads "join <name> [permission ...]", "<name> <text>", "/<command> [args]" and "stop" from standard input.
 */
public class Server {

	public static void main(String[] args) throws Exception {

		URLClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader());
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
		plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));

		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {

			String[] words = line.split(" ", 2);

			// Console lines must start with a slash here, whereas a server's console also takes
			// commands without one.
			if (line.startsWith("/")) {

				command(plugin, Bukkit.getConsoleSender(), line);

			} else if (words[0].equals("join")) {

				String[] names = line.split(" ");
				Bukkit.getOnlinePlayers().add(new Player(names[1], Arrays.asList(names).subList(2, names.length)));

			} else {

				Player player = Bukkit.getOnlinePlayers().stream().filter(p -> p.getName().equals(words[0])).findFirst().orElseThrow();
				String text = words.length > 1 ? words[1] : "";

				if (text.startsWith("/")) {

					command(plugin, player, text);

				} else {

					AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
					Bukkit.getPluginManager().callEvent(event);

					if (!event.isCancelled()) {

						for (Player online : Bukkit.getOnlinePlayers()) {

							online.sendMessage("<" + player.getName() + "> " + text);

						}

					}

				}

			}

		}

		plugin.onDisable();

	}

	private static void command(JavaPlugin plugin, CommandSender sender, String line) {

		String[] words = line.substring(1).split(" ");
		// An unknown command name throws a NullPointerException here, whereas a server replies
		// that the command is unknown.
		plugin.getCommand(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));

	}

}
