// Stand-in for the Bukkit API, not Bukkit: a command of plugin.yml and the executor that runs it.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {
	private final JavaPlugin plugin;
	private CommandExecutor executor;

	public Command(JavaPlugin plugin) {
		this.plugin = plugin;
	}

	public JavaPlugin getPlugin() {
		return plugin;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** A disabled plugin's command only says so; an executor that returns false sends "/label". */
	public void execute(CommandSender sender, String label, String[] args) {
		if(!plugin.isEnabled()) {
			sender.sendMessage("Plugin " + plugin.getDescription().getName() + " is disabled.");
		} else if(!executor.onCommand(sender, this, label, args)) {
			sender.sendMessage("/" + label);
		}
	}
}
