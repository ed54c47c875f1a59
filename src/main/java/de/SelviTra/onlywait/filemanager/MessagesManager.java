/*
 * Maintains the plugin's language files under ./plugins/OnlyWait/language/ and loads the chosen
 * one into the running plugin. setStandardConfig fills in English default entries for a named file
 * and German entries for de_DE.yml, keeping any values already present, and writes both back.
 * readConfig then reads the same keys from one named file, passes each through
 * OnlyWaitAPI.transcolor and stores the result in fields of Main's instance. readConfig adds no
 * defaults, so it relies on setStandardConfig, or a hand-written file, having put the keys in
 * place first. Every method is static and the class holds no state of its own.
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

public class MessagesManager
{
	
	/**
	 * Builds the path of a language file from a bare name, creating the language directory first
	 * if it is not a directory yet; e.g. file "xx" gives ./plugins/OnlyWait/language/xx.yml. The
	 * returned file itself may not exist yet, and the path is relative to the server's working
	 * directory.
	 */
	public static File getConfigFile(String file)
	{
		
		File dir = new File("./plugins/OnlyWait/language/");
		
		if(!dir.isDirectory())
		{
			dir.mkdirs();
		}
		
		return new File("./plugins/OnlyWait/language/" + file + ".yml");
		
	}
	
	/**
	 * Same directory handling as getConfigFile, but always pointing at de_DE.yml, so
	 * getConfigFile("de_DE") names the same file.
	 */
	public static File getConfigFileDe()
	{
		
		File dir = new File("./plugins/OnlyWait/language/");
		
		if(!dir.isDirectory())
		{
			dir.mkdirs();
		}
		
		return new File("./plugins/OnlyWait/language/de_DE.yml");
		
	}
	
	public static FileConfiguration getConfigFileConfigurationDe()
	{
		return YamlConfiguration.loadConfiguration(getConfigFileDe());
	}
	
	/**
	 * Bukkit's loadConfiguration gives an empty configuration for a file that does not exist, so
	 * callers see no values rather than an exception before anything was saved.
	 */
	public static FileConfiguration getConfigFileConfiguration(String file)
	{
		return YamlConfiguration.loadConfiguration(getConfigFile(file));
	}
	
	/**
	 * Called with a language name; the English defaults go to that file and the German ones always
	 * to de_DE.yml. Saving writes every default whose key is absent, while keys already in the
	 * file keep their values, so edited messages survive repeated calls.
	 */
	public static void setStandardConfig(String file)
	{
		
		FileConfiguration cfg = getConfigFileConfiguration(file);
		// Without copyDefaults(true) the defaults would only answer reads, and save would not
		// write them to disk.
		cfg.options().copyDefaults(true);
		
		cfg.addDefault("Messages.Server.Motd", OnlyWaitAPI.replace("&4The server is closed due to maintenance"));
		cfg.addDefault("Messages.Console.Must-be-a-Player", OnlyWaitAPI.replace("You must be a player"));
		cfg.addDefault("Messages.Player.Can-Join", OnlyWaitAPI.replace("The player &e%player% &7can now join the server in maintenance"));
		cfg.addDefault("Messages.Player.Changed-Language", "You changed the language to &eEnglish");
		cfg.addDefault("Messages.Player.Can-Already-Join", OnlyWaitAPI.replace("This player can join the server already in maintenance"));
		cfg.addDefault("Messages.Player.Cant-Join-Anymore", OnlyWaitAPI.replace("The player &e%player% &7can't enter the server anymore in maintenance now"));
		cfg.addDefault("Messages.Player.Cant-Join", OnlyWaitAPI.replace("This player cannot enter the server during maintenance"));
		cfg.addDefault("Messages.Player.Command-Usage", OnlyWaitAPI.replace("Usage &4/maintenance &7or &4/maintenance <add/remove> <player>"));
		cfg.addDefault("Messages.Player.No-Permission", OnlyWaitAPI.replace("You are missing the following right (&6onlywait.command.use&7)"));
		cfg.addDefault("Messages.Player.Maintenance.Deactivated", OnlyWaitAPI.replace("The maintenance work was lifted"));
		cfg.addDefault("Messages.Player.Maintenance.Activated", OnlyWaitAPI.replace("Maintenance work has been activated"));
		cfg.addDefault("Messages.Player.Config.Reseted", OnlyWaitAPI.replace("Config has been reseted"));
		cfg.addDefault("Messages.Player.Config.Reloaded", OnlyWaitAPI.replace("The Config has been reloaded"));
		cfg.addDefault("Messages.Inventory.Name", OnlyWaitAPI.replace("&4&lOnlyWait"));
		cfg.addDefault("Messages.Inventory.Languages.Name", OnlyWaitAPI.replace("&7Change the language"));
		cfg.addDefault("Messages.Inventory.Items.Config-Reset", OnlyWaitAPI.replace("&4&lConfig reset"));
		cfg.addDefault("Messages.Inventory.Items.Config-Reload", OnlyWaitAPI.replace("&eReload Config"));
		cfg.addDefault("Messages.Inventory.Items.On", OnlyWaitAPI.replace("&aOn"));
		cfg.addDefault("Messages.Inventory.Items.Off", OnlyWaitAPI.replace("&4Off"));
		cfg.addDefault("Messages.Inventory.Items.Maintenance-State", OnlyWaitAPI.replace("&6Maintenance state"));
		
		
		// The lines are stored as one YAML list under Messages.Lines.lines, and readConfig reads
		// them back as a whole with getList.
		List<String> lines = new ArrayList<String>();
		
		lines.add("&8----------------------");
		lines.add("  ");
		lines.add("&eYourServer.net");
		lines.add("  ");
		lines.add("&7We perform maintenance");
		lines.add("&7We ask for your understanding");
		lines.add("  ");
		lines.add("&8----------------------");
		
		cfg.addDefault("Messages.Lines.lines", lines);
		
		// cfgde is loaded before either file is saved. If file is "de_DE", cfg and cfgde read the
		// same file on disk; cfg is saved first with English defaults, then cfgde overwrites it
		// with the original contents plus German defaults, so German text fills the missing keys.
		FileConfiguration cfgde = getConfigFileConfigurationDe();
		cfgde.options().copyDefaults(true);
		
		cfgde.addDefault("Messages.Server.Motd", OnlyWaitAPI.replace("&4Der Server ist wegen Wartungen geschlossen"));
		cfgde.addDefault("Messages.Console.Must-be-a-Player", OnlyWaitAPI.replace("Du musst ein Spieler sein"));
		cfgde.addDefault("Messages.Player.Can-Join", OnlyWaitAPI.replace("Der Spieler &e%player% &7kann nun den Server in Wartungen joinen"));
		cfgde.addDefault("Messages.Player.Changed-Language", "Du hast die Sprache zu &eDeutsch &7geändert");
		cfgde.addDefault("Messages.Player.Can-Already-Join", OnlyWaitAPI.replace("Dieser Spieler kann den Server schon in Wartungen joinen"));
		cfgde.addDefault("Messages.Player.Cant-Join-Anymore", OnlyWaitAPI.replace("Der Spieler &e%player% &7kann nun nicht mehr den Server in Wartungen joinen"));
		cfgde.addDefault("Messages.Player.Cant-Join", OnlyWaitAPI.replace("Dieser Spieler konnte nocht nicht den Server in Wartungen joinen"));
		cfgde.addDefault("Messages.Player.Command-Usage", OnlyWaitAPI.replace("Benutze &4/wartung &7oder &4/wartung <add/remove> <Spieler>"));
		cfgde.addDefault("Messages.Player.No-Permission", OnlyWaitAPI.replace("Dir fehlt die folgende Berechtigung (&6onlywait.command.use&7)"));
		cfgde.addDefault("Messages.Player.Maintenance.Deactivated", OnlyWaitAPI.replace("Wartungen wurde &4ausgeschaltet"));
		cfgde.addDefault("Messages.Player.Maintenance.Activated", OnlyWaitAPI.replace("Wartungen wurde &aangeschaltet"));
		cfgde.addDefault("Messages.Player.Config.Reseted", OnlyWaitAPI.replace("Die Config wurde zurückgesetzt"));
		cfgde.addDefault("Messages.Player.Config.Reloaded", OnlyWaitAPI.replace("Die Config wurde reloaded"));
		cfgde.addDefault("Messages.Inventory.Name", OnlyWaitAPI.replace("&4&lOnlyWait"));
		cfgde.addDefault("Messages.Inventory.Languages.Name", OnlyWaitAPI.replace("&7Änder die Sprache"));
		cfgde.addDefault("Messages.Inventory.Items.Config-Reset", OnlyWaitAPI.replace("&4&lReset Config"));
		cfgde.addDefault("Messages.Inventory.Items.Config-Reload", OnlyWaitAPI.replace("&eReload Config"));
		cfgde.addDefault("Messages.Inventory.Items.On", OnlyWaitAPI.replace("&aAn"));
		cfgde.addDefault("Messages.Inventory.Items.Off", OnlyWaitAPI.replace("&4Aus"));
		cfgde.addDefault("Messages.Inventory.Items.Maintenance-State", OnlyWaitAPI.replace("&6Wartungs Status"));
		
		List<String> linesde = new ArrayList<String>();
		
		linesde.add("&8----------------------");
		linesde.add("  ");
		linesde.add("&eDeinServer.net");
		linesde.add("  ");
		linesde.add("&7Wir sind in Wartungen");
		linesde.add("&7Wir bitten um Ihr Verständnis");
		linesde.add("  ");
		linesde.add("&8----------------------");
		
		cfgde.addDefault("Messages.Lines.lines", linesde);
		
		// Both saves share one try, so an IOException from the first leaves the second file
		// unwritten; the error is only printed and the method returns normally.
		try
		{
			
			cfg.save(getConfigFile(file));
			cfgde.save(getConfigFileDe());
			
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Reads a language file by bare name, using the same naming as getConfigFile, and overwrites
	 * Main's message fields, so calling it again after a language change or file edit swaps all
	 * texts at once. Each value goes through OnlyWaitAPI.transcolor with its key and the loaded
	 * configuration.
	 */
	public static void readConfig(String file)
	{
		
		FileConfiguration cfg = getConfigFileConfiguration(file);
		
		
		Main.getInstance().motd = OnlyWaitAPI.transcolor("Messages.Server.Motd", cfg);
		Main.getInstance().invname = OnlyWaitAPI.transcolor("Messages.Inventory.Name", cfg);
		Main.getInstance().rc = OnlyWaitAPI.transcolor("Messages.Inventory.Items.Config-Reload", cfg);
		Main.getInstance().on = OnlyWaitAPI.transcolor("Messages.Inventory.Items.On", cfg);
		Main.getInstance().off = OnlyWaitAPI.transcolor("Messages.Inventory.Items.Off", cfg);
		Main.getInstance().wait = OnlyWaitAPI.transcolor("Messages.Inventory.Items.Maintenance-State", cfg);
		Main.getInstance().cr = OnlyWaitAPI.transcolor("Messages.Inventory.Items.Config-Reset", cfg);
		Main.getInstance().pc = OnlyWaitAPI.transcolor("Messages.Player.Can-Join", cfg);
		Main.getInstance().pac = OnlyWaitAPI.transcolor("Messages.Player.Can-Already-Join", cfg);
		Main.getInstance().pcn = OnlyWaitAPI.transcolor("Messages.Player.Cant-Join-Anymore", cfg);
		Main.getInstance().pacn = OnlyWaitAPI.transcolor("Messages.Player.Cant-Join", cfg);
		Main.getInstance().usage = OnlyWaitAPI.transcolor("Messages.Player.Command-Usage", cfg);
		Main.getInstance().np = OnlyWaitAPI.transcolor("Messages.Player.No-Permission", cfg);
		Main.getInstance().mbp = OnlyWaitAPI.transcolor("Messages.Console.Must-be-a-Player", cfg);
		Main.getInstance().languagesinv = OnlyWaitAPI.transcolor("Messages.Inventory.Languages.Name", cfg);
		Main.getInstance().lang = OnlyWaitAPI.transcolor("Messages.Player.Changed-Language", cfg);
		Main.getInstance().reset = OnlyWaitAPI.transcolor("Messages.Player.Config.Reseted", cfg);
		Main.getInstance().reload = OnlyWaitAPI.transcolor("Messages.Player.Config.Reloaded", cfg);
		Main.getInstance().lefted = OnlyWaitAPI.transcolor("Messages.Player.Maintenance.Deactivated", cfg);
		Main.getInstance().activated = OnlyWaitAPI.transcolor("Messages.Player.Maintenance.Activated", cfg);
		
		// getList returns null when the key is absent, leaving lines null; the cast needs the
		// stored list to be an ArrayList or it throws ClassCastException.
		Main.getInstance().lines = (ArrayList<String>) cfg.getList("Messages.Lines.lines");
		
	}
	
}
