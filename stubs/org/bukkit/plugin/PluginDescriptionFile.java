// Stand-in for the Bukkit API, not Bukkit: what plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<String, Object> yaml;

	public PluginDescriptionFile(InputStream in) {
		yaml = new Yaml().load(in);
	}

	/**
	 * A missing key gives the text "null" here, whereas Bukkit rejects a plugin.yml without name,
	 * version or main.
	 */
	public String getName() {
		return String.valueOf(yaml.get("name"));
	}

	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}

	public String getMain() {
		return String.valueOf(yaml.get("main"));
	}

	public Set<String> getCommands() {
		Map<?, ?> commands = (Map<?, ?>) yaml.get("commands");
		return commands == null ? Collections.<String>emptySet() : (Set<String>) commands.keySet();
	}
}
