/*
 * Sets the server-wide rules for the SkyPvP world. Only skypvp.admin may break or place blocks.
 * Fall damage is cancelled for every entity. Weather changes are cancelled, and each attempted
 * change also sets the world's animal and monster spawn limits to zero. Players are registered in
 * MySQL on join, and join and quit messages are hidden.
 */
package me.Cyrador.SkyPvP.Listener;

import me.Cyrador.SkyPvP.Main.Main;
import me.Cyrador.SkyPvP.MySQL.MySQL;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.weather.WeatherChangeEvent;

public class LISTENER_STUFF implements Listener{
	
	@EventHandler
	public void onbreak(BlockBreakEvent e) {
		Player p = e.getPlayer();
		
		if(!p.hasPermission("skypvp.admin")) {
			p.sendMessage(Main.prefix + "§cDu darfst keine Blöcke Abbauen.");
			e.setCancelled(true);
		}else {
			// Admins get an explicit uncancel, which clears a cancellation set by any listener
			// that ran earlier.
			e.setCancelled(false);
		}
		
	}
	
	@EventHandler
	public void onplace(BlockPlaceEvent e) {
		Player p = e.getPlayer();
		
		if(!p.hasPermission("skypvp.admin")) {
			p.sendMessage(Main.prefix + "§cDu darfst keine Blöcke Platzieren.");
			e.setCancelled(true);
		}else {
			e.setCancelled(false);
		}
		
	}
	
	@EventHandler
	public void onFall(EntityDamageEvent e){
		if(e.getCause() == EntityDamageEvent.DamageCause.FALL){
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onWeather(WeatherChangeEvent e){
		World w = e.getWorld();
		w.setAnimalSpawnLimit(0);
		w.setMonsterSpawnLimit(0);
		e.setCancelled(true);
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		e.setJoinMessage(null);
		// Registration runs on every join, not only a player's first one.
		MySQL.registerPlayer(p);
		
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e){
		
		e.setQuitMessage(null);
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e){
		Player p = e.getPlayer();
		// While /globalmute is on, only skypvp.admin may chat.
		if(Main.globalmute && !p.hasPermission("skypvp.admin")) {
			p.sendMessage(Main.prefix + "§cDer GlobalMute ist aktiviert.");
			e.setCancelled(true);
		}
	}
	
	
	
	
}
