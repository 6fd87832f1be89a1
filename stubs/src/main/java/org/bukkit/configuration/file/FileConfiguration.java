package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit API: a YAML file of nested values read by dotted paths, with defaults.
 */
public class FileConfiguration {

	private final File file;
	private final Map<String, Object> values;
	private final Map<String, Object> defaults = new LinkedHashMap<>();

	/**
	 * Bukkit's FileConfiguration is abstract and is loaded through YamlConfiguration, not built
	 * from a file.
	 */
	public FileConfiguration(File file) {

		this.file = file;

		try {

			Map<String, Object> loaded = file.exists() ? new Yaml().load(Files.readString(file.toPath())) : null;
			values = loaded == null ? new LinkedHashMap<>() : loaded;

		} catch (IOException e) {

			throw new UncheckedIOException(e);

		}

	}

	public String getString(String path) {

		Object value = get(path);

		if (value == null) {

			value = defaults.get(path);

		}

		return value == null ? null : value.toString();

	}

	public void addDefault(String path, Object value) {

		defaults.put(path, value);

	}

	/**
	 * Returns the configuration itself, whereas Bukkit returns a separate options object.
	 */
	public FileConfiguration options() {

		return this;

	}

	@SuppressWarnings("unchecked")
	public FileConfiguration copyDefaults(boolean copy) {

		for (Map.Entry<String, Object> entry : defaults.entrySet()) {

			if (copy && get(entry.getKey()) == null) {

				Map<String, Object> map = values;
				String[] keys = entry.getKey().split("\\.");

				for (int i = 0; i < keys.length - 1; i++) {

					map = (Map<String, Object>) map.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());

				}

				map.put(keys[keys.length - 1], entry.getValue());

			}

		}

		return this;

	}

	public void save() {

		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();

		try {

			Files.writeString(file.toPath(), new Yaml(options).dump(values));

		} catch (IOException e) {

			throw new UncheckedIOException(e);

		}

	}

	private Object get(String path) {

		Object value = values;

		for (String key : path.split("\\.")) {

			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;

		}

		return value;

	}

}
