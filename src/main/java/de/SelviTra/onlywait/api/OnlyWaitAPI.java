package de.SelviTra.onlywait.api;

import de.SelviTra.onlywait.filemanager.ConfigManager;
import de.SelviTra.onlywait.main.Main;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Static helpers around the configuration, the console and colour codes; shared state is read from
 * Main.instance.
 */
public class OnlyWaitAPI {

	public static boolean getWartung() {
		// Returns the flag cached in Main, so a config change shows here only after readConfig has
		// run.
		return Main.instance.wartung;
	}
	
	public static void setWartung(boolean wartung) {
		ConfigManager.getConfigFileConfiguration().set("Config.Wartung.wartung", wartung);
		// Re-read after every change so the cached fields in Main follow the configuration.
		ConfigManager.readConfig();
	}
	
	public static void setConfigString(String path, String value) {
		ConfigManager.getConfigFileConfiguration().set(path, value);
		ConfigManager.readConfig();
	}
	
	public static void setConfigBoolean(String path, boolean value) {
		ConfigManager.getConfigFileConfiguration().set(path, value);
		ConfigManager.readConfig();
	}
	
	@SuppressWarnings("unchecked")
	public static void addConfigStringtoList(String path, List<String> value) {
		value.forEach(v -> {
			List<String> val = (List<String>) ConfigManager.getConfigFileConfiguration().getList(path);
			val.add(v);
			ConfigManager.readConfig();
		});
	}

	public static String transcolor(String string, FileConfiguration cfg) {
		// The argument is a configuration path, passed through replace before the lookup; '&'
		// codes in the stored text become colour codes.
		return ChatColor.translateAlternateColorCodes('&', cfg.getString(replace(string)));
	}
	
	public static String replace(String string) {
		return string.replace("Ä", "Ä").replace("ä", "ä").replace("Ö", "Ö").replace("ö", "ö")
				.replace("Ü", "Ü").replace("ü", "ü").replace("ß", "ß");
	}

	public static void sendConsoleMessage(String s) {
		// Runs s as a command line as the console sender; it is not printed as a message.
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), s);
	}
}
