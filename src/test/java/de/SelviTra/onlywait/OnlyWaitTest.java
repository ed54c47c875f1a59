package de.SelviTra.onlywait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.SelviTra.onlywait.api.OnlyWaitAPI;
import de.SelviTra.onlywait.filemanager.ConfigManager;
import de.SelviTra.onlywait.main.Main;
import de.SelviTra.onlywait.utils.Updater;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.StandInServer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

/**
 * Each job of the plug-in, started as the server starts it, in an empty server folder under target/.
 */
public class OnlyWaitTest {

	/**
	 * Prefix the plug-in puts in front of its chat replies while config.yml holds the default
	 * prefix; the & codes written in the file appear here as § codes.
	 */
	private static final String PREFIX = "§4§lOnlyWait §8>> §7";
	/**
	 * Usage line that PluginCommand.execute sends after the handler returns false, so every
	 * refused command ends with it.
	 */
	private static final String USAGE = "/maintenance [add|remove <player>]";

	/**
	 * Replaced in each test; constructing it also makes it the server that Bukkit's static methods
	 * answer for.
	 */
	private StandInServer server;

	@Before
	public void startInEmptyFolder() throws Exception {
		Path plugins = Paths.get("plugins");
		if (Files.exists(plugins)) {
			try (Stream<Path> files = Files.walk(plugins)) {
				// Reverse order puts children before their parents, so each folder is already
				// empty when its delete runs; a config.yml left from an earlier test would hide
				// the defaults that the tests check.
				files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
		server = new StandInServer();
		// The test class loader supplies plugin.yml and the main class; onEnable runs here and
		// writes config.yml, which every test reads afterwards.
		server.load(getClass().getClassLoader());
	}

	private static String config() throws IOException {
		// Returns raw text, so assertions match the YAML as written to disk rather than values
		// parsed back.
		return new String(Files.readAllBytes(Paths.get("plugins/OnlyWait/config.yml")), StandardCharsets.UTF_8);
	}

	/** An operator, online. */
	private Player admin() {
		server.run("op Admin");
		server.join("Admin");
		return Bukkit.getPlayer("Admin");
	}

	private static String last(Player player) {
		// Most recent message; throws IndexOutOfBoundsException if the player has received
		// nothing.
		return player.received.get(player.received.size() - 1);
	}

	private static String name(ItemStack item) {
		return item.getItemMeta().getDisplayName();
	}

	@Test
	public void startWritesDefaultsAndEveryCommandNameReachesTheHandler() throws IOException {
		assertTrue(config().contains("maintenance: false"));
		assertTrue(config().contains("prefix: '&4&lOnlyWait &8>> &7'"));
		for (String name : new String[] { "maintenance", "m", "wartung", "w" }) {
			List<String> console = new ArrayList<>();
			// The console sender is a lambda, not a Player, so each of the four aliases has to
			// reach the same handler to get the player-only refusal as its first line.
			Bukkit.dispatchCommand(console::add, name);
			assertEquals("§4§lOnlyWait §8>> §7You must be a player", console.get(0));
		}
	}

	@Test
	public void commandOpensThePanel() {
		Player admin = admin();
		server.run("Admin: /maintenance");
		Inventory panel = admin.getOpenInventory();
		assertEquals("§4§lOnlyWait", panel.getTitle());
		assertEquals(InventoryType.DISPENSER, panel.getType());
		// The dispenser view has 9 slots: the even slots 0, 2, 4, 6 and 8 hold filler panes, and
		// the odd slots hold the four buttons checked below.
		for (int slot = 0; slot < 9; slot += 2) {
			assertEquals(Material.STAINED_GLASS_PANE, panel.getItem(slot).getType());
		}
		assertEquals(Arrays.asList(Material.GOLD_BLOCK, Material.REDSTONE_BLOCK, Material.EMERALD_BLOCK, Material.ENDER_PEARL),
				Arrays.asList(panel.getItem(1).getType(), panel.getItem(3).getType(), panel.getItem(5).getType(), panel.getItem(7).getType()));
		assertEquals(Arrays.asList("§4§lConfig reset", "§4Off", "§aOn", "§eReload Config"),
				Arrays.asList(name(panel.getItem(1)), name(panel.getItem(3)), name(panel.getItem(5)), name(panel.getItem(7))));
	}

	@Test
	public void addAndRemoveEditTheAllowedList() throws IOException {
		Player admin = admin();
		server.join("Bob");
		String bob = Bukkit.getPlayer("Bob").getUniqueId().toString();
		// The list stores Bob's UUID string, not his name, both in memory and in the file.
		server.run("Admin: /maintenance add Bob");
		assertEquals(PREFIX + "The player Bob can now join the server in maintenance", last(admin));
		assertEquals(Arrays.asList(bob), Main.instance.players);
		assertTrue(config().contains("- " + bob));
		server.run("Admin: /m remove Bob");
		assertEquals(PREFIX + "The player Bob can't enter the server anymore in maintenance now", last(admin));
		assertTrue(Main.instance.players.isEmpty());
		// Once the list is empty, the YAML dumper writes it in flow style as [].
		assertTrue(config().contains("allowed-players: []"));
	}

	@Test
	public void commandErrorsAnswerAndShowTheUsage() {
		Player admin = admin();
		server.join("Bob");
		// Each row is arguments and the expected error; an error followed by USAGE shows that the
		// handler returned false. The bare "add" has no player name, so it gets the usage text.
		String[][] replies = {
				{ "add Nobody", "The specified player is not online" },
				{ "remove Bob", "This player cannot enter the server during maintenance" },
				{ "kick Bob", "Usage §4/maintenance §7or §4/maintenance <add/remove> <player>" },
				{ "add", "Usage §4/maintenance §7or §4/maintenance <add/remove> <player>" } };
		for (String[] reply : replies) {
			admin.received.clear();
			server.run("Admin: /maintenance " + reply[0]);
			assertEquals(Arrays.asList(PREFIX + reply[1], USAGE), admin.received);
		}
		server.run("Admin: /maintenance add Bob");
		server.run("Admin: /maintenance add Bob");
		// Index size-2 because USAGE follows the refusal; the duplicate add must leave exactly one
		// entry.
		assertEquals(PREFIX + "This player can join the server already in maintenance", admin.received.get(admin.received.size() - 2));
		assertEquals(1, Main.instance.players.size());
		// Bob is not an operator, so he is refused and no panel opens.
		server.run("Bob: /maintenance");
		assertEquals(Arrays.asList(PREFIX + "You are missing the following right (§6onlywait.command.use§7)", USAGE),
				Bukkit.getPlayer("Bob").received);
		assertNull(Bukkit.getPlayer("Bob").getOpenInventory());
	}

	@Test
	public void panelClicksSwitchResetAndReload() throws IOException {
		Player admin = admin();
		server.run("Admin: /maintenance");
		// click returns whether the event was cancelled; slot 5 is the "On" button.
		assertTrue(server.click("Admin", 5));
		assertTrue(Main.instance.wartung);
		assertTrue(config().contains("maintenance: true"));
		// Handled once: by Inventory_Listener alone.
		assertEquals(Arrays.asList(PREFIX + "Maintenance work has been activated"), admin.received);
		server.run("Admin: /maintenance");
		assertTrue(server.click("Admin", 3));
		assertFalse(Main.instance.wartung);
		assertTrue(config().contains("maintenance: false"));
		assertEquals(PREFIX + "The maintenance work was lifted", last(admin));

		Path file = Paths.get("plugins/OnlyWait/config.yml");
		// Changing the prefix on disk shows that reload rereads the file: the reply at 183 already
		// carries the edited prefix.
		Files.write(file, config().replace("OnlyWait &8>>", "Edited &8>>").getBytes(StandardCharsets.UTF_8));
		server.run("Admin: /maintenance");
		assertTrue(server.click("Admin", 7));
		assertEquals("§4§lEdited §8>> §7The Config has been reloaded", last(admin));

		server.join("Bob");
		server.run("Admin: /maintenance add Bob");
		server.run("Admin: /maintenance");
		// The reset reply carries the default prefix again, so the file was restored before the
		// message was built; the allowed list is emptied and the panel is closed.
		assertTrue(server.click("Admin", 1));
		assertEquals(PREFIX + "Config has been reseted", last(admin));
		assertTrue(config().contains("OnlyWait &8>>"));
		assertTrue(Main.instance.players.isEmpty());
		assertNull(admin.getOpenInventory());

		server.run("Admin: /maintenance");
		// A filler pane in the panel is cancelled too, while an inventory that is not the panel is
		// left alone, even with an emerald block in slot 5.
		assertTrue(server.click("Admin", 0));
		Inventory other = Bukkit.createInventory(null, InventoryType.DISPENSER, "Chest");
		other.setItem(5, new ItemStack(Material.EMERALD_BLOCK, 1));
		admin.openInventory(other);
		assertFalse(server.click("Admin", 5));
		assertFalse(Main.instance.wartung);
	}

	@Test
	public void maintenanceRefusesAllButAllowedAndWhitelistedPlayers() {
		// Before maintenance anyone may join; Stranger quits so that the join at 214 goes through
		// the login check again.
		assertNull(server.join("Stranger"));
		server.run("quit Stranger");
		admin();
		server.join("Bob");
		server.run("Admin: /maintenance add Bob");
		server.run("quit Bob");
		server.run("whitelist Wendy");
		server.run("Admin: /maintenance");
		server.click("Admin", 5);
		// Kick text is the eight configured lines joined with newlines; the refused player never
		// becomes online.
		assertEquals("§8----------------------\n  \n§eYourServer.net\n  \n§7We perform maintenance\n"
				+ "§7We ask for your understanding\n  \n§8----------------------", server.join("Stranger"));
		assertNull(Bukkit.getPlayer("Stranger"));
		assertNull(server.join("Bob"));
		assertNull(server.join("Wendy"));
	}

	@Test
	public void languageMenuSwitchesTheTexts() {
		Player admin = admin();
		admin.openInventory(OnlyWaitAPI.getLanguages());
		// The menu's filler slot 0 is cancelled; slot 5 picks German and slot 3 picks English.
		assertTrue(server.click("Admin", 0));
		assertTrue(server.click("Admin", 5));
		assertEquals(PREFIX + "Du hast die Sprache zu §eDeutsch §7geändert", last(admin));
		server.run("Admin: /maintenance");
		assertEquals("§aAn", name(admin.getOpenInventory().getItem(5)));
		server.click("Admin", 5);
		assertEquals(PREFIX + "Wartungen wurde §aangeschaltet", last(admin));
		// An unknown language name leaves mfile unchanged at de_DE.
		OnlyWaitAPI.changeLanguageFromString("Klingon");
		assertEquals("de_DE", Main.instance.mfile);
		admin.openInventory(OnlyWaitAPI.getLanguages());
		server.click("Admin", 3);
		assertEquals(PREFIX + "You changed the language to §eEnglish", last(admin));
		assertTrue(Files.exists(Paths.get("plugins/OnlyWait/language/de_DE.yml")));
	}

	@Test
	public void apiSettersAreSavedInTheConfig() {
		OnlyWaitAPI.setWartung(true);
		assertTrue(OnlyWaitAPI.getWartung());
		// Rereading the file and still getting true shows that setWartung saved the value, not
		// just stored it in memory.
		ConfigManager.readConfig();
		assertTrue(OnlyWaitAPI.getWartung());
		OnlyWaitAPI.setConfigString("Config.Prefix.prefix", "&2Test ");
		OnlyWaitAPI.setConfigBoolean("Config.Extra.flag", true);
		// The default list has eight lines (indices 0 to 7, ending with the dashed line), so the
		// two new lines land at indices 8 and 9 and subList(7, 10) shows that they were appended.
		OnlyWaitAPI.addConfigStringtoList("Config.Lines.lines", Arrays.asList("&7one", "&7two"));
		// pr is updated at once, with & translated to §, while the file keeps the & form.
		assertEquals("§2Test ", Main.instance.pr);
		FileConfiguration cfg = ConfigManager.getConfigFileConfiguration();
		assertEquals("&2Test ", cfg.getString("Config.Prefix.prefix"));
		assertTrue(cfg.getBoolean("Config.Extra.flag"));
		assertEquals(Arrays.asList("&8----------------------", "&7one", "&7two"), cfg.getList("Config.Lines.lines").subList(7, 10));
	}

	@Test
	public void updaterComparesTheFetchedVersion() throws Exception {
		Updater updater = new Updater(Main.instance, 1);
		Field url = Updater.class.getDeclaredField("url");
		url.setAccessible(true);
		Path latest = Paths.get("latest.txt");
		// The private url field is pointed at a local file by reflection, so checkForUpdates reads
		// latest.txt instead of a network address.
		url.set(updater, latest.toUri().toURL());
		Files.write(latest, "2.0\n".getBytes(StandardCharsets.UTF_8));
		assertTrue(updater.checkForUpdates());
		Files.write(latest, "1.0\n".getBytes(StandardCharsets.UTF_8));
		assertFalse(updater.checkForUpdates());
	}
}
