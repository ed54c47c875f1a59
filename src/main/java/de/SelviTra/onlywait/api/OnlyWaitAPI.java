package de.SelviTra.onlywait.api;

import de.SelviTra.onlywait.filemanager.ConfigManager;
import de.SelviTra.onlywait.filemanager.MessagesManager;
import de.SelviTra.onlywait.main.Main;
import de.SelviTra.onlywait.utils.ItemUtil;

import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

/**
 * Static helpers around the configuration, the console and colour codes; shared state is read from
 * Main.instance.
 */
public class OnlyWaitAPI {

	/**
	 * Each language that MessagesManager ships: its item name in the language menu, and its file.
	 */
	private static final String[][] LANGUAGES = { { "English", "en_US" }, { "Deutsch", "de_DE" } };

	public static boolean getWartung() {
		// Returns the flag cached in Main, so a config change shows here only after readConfig has
		// run.
		return Main.instance.wartung;
	}
	
	public static void setWartung(boolean wartung) {
		FileConfiguration cfg = ConfigManager.getConfigFileConfiguration();
		cfg.set("Config.Maintenance.maintenance", wartung);
		// Saved and re-read after every change so the cached fields in Main follow the configuration.
		save(cfg);
		ConfigManager.readConfig();
	}
	
	public static void setConfigString(String path, String value) {
		FileConfiguration cfg = ConfigManager.getConfigFileConfiguration();
		cfg.set(path, value);
		save(cfg);
		ConfigManager.readConfig();
	}
	
	public static void setConfigBoolean(String path, boolean value) {
		FileConfiguration cfg = ConfigManager.getConfigFileConfiguration();
		cfg.set(path, value);
		save(cfg);
		ConfigManager.readConfig();
	}
	
	@SuppressWarnings("unchecked")
	public static void addConfigStringtoList(String path, List<String> value) {
		FileConfiguration cfg = ConfigManager.getConfigFileConfiguration();
		List<String> val = (List<String>) cfg.getList(path);
		value.forEach(v -> val.add(v));
		save(cfg);
		ConfigManager.readConfig();
	}
	
	private static void save(FileConfiguration cfg) {
		try {
			cfg.save(ConfigManager.getConfigFile());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static String transcolor(String path, FileConfiguration cfg) {
		// The path is passed through replace before the lookup; '&' codes in the stored text
		// become colour codes.
		return ChatColor.translateAlternateColorCodes('&', cfg.getString(replace(path)));
	}
	
	public static String replace(String string) {
		return string.replace("Ä", "Ä").replace("ä", "ä").replace("Ö", "Ö").replace("ö", "ö")
				.replace("Ü", "Ü").replace("ü", "ü").replace("ß", "ß");
	}

	public static void sendConsoleMessage(String command) {
		// Runs the command line as the console sender; it is not printed as a message.
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
	}

	/**
	 * The language menu that Inventory_Listener.onLanguage handles: one paper a language, named
	 * as changeLanguageFromString expects.
	 */
	public static Inventory getLanguages() {
		Inventory i = Bukkit.createInventory(null, InventoryType.DISPENSER, Main.instance.languagesinv);
		for (int l = 0; l < LANGUAGES.length; l++) {
			i.setItem(3 + 2 * l, ItemUtil.getI(Material.PAPER, 1, (byte) 0, LANGUAGES[l][0]));
		}
		return i;
	}
	
	public static void changeLanguageFromString(String language) {
		// A name that is not in LANGUAGES leaves the language as it is.
		for (String[] l : LANGUAGES) {
			if (l[0].equals(language)) {
				Main.instance.mfile = l[1];
				MessagesManager.readConfig(l[1]);
			}
		}
	}
}
