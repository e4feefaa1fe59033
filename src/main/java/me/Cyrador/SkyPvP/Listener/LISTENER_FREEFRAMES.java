package me.Cyrador.SkyPvP.Listener;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;

/**
 * Free frames: right-clicking an item frame, when not in creative mode, opens an inventory full of
 * its item, to take freely.
 */
public class LISTENER_FREEFRAMES implements Listener{
	
	@EventHandler
	public void onInteract(PlayerInteractEntityEvent e) {
		Player p = e.getPlayer();
		// Creative players keep the normal frame behaviour, so they can still change frames.
		if(e.getRightClicked().getType() == EntityType.ITEM_FRAME && p.getGameMode() != GameMode.CREATIVE) {
			ItemFrame frame = (ItemFrame) e.getRightClicked();
			// An empty frame holds AIR and is left alone.
			if(frame.getItem().getType() != Material.AIR) {
				// Cancelling keeps the item in the frame from being turned.
				e.setCancelled(true);
				// With no holder, the inventory belongs to no block; 27 slots are three rows.
				Inventory inv = Bukkit.createInventory(null, 27, "§6FreeFrame");
				for(int i = 0; i < 27; i++) {
					inv.setItem(i, frame.getItem());
				}
				p.openInventory(inv);
			}
		}
	}
	
}
