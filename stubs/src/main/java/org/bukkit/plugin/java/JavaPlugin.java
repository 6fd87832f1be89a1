package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Stand-in for the Bukkit API: a plug-in's main class, its plugin.yml, config.yml and commands.
 */
public abstract class JavaPlugin {

	private static final Map<Class<?>, JavaPlugin> plugins = new HashMap<>();
	private final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	public JavaPlugin() {

		plugins.put(getClass(), this);

	}

	/**
	 * Gives null when no instance of the class was built, whereas Bukkit throws.
	 */
	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {

		return clazz.cast(plugins.get(clazz));

	}

	public void onEnable() {

	}

	public void onDisable() {

	}

	public PluginDescriptionFile getDescription() {

		return description;

	}

	public FileConfiguration getConfig() {

		if (config == null) {

			reloadConfig();

		}

		return config;

	}

	public void saveConfig() {

		getConfig().save();

	}

	/**
	 * Reads only the disk file, whereas Bukkit also takes the jar's config.yml as defaults.
	 */
	public void reloadConfig() {

		config = new FileConfiguration(new File("plugins/" + description.getName(), "config.yml"));

	}

	public PluginCommand getCommand(String name) {

		Map<String, Object> command = description.getCommands().get(name);
		return command == null ? null : commands.computeIfAbsent(name, key -> new PluginCommand((String) command.get("usage")));

	}

}
