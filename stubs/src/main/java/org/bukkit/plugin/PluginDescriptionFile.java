package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit API: what a plug-in's plugin.yml says.
 */
public class PluginDescriptionFile {

	private final Map<String, Object> values;

	/**
	 * Loads without checks, whereas Bukkit rejects a plugin.yml that lacks a name, version or
	 * main.
	 */
	public PluginDescriptionFile(InputStream in) {

		values = new Yaml().load(in);

	}

	public String getName() {

		return (String) values.get("name");

	}

	public String getVersion() {

		return String.valueOf(values.get("version"));

	}

	public String getMain() {

		return (String) values.get("main");

	}

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {

		return (Map<String, Map<String, Object>>) values.getOrDefault("commands", Map.of());

	}

}
