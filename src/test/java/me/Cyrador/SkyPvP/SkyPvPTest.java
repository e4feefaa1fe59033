/*
 * Integration tests for the plugin. Before each test a fresh config.yml is copied into
 * plugins/SkyPvP, money.yml is removed, Main's static state is reset, stdout is captured and the
 * server is started, which connects MySQL so that table 1vs1 can be emptied. Each test feeds
 * console lines through run, which hands them to Console.line one at a time and then checks the
 * captured output. After each test the plugin is disabled and stdout is restored. The tests
 * therefore need a reachable database with the config's connection data.
 */
package me.Cyrador.SkyPvP;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.ResultSet;

import me.Cyrador.SkyPvP.Main.Main;
import me.Cyrador.SkyPvP.MySQL.MySQL;

import org.bukkit.Bukkit;
import org.bukkit.Console;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Each test runs the plugin in the stand-in server, as the README starts it, against MariaDB with
 * the data of src/main/resources/config.yml, and gives it console lines.
 */
public class SkyPvPTest {
	/**
	 * Kept so that stop can restore the real stdout after each capture.
	 */
	private static final PrintStream STDOUT = System.out;
	/**
	 * This is the coin store the plugin writes; tests read it back with YamlConfiguration, and
	 * some expect it to be absent.
	 */
	private static final File MONEY = new File("plugins/SkyPvP/money.yml");
	/**
	 * JUnit makes one instance per test method, so each test gets a fresh buffer for everything
	 * printed while System.out points at it.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@Before
	public void start() throws Exception {
		// Main.cfg is read when Main is first loaded, so config.yml goes in place before that.
		new File("plugins/SkyPvP").mkdirs();
		Files.copy(Paths.get("src/main/resources/config.yml"), Paths.get("plugins/SkyPvP/config.yml"), StandardCopyOption.REPLACE_EXISTING);
		// Deleting the file makes every test start with no coins for anyone; on a missing file,
		// delete just returns false.
		MONEY.delete();
		// Reloads Main.cfg from the fresh copy, since the static field may still hold values such
		// as Spawn that an earlier test set.
		Main.cfg = YamlConfiguration.loadConfiguration(Main.file);
		// The cooldown maps and the mute flag are static, so without these resets a /stats or
		// /globalmute in one test would carry into the next.
		Main.statscd.clear();
		Main.topcd.clear();
		Main.globalmute = false;
		// The redirect happens before Console.start, so the plugin's enable messages, such as the
		// MySQL connect notice, land in the buffer.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Console.start();
		// This runs after start because the connection exists only once the plugin has connected;
		// emptying the table keeps kill and rank counts separate for each test.
		MySQL.connection.createStatement().executeUpdate("DELETE FROM 1vs1");
	}

	@After
	public void stop() {
		// Disabling the plugin is expected to close the MySQL connection, as
		// startConnectsCreatesTableAndStops checks.
		Console.stop();
		System.setOut(STDOUT);
	}

	/** Runs the console lines, checks that the server printed each part, and gives all it printed. */
	private String run(String lines, String... parts) throws Exception {
		// Lines run in order, and Console.line waits for each line's async tasks, so the buffer is
		// complete before the checks.
		for(String line : lines.split("\n")) {
			Console.line(line);
		}
		// The buffer is never reset, so a second run in the same test returns the first run's
		// output as well.
		String printed = out.toString("UTF-8");
		for(String part : parts) {
			assertThat(printed, containsString(part));
		}
		return printed;
	}

	@Test
	public void startConnectsCreatesTableAndStops() throws Exception {
		// An empty line does nothing, so this only checks what start printed.
		run("", "MySQL: Verbunden");
		// The query throws if the table was not created.
		MySQL.connection.createStatement().executeQuery("SELECT Spielername, Kills, Deaths FROM 1vs1");
		Console.stop();
		assertFalse(MySQL.isConnected());
		// The buffer still holds the start output; this checks the disable message that stop just
		// printed.
		run("", "SkyPvP Version: 1.0 Deaktiviert.");
	}

	@Test
	public void firstStartWritesConfigAndDisablesWithoutDatabase() throws Exception {
		// The server is stopped first so the config file can be deleted, then restarted with an
		// empty Main.cfg to act like a first start.
		Console.stop();
		Files.delete(Main.file.toPath());
		Main.cfg = YamlConfiguration.loadConfiguration(Main.file);
		Console.start();
		// With no database the plugin disables itself, so the op's /skypvp gets only the
		// disabled-plugin reply.
		String out = run("join Alex op\nAlex: /skypvp", "MySQL daten eintragen", "[Alex] Plugin SkyPvP is disabled.");
		assertThat(out, not(containsString("Exception")));
		// The plugin is expected to write default MySQL settings, with host localhost, when
		// config.yml is missing.
		assertEquals("localhost", YamlConfiguration.loadConfiguration(Main.file).getString("MySQL.host"));
	}

	@Test
	public void skypvpMenus() throws Exception {
		// The last line has no player name, so it runs /skypvp from the console.
		String out = run("join Alex\nAlex: /skypvp\nAlex: /skypvp help\nAlex: /skypvp admin\nAlex: /skypvp money\n/skypvp", "[Alex]  SkyPvP Version: 1.0",
				"[Alex]  ➤ /kitlist - Zeigt", "[Alex]  ➤ /globalmute - Aktiviert", "[Alex]  ➤ /money set <Spieler>", "\nDu musst ein Spieler sein.\n");
		assertThat(out, not(containsString("[Alex] /skypvp")));
	}

	@Test
	public void moneyShowsAddsRemovesAndSets() throws Exception {
		// Worked sum for Bob: 50 added and 20 removed gives 30, and 5 more from the console gives
		// 35; /money set replaces Alex's balance with 7.
		run("join Alex op\njoin Bob\nAlex: /money add Bob 50\nAlex: /money remove Bob 20\n/money add Bob 5\nBob: /money\nAlex: /money set Alex 7", "[Bob] ┃ SkyPvP ┃ Deine Coins: 35");
		assertEquals(7, YamlConfiguration.loadConfiguration(MONEY).getInt("Alex.money"));
	}

	@Test
	public void moneyNeedsCoinsAddAndKnownWords() throws Exception {
		// Bob is not op, so his add is refused, and "give" is not a known word, so the admin gets
		// the usage; neither writes money.yml.
		run("join Alex op\njoin Bob\nBob: /money add Bob 50\nAlex: /money give Bob 5", "[Bob] ┃ SkyPvP ┃ Keine Rechte!", "[Alex] ┃ SkyPvP ┃ /money set <Spieler> <Anzahl>");
		assertFalse(MONEY.exists());
	}

	@Test
	public void setshopAndBuy() throws Exception {
		// Bob has 60 coins, right-clicks the villager with entity id 3 and clicks slot 10, the
		// diamond sword; having 10 left means it cost 50.
		run("join Alex op\njoin Bob\nAlex: /setshop\nAlex: /money set Bob 60\nrightclick Bob 3\nclick Bob 10", "VILLAGER spawned with id 3", "Bob opened Shop (36 slots)",
				"Bob received 1 DIAMOND_SWORD", "[Bob] ┃ SkyPvP ┃ Kauf erfolgreich abgeschlossen! Du hast jetzt noch 10 Coin(s)");
	}

	@Test
	public void shopRefusesTooFewCoinsClosesOnGlassAndProtectsItsVillager() throws Exception {
		// 299 coins are too few for slot 11; clicking slot 0 closes the shop, and damage to the
		// villager is cancelled.
		String out = run("join Alex op\njoin Bob\nAlex: /setshop\nAlex: /money set Bob 299\nrightclick Bob 3\nclick Bob 11\nrightclick Bob 3\nclick Bob 0\ndamage 3 ENTITY_ATTACK 5",
				"[Bob] ┃ SkyPvP ┃ Du hast nicht genügend coins!", "Bob closed Shop\nInventoryClickEvent cancelled\nEntityDamageEvent cancelled");
		assertThat(out, not(containsString("received")));
	}

	@Test
	public void killRewardsTheKillerAndCountsInMySQL() throws Exception {
		// Alex takes 3.5 damage first, so his health drops from 20 to 16.5, which halved gives the
		// 8.25 hearts in both messages; the last line kills Alex with no killer.
		run("join Alex\njoin Bob\ndamage Alex ENTITY_ATTACK 3.5\nkill Bob Alex\nkill Alex", "[Bob] ┃ SkyPvP ┃ Du wurdest von Alex mit 8.25 ❤getötet.",
				"[Alex] ┃ SkyPvP ┃ Du hast  Bob mit 8.25 ❤getötet.", "Alex hears ORB_PICKUP\nAlex sees ENDER_SIGNAL");
		// One kill gives Alex 20 coins; his own death had no killer and is not counted, so his
		// deaths stay 0.
		assertEquals(20, YamlConfiguration.loadConfiguration(MONEY).getInt("Alex.money"));
		assertEquals(1, MySQL.getKills("Alex"));
		assertEquals(1, MySQL.getDeaths("Bob"));
		assertEquals(0, MySQL.getDeaths("Alex"));
	}

	@Test
	public void statsOfSelfOnlineAndStoredPlayers() throws Exception {
		// Alex's stats are requested by himself, by Bob while Alex is online, and by Carl in lower
		// case after Alex has left; the bare /stats comes from the console.
		String out = run("join Alex\njoin Bob\njoin Carl\nkill Bob Alex\nAlex: /stats\nBob: /stats Alex\nquit Alex\nCarl: /stats alex\n/stats",
				"\n┃ SkyPvP ┃ Du musst ein Spieler sein, um diesen Befehl zu verwenden.");
		for(String p : new String[] {"[Alex]", "[Bob]", "[Carl]"}) {
			// K/D 1.0 follows from zero deaths, where getKD returns the kills alone.
			assertThat(out, containsString(p + " ┃ SkyPvP ┃ Spieler » Alex\n" + p + " ┃ SkyPvP ┃ Rang » #1\n" + p + " ┃ SkyPvP ┃ Kills » 1\n" + p
					+ " ┃ SkyPvP ┃ Tode » 0\n" + p + " ┃ SkyPvP ┃ K/D » 1.0"));
		}
	}

	@Test
	public void statsRankKdAndUnknownNames() throws Exception {
		// Alex ends with 2 kills and 3 deaths, and Bob has 3 kills, so Alex is rank #2, and 2/3
		// rounds to 0.67.
		run("join Alex\njoin Bob\nkill Bob Alex\nkill Bob Alex\nkill Alex Bob\nkill Alex Bob\nkill Alex Bob\nAlex: /stats\nBob: /stats Nobody", "[Alex] ┃ SkyPvP ┃ Rang » #2",
				"[Alex] ┃ SkyPvP ┃ K/D » 0.67", "[Bob] ┃ SkyPvP ┃ Der Spieler Nobody ist nicht in der Datenbank registriert.");
	}

	@Test
	public void statsAndTopCooldownsLastFiveSeconds() throws Exception {
		String out = run("join Alex\nAlex: /stats\nAlex: /top\nAlex: /stats\nAlex: /top");
		// The two refused calls split the text into three parts.
		assertEquals(3, out.split("nur alle 5 Sekunden").length);
		// Waits past the 5-second cooldown with a 200 ms margin.
		Thread.sleep(5200);
		out = run("Alex: /stats\nAlex: /top");
		assertEquals(3, out.split("Rang » #1").length);
		// Each count includes one line from the first run, which the buffer still holds, and one
		// from this run.
		assertEquals(3, out.split("Top 10").length);
	}

	@Test
	public void topListsTheTenBestFromMySQL() throws Exception {
		// Eleven players make one more than the list shows.
		for(int i = 1; i <= 11; i++) {
			run("join P" + i);
		}
		// P7's single kill puts him at #1, and "now" is not a known /top argument.
		String out = run("kill P1 P7\nP1: /top\nP2: /top now", "[P1] ┃ SkyPvP ┃ #1 » P7 » 1 Kills", "[P1] ┃ SkyPvP ┃ #10 »", "[P2] ┃ SkyPvP ┃ Dieser Befehl existiert nicht.");
		assertThat(out, not(containsString("#11 »")));
	}

	@Test
	public void setspawnStoresTheSpawnThatSpawnTeleportsTo() throws Exception {
		// The first /spawn finds nothing stored; then the spawn is set in the newly made world
		// arena and used from world.
		String out = run("join Alex op\nAlex: /spawn\nAlex: /world create arena\nAlex: /world tp arena\nAlex: /setspawn\nAlex: /world tp world\nAlex: /spawn",
				"[Alex] ┃ SkyPvP ┃ Es wurde noch kein Spawn gesetzt.");
		assertEquals("arena", YamlConfiguration.loadConfiguration(Main.file).getString("Spawn.world"));
		// The stored spawn is arena's spawn point, 0/64/0 facing 0/0, where /world tp put the
		// player.
		assertThat(out, containsString("Alex teleported to arena 0.0/64.0/0.0 0.0/0.0\n[Alex] ┃ SkyPvP ┃ Du wurdest zum Spawn teleportiert.\n"));
	}

	@Test
	public void fixTeleportsToWhereThePlayerStands() throws Exception {
		// A player who has just joined stands at world's spawn, 0/64/0, so /fix teleports him to
		// that same point.
		run("join Alex\nAlex: /fix", "Alex teleported to world 0.0/64.0/0.0 0.0/0.0\n[Alex] ┃ SkyPvP ┃ Du wurdest gefixt.");
	}

	@Test
	public void worldHelpCreateAndTp() throws Exception {
		// nowhere was never created, so getWorld gives null and the player is told it does not
		// exist.
		run("join Alex op\nAlex: /world help\nAlex: /world create arena\nAlex: /world tp arena\nAlex: /world tp nowhere", "[Alex]  ➤ /world create <Name>",
				"world arena created", "Alex teleported to arena", "[Alex] ┃ SkyPvP ┃ Die Welt nowhere existiert nicht.");
	}

	@Test
	public void listCountsOnlinePlayers() throws Exception {
		run("join Alex\njoin Bob\nBob: /list", "[Bob] ┃ SkyPvP ┃ Es sind 2 Spieler online.");
	}

	@Test
	public void gmSetsTheGameModeOrShowsItsUsage() throws Exception {
		// 4 fails the [0-3] check and gets the usage line.
		run("join Alex op\nAlex: /gm 1\nAlex: /gm 4", "Alex game mode CREATIVE", "[Alex] ┃ SkyPvP ┃ /gm <0|1|2|3>");
	}

	@Test
	public void adminCommandsNeedSkypvpAdmin() throws Exception {
		String out = run("join Bob\nBob: /setspawn\nBob: /gm 1\nBob: /cc\nBob: /world help\nBob: /setshop\nBob: /tp Bob\nBob: /globalmute");
		// Bob joined without op, and the seven refused commands split the output into eight parts.
		assertEquals(8, out.split("Leider hast du dazu keine Rechte.").length);
	}

	@Test
	public void ccClearsEveryChat() throws Exception {
		String out = run("join Alex op\njoin Bob\nAlex: /cc", "[Bob] ┃ SkyPvP ┃ Der Chat wurde von Alex geleert.");
		// 100 blank lines to Bob give 101 pieces; the limit of -1 keeps a trailing empty piece.
		assertEquals(101, out.split("\\[Bob\\] \n", -1).length);
	}

	@Test
	public void globalmuteBlocksChatButNotForAdmins() throws Exception {
		// While the mute is on, Bob's line is cancelled and he is told why, Alex's line still goes
		// out because he is op, and after the second toggle Bob's line goes through.
		String out = run("join Alex op\njoin Bob\nAlex: /globalmute\nBob: hi\nAlex: hello\nAlex: /globalmute\nBob: back",
				"[Bob] ┃ SkyPvP ┃ Der GlobalMute ist aktiviert.\nAsyncPlayerChatEvent cancelled", "[Bob] Alex: hello", "[Alex] Bob: back");
		assertThat(out, not(containsString("Bob: hi")));
	}

	@Test
	public void tpToAnOnlinePlayer() throws Exception {
		run("join Alex op\njoin Bob\nAlex: /tp Bob\nAlex: /tp Nobody", "Alex teleported to world", "[Alex] ┃ SkyPvP ┃ Der Spieler Nobody ist nicht online.");
	}

	@Test
	public void kitGivesItsItemsAndKitlistNamesThem() throws Exception {
		run("join Alex\nAlex: /kit starter\nAlex: /kit Nope\nAlex: /kitlist", "Alex received 1 IRON_SWORD\nAlex received 1 BOW\nAlex received 32 ARROW",
				"[Alex] ┃ SkyPvP ┃ /kit <Name> - Alle Kits: /kitlist", "[Alex] ┃ SkyPvP ┃ Kits: Starter, Tank");
	}

	@Test
	public void worldRules() throws Exception {
		// Bob, who is not op, may not break or place blocks, while op Alex may break; fall damage
		// is cancelled, and the weather event sets world's spawn limits to 0 before being
		// cancelled.
		String out = run("join Alex op\njoin Bob\nbreak Bob\nplace Bob\nbreak Alex\ndamage Bob FALL 5\nweather\nquit Bob\njoin Bob",
				"[Bob] ┃ SkyPvP ┃ Du darfst keine Blöcke Abbauen.\nBlockBreakEvent cancelled", "[Bob] ┃ SkyPvP ┃ Du darfst keine Blöcke Platzieren.\nBlockPlaceEvent cancelled",
				"BlockBreakEvent not cancelled", "EntityDamageEvent cancelled", "world: animal spawn limit 0\nworld: monster spawn limit 0\nWeatherChangeEvent cancelled");
		// Join and quit messages are suppressed, so neither "joined the game" nor "left the game"
		// is printed.
		assertThat(out, not(containsString("the game")));
		// Every join registers, once a name.
		ResultSet rows = MySQL.connection.createStatement().executeQuery("SELECT COUNT(*) FROM 1vs1");
		rows.next();
		// Two rows, for Alex and Bob, even though Bob joined twice.
		assertEquals(2, rows.getInt(1));
	}

	@Test
	public void freeFramesGiveTheirItemButNotInCreative() throws Exception {
		// Bob, in survival, opens the frame and takes a bow; Alex, in creative after /gm 1, opens
		// nothing.
		String out = run("join Alex op\njoin Bob\nframe BOW\nrightclick Bob 3\nclick Bob 0\nAlex: /gm 1\nrightclick Alex 3", "Bob opened FreeFrame (27 slots)", "Bob received 1 BOW");
		assertThat(out, not(containsString("Alex opened")));
	}

	@Test
	public void sendAsksBungeeCordToConnect() throws Exception {
		run("join Alex");
		Player alex = Bukkit.getPlayer("Alex");
		Main.send(alex, "lobby");
		assertEquals("BungeeCord", alex.pluginMessages.get(0)[0]);
		// The payload is expected to hold two UTF strings in order: Connect, then the target
		// server name.
		DataInputStream in = new DataInputStream(new ByteArrayInputStream((byte[]) alex.pluginMessages.get(0)[1]));
		assertEquals("Connect", in.readUTF());
		assertEquals("lobby", in.readUTF());
	}
}
