// Stand-in for the Bukkit API, not Bukkit: loads the plugin, enables and disables it, and hands
// each event to the @EventHandler methods that take it.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();

	/** Loads plugin.yml from the classpath, makes its commands and main class, and enables it. */
	public void loadPlugin() throws Exception {
		// Keys that plugin.yml lacks give "null", where Bukkit rejects the file.
		PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
		plugins.put(description.getName(), plugin);
		for(String name : description.getCommands()) {
			Bukkit.getServer().commands.put(name.toLowerCase(), new Command(plugin));
		}
		plugin.enable(description);
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.put(listener, plugin);
	}

	/** Calls onDisable and drops the plugin's listeners; its commands then say it is disabled. */
	public void disablePlugin(Plugin plugin) {
		JavaPlugin p = (JavaPlugin) plugin;
		if(p.isEnabled()) {
			p.disable();
			listeners.values().removeIf(owner -> owner == plugin);
		}
	}

	public void disablePlugins() {
		for(JavaPlugin p : plugins.values()) {
			disablePlugin(p);
		}
	}

	public void callEvent(Event event) throws Exception {
		// Unlike Bukkit, which logs a handler's exception and goes on, this rethrows it; priority
		// and ignoreCancelled are not heeded.
		for(Listener listener : new ArrayList<>(listeners.keySet())) {
			for(Method m : listener.getClass().getMethods()) {
				if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
					try {
						m.invoke(listener, event);
					} catch(InvocationTargetException e) {
						throw (Exception) e.getCause();
					}
				}
			}
		}
	}
}
