// Stand-in for the Bukkit API, not Bukkit: a plugin's main class, its data folder and its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private PluginDescriptionFile description;
	private File dataFolder;
	private FileConfiguration config;
	private boolean enabled;

	public void onEnable() {
	}

	public void onDisable() {
	}

	/** Called by the PluginManager: the data folder is plugins/<name> in the working directory. */
	public void enable(PluginDescriptionFile description) {
		this.description = description;
		dataFolder = new File("plugins", description.getName());
		enabled = true;
		onEnable();
	}

	public void disable() {
		enabled = false;
		onDisable();
	}

	public boolean isEnabled() {
		return enabled;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	/** Null for a command that plugin.yml lacks. */
	public Command getCommand(String name) {
		// The name is not lower-cased, unlike Bukkit.
		Command cmd = Bukkit.getServer().commands.get(name);
		return cmd != null && cmd.getPlugin() == this ? cmd : null;
	}

	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if(!file.exists()) {
			dataFolder.mkdirs();
			try {
				Files.copy(getClass().getClassLoader().getResourceAsStream("config.yml"), file.toPath());
			} catch(IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public void reloadConfig() {
		// No defaults from the jar's config.yml, unlike Bukkit.
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
	}
}
