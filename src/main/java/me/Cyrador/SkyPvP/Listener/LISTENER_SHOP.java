/*
 * Runs a coin economy and a villager shop. Balances are kept in plugins/SkyPvP/money.yml under the
 * key "<player name>.money". Every balance method reloads the whole file and, when it writes,
 * saves it again, so no balance is held in memory between calls. The coin command reads or edits
 * balances, and each player kill pays the killer 20 coins. Right-clicking a villager with the shop
 * name opens a 36-slot menu titled Shop. A click in that menu is matched by item type to a fixed
 * price, checked with hasEnoughMoney, charged with removeMoney, and paid out as a fresh item
 * stack.
 */
package me.Cyrador.SkyPvP.Listener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import me.Cyrador.SkyPvP.Main.Main;
import me.Cyrador.SkyPvP.MySQL.MySQL;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class LISTENER_SHOP implements CommandExecutor, Listener{


	
	
	
	
	
	/**
	 * With no arguments, the sender's own balance is shown, read by sender name. With three
	 * arguments (action, player, amount), the sender needs coins.add for all three actions.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(args.length == 0){
			sender.sendMessage("§8┃ §6SkyPvP §8┃ §aDeine Coins: §c" + getMoney(sender.getName()));
		}else if (args.length == 3){
			if(sender.hasPermission("coins.add")){
				// An amount that is not a whole number gets the usage lines.
				boolean number = args[2].matches("-?[0-9]{1,9}");
				if(number && args[0].equalsIgnoreCase("add")){
					// The target name is used as the YAML key exactly as typed, so the player does
					// not have to be online or known to the server.
					String target = args[1];
					Integer amount = Integer.valueOf(args[2]);
					addMoney(target, amount);
					sender.sendMessage("§8┃ §6SkyPvP §8┃ §aDu hast " + target + "§c " + amount + " Coin(s) §ahinzugefügt!");
				}else if(number && args[0].equalsIgnoreCase("remove")){
					String target = args[1];
					Integer amount = Integer.valueOf(args[2]);
					removeMoney(target, amount);
					sender.sendMessage("§8┃ §6SkyPvP §8┃ §aDu hast " + target + "§c " + amount + " Coin(s) §aremoved!");
				}else if(number && args[0].equalsIgnoreCase("set")){
					String target = args[1];
					Integer amount = Integer.valueOf(args[2]);
					setMoney(target, amount);
					sender.sendMessage("§8┃ §6SkyPvP §8┃ §aDu hast " + target + "§c " + amount + "Coin(s) §agesetzt");
				}else{
					sender.sendMessage("§8┃ §6SkyPvP §8┃ §a/money add <Spieler> <Anzahl>");
					sender.sendMessage("§8┃ §6SkyPvP §8┃ §a/money remove <Spieler> <Anzahl>");
					sender.sendMessage("§8┃ §6SkyPvP §8┃ §a/money set <Spieler> <Anzahl>");
				}
			}else{
				sender.sendMessage("§8┃ §6SkyPvP §8┃ §cKeine Rechte!");
			}
		}
		// True is returned for every argument count, so Bukkit never prints the command's usage
		// text. One, two, or four or more arguments get no reply at all.
		return true;
	}
	
	/**
	 * A name with no entry reads as 0, because getInt falls back to 0 and a missing file loads as
	 * an empty configuration.
	 */
	public Integer getMoney(String name){
		
		File file = new File("plugins/SkyPvP", "money.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		int money = cfg.getInt(name+ ".money");
		return money;
		
	}
	
	/**
	 * This is a read-modify-write on the file. For example, a stored 30 plus 20 is saved as 50. If
	 * the save throws, only the stack trace is printed and the file keeps its old value.
	 */
	public void addMoney(String name, int amount){
		
		File file = new File("plugins/SkyPvP", "money.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		int money = cfg.getInt(name+ ".money");
		money = money + amount;
		cfg.set(name+ ".money", money);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * No lower bound is enforced here, so the stored result can drop below zero. The shop branches
	 * call hasEnoughMoney first; the remove command does not.
	 */
	public void removeMoney(String name, int amount){
		
		File file = new File("plugins/SkyPvP", "money.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		int money = cfg.getInt(name+ ".money");
		money = money - amount;
		cfg.set(name+ ".money", money);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * The stored value is overwritten without being read, which creates the entry if the name had
	 * none.
	 */
	public void setMoney(String name, int amount){
		
		File file = new File("plugins/SkyPvP", "money.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		cfg.set(name + ".money", amount);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * The check is inclusive: a balance of 50 passes for a price of 50. Because a missing entry
	 * reads as 0, an unknown name passes only for amounts of 0 or less.
	 */
	public boolean hasEnoughMoney(String name, int amount){
		
		File file = new File("plugins/SkyPvP", "money.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		int money = cfg.getInt(name+ ".money");
		if(money >= amount){
			return true;
		}else{
			return false;
		}
		
	}
	
	/**
	 * Only a villager whose custom name matches the shop title, ignoring case, is made immune to
	 * damage. An unnamed villager returns a null name, which equalsIgnoreCase treats as no match.
	 */
	@EventHandler
	public void onEntityDamge(EntityDamageEvent e){
		if(e.getEntity().getType() == EntityType.VILLAGER){
			Villager v = (Villager) e.getEntity();
			if("§6§lShop".equalsIgnoreCase(v.getCustomName())){
				e.setCancelled(true);
			}
			
		}
	}
	
	@EventHandler
	public void onPlayerInteractEntity(PlayerInteractEntityEvent e){
		Player p = e.getPlayer();
		if(e.getRightClicked().getType() == EntityType.VILLAGER){
			Villager v = (Villager) e.getRightClicked();
			if("§6§lShop".equalsIgnoreCase(v.getCustomName())){
				// The interaction is cancelled so the villager's own trading screen does not open
				// alongside the shop.
				e.setCancelled(true);
				// The inventory has no holder (null) and the title "Shop". onClick uses both of
				// these to recognise the menu, so changing either one here means changing it there
				// too.
				Inventory inv = Bukkit.createInventory(null, 36, "Shop");
				
				
				ItemStack item = new ItemStack(Material.DIAMOND_SWORD);
				
				ItemMeta meta = item.getItemMeta();
				ArrayList<String> swordLore = new ArrayList<String>();
				// The prices in the lore are display text only. The amounts actually charged are
				// written separately in onClick and must be kept in step with these.
				swordLore.add("§aPreis: §a50 §cCoin(s)");
				meta.setLore(swordLore);
				meta.setDisplayName("§3Shop Schwert");
				item.setItemMeta(meta);
				
				ItemStack glass = new ItemStack(Material.STAINED_GLASS_PANE);
				ItemMeta glassMeta = item.getItemMeta();
				ArrayList<String> glassLore = new ArrayList<String>();
				glassLore.add("§a");
				glassMeta.setLore(glassLore);
				glassMeta.setDisplayName("§3");
				glass.setItemMeta(glassMeta);
				
				ItemStack helmet = new ItemStack(Material.DIAMOND_HELMET);
				ItemMeta helmetMeta = item.getItemMeta();
				ArrayList<String> helmetLore = new ArrayList<String>();
				helmetLore.add("§aPreis: §a300 §cCoin(s)");
				helmetMeta.setLore(helmetLore);
				helmetMeta.setDisplayName("§3Shop Helm");
				helmet.setItemMeta(helmetMeta);
				
				ItemStack chestplate = new ItemStack(Material.DIAMOND_CHESTPLATE);
				ItemMeta chestplateMeta = item.getItemMeta();
				ArrayList<String> chestplateLore = new ArrayList<String>();
				chestplateLore.add("§aPreis: §a300 §cCoin(s)");
				chestplateMeta.setLore(chestplateLore);
				chestplateMeta.setDisplayName("§3Shop BrustPlatte");
				chestplate.setItemMeta(chestplateMeta);
				
				ItemStack leggings = new ItemStack(Material.DIAMOND_LEGGINGS);
				ItemMeta leggingsMeta = item.getItemMeta();
				ArrayList<String> leggingsLore = new ArrayList<String>();
				leggingsLore.add("§aPreis: §a300 §cCoin(s)");
				leggingsMeta.setLore(leggingsLore);
				leggingsMeta.setDisplayName("§3Shop Hose");
				leggings.setItemMeta(leggingsMeta);
				
				ItemStack boots = new ItemStack(Material.DIAMOND_BOOTS);
				ItemMeta bootsMeta = item.getItemMeta();
				ArrayList<String> bootsLore = new ArrayList<String>();
				bootsLore.add("§aPreis: §a300 §cCoin(s)");
				bootsMeta.setLore(bootsLore);
				bootsMeta.setDisplayName("§3Shop Schuhe");
				boots.setItemMeta(bootsMeta);
				
				ItemStack bow = new ItemStack(Material.BOW);
				ItemMeta bowMeta = item.getItemMeta();
				ArrayList<String> bowLore = new ArrayList<String>();
				bowLore.add("§aPreis: §a15 §cCoin(s)");
				bowMeta.setLore(bowLore);
				bowMeta.setDisplayName("§3Shop Bogen");
				bow.setItemMeta(bowMeta);
				
				ItemStack arrows = new ItemStack(Material.ARROW, 64);
				ItemMeta arrowsMeta = item.getItemMeta();
				ArrayList<String> arrowsLore = new ArrayList<String>();
				arrowsLore.add("§aPreis: §a50 §cCoin(s)");
				arrowsMeta.setLore(arrowsLore);
				arrowsMeta.setDisplayName("§3Shop Pfeile");
				arrows.setItemMeta(arrowsMeta);
				
				// The 36 slots form four rows of nine. Rows one and four (slots 0–8 and 27–35) and
				// the side slots 9, 17, 18 and 26 are filled with glass. The goods sit in slots
				// 10–16: sword, helmet, chestplate, leggings, boots, bow, arrows. Slots 19–25 stay
				// empty.
				inv.setItem(10, item);
				inv.setItem(9, glass);
				inv.setItem(15, bow);
				inv.setItem(17, glass);
				inv.setItem(18, glass);
				inv.setItem(26, glass);
				inv.setItem(0, glass);
				inv.setItem(1, glass);
				inv.setItem(2, glass);
				inv.setItem(3, glass);
				inv.setItem(4, glass);
				inv.setItem(5, glass);
				inv.setItem(6, glass);
				inv.setItem(7, glass);
				inv.setItem(8, glass);
				inv.setItem(16, arrows);
				inv.setItem(12, chestplate);
				inv.setItem(13, leggings);
				inv.setItem(14, boots);
				inv.setItem(11, helmet);
				inv.setItem(27, glass);
				inv.setItem(28, glass);
				inv.setItem(29, glass);
				inv.setItem(30, glass);
				inv.setItem(31, glass);
				inv.setItem(32, glass);
				inv.setItem(33, glass);
				inv.setItem(34, glass);
				inv.setItem(35, glass);
				
				
				p.openInventory(inv);
				p.playSound(p.getEyeLocation(), Sound.LEVEL_UP, 1f, 1f);
				
				
				
			}
			
		}
	}
	
	/**
	 * Rewards go only to kills where the server records a player killer.
	 */
	@EventHandler
	public void onDeath(PlayerDeathEvent e){
		Player victim = e.getEntity();
		Player killer = victim.getKiller();
	
      // getKiller gives null when no player caused the death, and instanceof is false for null, so
      // such deaths skip everything below.
      if(killer instanceof Player){
              // The killer's health is rounded to two decimals and then halved into hearts. For
              // example, 13.456 becomes 1345.6, rounds to 1346, gives 13.46, and is shown as 6.73.
              double herzen = killer.getHealth();
              herzen = herzen * 100;
              herzen = Math.round(herzen);
              herzen = herzen/100;
             
              victim.sendMessage(Main.prefix + "§3Du wurdest von §6" + killer.getName() + " §3mit §e" + herzen/2 + " ❤§3getötet.");
              killer.sendMessage(Main.prefix + "§3Du hast §6 " + victim.getName() +" §3mit §e" + herzen/2 + " ❤§3getötet.");
              killer.sendMessage(Main.prefix + "§a+ 20 Coins");
              // Kill and death statistics go to MySQL, while the 20 coins go to the YAML file, so
              // the two stores are updated separately.
              MySQL.addDeath(victim);
              MySQL.addKill(killer);
              addMoney(killer.getName(), 20);
              killer.playSound(killer.getLocation(), Sound.ORB_PICKUP, 3f, 2f);
              killer.playEffect(killer.getLocation(), Effect.ENDER_SIGNAL, 10);
     
	}
	}
	
	/**
	 * Every click in the shop is cancelled, so no item can be taken out of the menu. Each priced
	 * branch closes the menu before charging, so only one purchase happens per opening.
	 */
	@EventHandler
	public void onClick(InventoryClickEvent e){
		Player p = (Player) e.getWhoClicked();
		// Requiring a null holder as well as the title keeps real containers that happen to be
		// named Shop, which do have a holder, out of this handler.
		if(!e.getInventory().getName().equalsIgnoreCase("Shop") || e.getInventory().getHolder() != null){
			return;
		}
		// The click is cancelled before the slot checks, so clicks outside the window and in the
		// player's own inventory are blocked too while the shop is open.
		e.setCancelled(true);
		// Clicks outside the inventory window have no item, and clicks below the shop are in the
		// player's own inventory.
		if(e.getCurrentItem() == null || e.getRawSlot() >= e.getInventory().getSize()){
			return;
		}
		// The branches are matched by item type alone, not by display name. An item whose type
		// matches none of them, such as one in an empty slot, leaves the click cancelled and does
		// nothing else.
		if(e.getInventory().getName().equalsIgnoreCase("Shop") && e.getCurrentItem().getType() == Material.DIAMOND_SWORD){
			p.closeInventory();
			// The balance is checked, then debited, then the item is given. The balance shown
			// afterwards is read back from the file after the debit.
			if(hasEnoughMoney(p.getName(), 50)){
				removeMoney(p.getName(), 50);
				p.getInventory().addItem(new ItemStack(Material.DIAMOND_SWORD));
				p.sendMessage("§8┃ §6SkyPvP §8┃ §aKauf erfolgreich abgeschlossen! §aDu hast jetzt noch " + getMoney(p.getName()) + " §cCoin(s)");
			}else{
				p.sendMessage("§8┃ §6SkyPvP §8┃ §cDu hast nicht genügend coins!");
			}
			
		}
		// Clicking any glass pane simply closes the menu.
		if(e.getInventory().getName().equalsIgnoreCase("Shop") && e.getCurrentItem().getType() == Material.STAINED_GLASS_PANE){
			p.closeInventory();
		}
		if(e.getInventory().getName().equalsIgnoreCase("Shop") && e.getCurrentItem().getType() == Material.DIAMOND_HELMET){
			p.closeInventory();
			if(hasEnoughMoney(p.getName(), 300)){
				removeMoney(p.getName(), 300);
				p.getInventory().addItem(new ItemStack(Material.DIAMOND_HELMET));
				p.sendMessage("§8┃ §6SkyPvP §8┃ §aKauf erfolgreich abgeschlossen! §aDu hast jetzt noch " + getMoney(p.getName()) + " §cCoin(s)");
			}else{
				p.sendMessage("§8┃ §6SkyPvP §8┃ §cDu hast nicht genügend coins!");
			}
			
		}
		if(e.getInventory().getName().equalsIgnoreCase("Shop") && e.getCurrentItem().getType() == Material.DIAMOND_CHESTPLATE){
			p.closeInventory();
			if(hasEnoughMoney(p.getName(), 300)){
				removeMoney(p.getName(), 300);
				p.getInventory().addItem(new ItemStack(Material.DIAMOND_CHESTPLATE));
				p.sendMessage("§8┃ §6SkyPvP §8┃ §aKauf erfolgreich abgeschlossen! §aDu hast jetzt noch " + getMoney(p.getName()) + " §cCoin(s)");
			}else{
				p.sendMessage("§8┃ §6SkyPvP §8┃ §cDu hast nicht genügend coins!");
			}
		}
		if(e.getInventory().getName().equalsIgnoreCase("Shop") && e.getCurrentItem().getType() == Material.DIAMOND_LEGGINGS){
			p.closeInventory();
			if(hasEnoughMoney(p.getName(), 300)){
				removeMoney(p.getName(), 300);
				p.getInventory().addItem(new ItemStack(Material.DIAMOND_LEGGINGS));
				p.sendMessage("§8┃ §6SkyPvP §8┃ §aKauf erfolgreich abgeschlossen! §aDu hast jetzt noch " + getMoney(p.getName()) + " §cCoin(s)");
			}else{
				p.sendMessage("§8┃ §6SkyPvP §8┃ §cDu hast nicht genügend coins!");
			}
		}
		if(e.getInventory().getName().equalsIgnoreCase("Shop") && e.getCurrentItem().getType() == Material.DIAMOND_BOOTS){
			p.closeInventory();
			if(hasEnoughMoney(p.getName(), 300)){
				removeMoney(p.getName(), 300);
				p.getInventory().addItem(new ItemStack(Material.DIAMOND_BOOTS));
				p.sendMessage("§8┃ §6SkyPvP §8┃ §aKauf erfolgreich abgeschlossen! §aDu hast jetzt noch " + getMoney(p.getName()) + " §cCoin(s)");
			}else{
				p.sendMessage("§8┃ §6SkyPvP §8┃ §cDu hast nicht genügend coins!");
			}
		}
		if(e.getInventory().getName().equalsIgnoreCase("Shop") && e.getCurrentItem().getType() == Material.BOW){
			p.closeInventory();
			if(hasEnoughMoney(p.getName(), 15)){
				removeMoney(p.getName(), 15);
				p.getInventory().addItem(new ItemStack(Material.BOW));
				p.sendMessage("§8┃ §6SkyPvP §8┃ §aKauf erfolgreich abgeschlossen! §aDu hast jetzt noch " + getMoney(p.getName()) + " §cCoin(s)");
			}else{
				p.sendMessage("§8┃ §6SkyPvP §8┃ §cDu hast nicht genügend coins!");
			}
		}
		if(e.getInventory().getName().equalsIgnoreCase("Shop") && e.getCurrentItem().getType() == Material.ARROW){
			p.closeInventory();
			if(hasEnoughMoney(p.getName(), 50)){
				removeMoney(p.getName(), 50);
				// Arrows are the only good sold as a stack: 64 for 50 coins.
				p.getInventory().addItem(new ItemStack(Material.ARROW,64));
				p.sendMessage("§8┃ §6SkyPvP §8┃ §aKauf erfolgreich abgeschlossen! §aDu hast jetzt noch " + getMoney(p.getName()) + " §cCoin(s)");
			}else{
				p.sendMessage("§8┃ §6SkyPvP §8┃ §cDu hast nicht genügend coins!");
			}
		}
	}
}
