package me.Cyrador.SkyPvP.MySQL;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import me.Cyrador.SkyPvP.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * The stats database: one connection, opened with the MySQL section of Main.cfg, and table 1vs1
 * with each player's name, kills and deaths.
 */
public class MySQL {
	
	/**
	 * Null until connect succeeds; registerPlayer, addKill, addDeath and the getters use it
	 * without checking, so they need a connection.
	 */
	public static Connection connection;
	
	public static void connect() {
		if(!isConnected()) {
			try {
				connection = DriverManager.getConnection("jdbc:mysql://" + Main.cfg.getString("MySQL.host") + ":" + Main.cfg.getInt("MySQL.port") + "/" + Main.cfg.getString("MySQL.database"), Main.cfg.getString("MySQL.user"), Main.cfg.getString("MySQL.password"));
			} catch (SQLException e) {
				// On failure, connection stays null, so isConnected stays false.
				Bukkit.getConsoleSender().sendMessage(Main.prefix + "§cMySQL: " + e.getMessage());
			}
		}
	}
	
	public static void disconnect() {
		if(isConnected()) {
			try {
				connection.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// Cleared even when close fails, so connect opens a new one.
			connection = null;
		}
	}
	
	public static boolean isConnected() {
		return connection != null;
	}
	
	public static void createTableIfNotExists() {
		if(isConnected()) {
			update("CREATE TABLE IF NOT EXISTS 1vs1 (Spielername VARCHAR(100), Kills INT, Deaths INT)");
		}
	}
	
	/** Every join calls this: only a name without a row gets one, with 0 kills and 0 deaths. */
	public static void registerPlayer(Player p) {
		if(!isUserExisting(p.getName())) {
			update("INSERT INTO 1vs1 (Spielername, Kills, Deaths) VALUES (?, 0, 0)", p.getName());
		}
	}
	
	public static void addKill(Player p) {
		update("UPDATE 1vs1 SET Kills = Kills + 1 WHERE Spielername = ?", p.getName());
	}
	
	public static void addDeath(Player p) {
		update("UPDATE 1vs1 SET Deaths = Deaths + 1 WHERE Spielername = ?", p.getName());
	}
	
	public static boolean isUserExisting(String name) {
		return getPlayer(name) != null;
	}
	
	/** The name as it is stored, or null. */
	public static String getPlayer(String name) {
		Object stored = get("SELECT Spielername FROM 1vs1 WHERE Spielername = ?", name);
		return stored == null ? null : stored.toString();
	}
	
	/** 1 + the number of players with more kills. */
	public static int getRank(String name) {
		// Ties share a rank: with kills 5, 3, 3, both players on 3 are #2. A name without a row
		// compares with NULL and gets #1.
		return getInt("SELECT COUNT(*) FROM 1vs1 WHERE Kills > (SELECT Kills FROM 1vs1 WHERE Spielername = ?)", name) + 1;
	}
	
	public static int getKills(String name) {
		return getInt("SELECT Kills FROM 1vs1 WHERE Spielername = ?", name);
	}
	
	public static int getDeaths(String name) {
		return getInt("SELECT Deaths FROM 1vs1 WHERE Spielername = ?", name);
	}
	
	/** Kills / deaths rounded to two places; the kills alone when there are no deaths. */
	public static double getKD(String name) {
		int kills = getKills(name);
		int deaths = getDeaths(name);
		if(deaths == 0) {
			return kills;
		}
		// 2 kills and 3 deaths give round(66.67) / 100 = 0.67.
		return Math.round(kills * 100.0 / deaths) / 100.0;
	}
	
	public static int getRank(Player p) {
		return getRank(p.getName());
	}
	
	public static int getKills(Player p) {
		return getKills(p.getName());
	}
	
	public static int getDeaths(Player p) {
		return getDeaths(p.getName());
	}
	
	public static double getKD(Player p) {
		return getKD(p.getName());
	}
	
	private static void update(String sql, String... values) {
		try (PreparedStatement ps = connection.prepareStatement(sql)) {
			for(int i = 0; i < values.length; i++) {
				// JDBC counts parameters from 1, so values[0] fills the first ?.
				ps.setString(i + 1, values[i]);
			}
			ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/** The first column of the first row, or null when there is none. */
	private static Object get(String sql, String name) {
		try (PreparedStatement ps = connection.prepareStatement(sql)) {
			ps.setString(1, name);
			ResultSet result = ps.executeQuery();
			return result.next() ? result.getObject(1) : null;
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	private static int getInt(String sql, String name) {
		Object value = get(sql, name);
		// Going through Number accepts any numeric column type, COUNT(*) included; no row gives 0.
		return value == null ? 0 : ((Number) value).intValue();
	}
}
