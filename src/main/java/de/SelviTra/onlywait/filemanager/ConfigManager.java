/*
 * Keeps the plugin's YAML settings in config.yml under the plugins folder and copies them into
 * fields of the Main instance. setStandardConfig adds any missing keys with defaults and saves,
 * then readConfig reloads the file and pushes the prefix, maintenance flag, text lines, allowed
 * players and inventory labels into Main. Nothing is cached here, since each method reads the file
 * afresh.
 */
package de.SelviTra.onlywait.filemanager;

import de.SelviTra.onlywait.api.OnlyWaitAPI;
import de.SelviTra.onlywait.main.Main;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {
	
	/**
	 * The path is relative to the working directory. The folder is created if absent, but
	 * config.yml is not, so the returned file may not exist yet.
	 */
	public static File getConfigFile(){
		File dir = new File("./plugins/OnlyWait/");
		if(!dir.isDirectory()){
			dir.mkdirs();
		}
		return new File("./plugins/OnlyWait/config.yml");
	}
	
	public static FileConfiguration getConfigFileConfiguration(){
		return YamlConfiguration.loadConfiguration(getConfigFile());
	}
	
	public static void setStandardConfig(){
		
		FileConfiguration cfg = getConfigFileConfiguration();
		
		// With copyDefaults on, save writes a default only for keys the file lacks, so values a
		// user edited are kept.
		cfg.options().copyDefaults(true);
		
		cfg.addDefault("Config.Prefix.prefix", OnlyWaitAPI.replace("&4&lOnlyWait &8>> &7"));
		
		cfg.addDefault("Config.Maintenance.maintenance", false);
		
		cfg.addDefault("Config.Inventory.Name", OnlyWaitAPI.replace("&4&lOnlyWait"));
		
		cfg.addDefault("Config.Inventory.Items.Config-Reset", OnlyWaitAPI.replace("&4&lConfig reset"));
		cfg.addDefault("Config.Inventory.Items.Config-Reload", OnlyWaitAPI.replace("&eReload Config"));
		cfg.addDefault("Config.Inventory.Items.On", OnlyWaitAPI.replace("&aOn"));
		cfg.addDefault("Config.Inventory.Items.Off", OnlyWaitAPI.replace("&4Off"));
		
		List<String> list = new ArrayList<String>();
		
		// These lines stay raw with & codes, unlike the other defaults, which pass through
		// OnlyWaitAPI.replace first.
		list.add("&8----------------------");
		list.add("  ");
		list.add("&eYourServer.net");
		list.add("  ");
		list.add("&7We perform maintenance");
		list.add("&7We ask for your understanding");
		list.add("  ");
		list.add("&8----------------------");
		
		cfg.addDefault("Config.Lines.lines", list);
		
		cfg.addDefault("Config.Allowed-Players.allowed-players", new ArrayList<String>());
		
		try {
			cfg.save(getConfigFile());
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	public static void readConfig(){
		
		FileConfiguration cfg = getConfigFileConfiguration();
		
		// No defaults are registered on this cfg, so a key missing on disk yields null or false.
		// setStandardConfig should run first.
		Main.getInstance().pr = OnlyWaitAPI.transcolor("Config.Prefix.prefix", cfg);
		
		Main.getInstance().wartung = cfg.getBoolean("Config.Maintenance.maintenance");
		
		Main.getInstance().lines = (ArrayList<String>) cfg.getList("Config.Lines.lines");
		Main.getInstance().players = (ArrayList<String>) cfg.getList("Config.Allowed-Players.allowed-players");
		
		Main.getInstance().invname = OnlyWaitAPI.transcolor("Config.Inventory.Name", cfg);
		Main.getInstance().rc = OnlyWaitAPI.transcolor("Config.Inventory.Items.Config-Reload", cfg);
		Main.getInstance().on = OnlyWaitAPI.transcolor("Config.Inventory.Items.On", cfg);
		Main.getInstance().off = OnlyWaitAPI.transcolor("Config.Inventory.Items.Off", cfg);
		Main.getInstance().cr = OnlyWaitAPI.transcolor("Config.Inventory.Items.Config-Reset", cfg);
		
	}
	
}
