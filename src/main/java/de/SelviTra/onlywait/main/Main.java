/*
 * Plugin entry point that holds the shared state the other classes read through Main.instance: the
 * message prefix, panel titles and button names, the maintenance flag, the allowed UUIDs and the
 * refusal lines. onEnable sets up the config and message files, then registers the listeners and
 * the commands.
 */
package de.SelviTra.onlywait.main;

import de.SelviTra.onlywait.commands.Wartung_Command;
import de.SelviTra.onlywait.filemanager.ConfigManager;
import de.SelviTra.onlywait.filemanager.MessagesManager;
import de.SelviTra.onlywait.listeners.Inventory_Listener;
import de.SelviTra.onlywait.listeners.Join_Listener;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public static Main instance;
	public String pr;
	public String invname;
	/**
	 * UUID strings of the players let in during maintenance; Wartung_Command edits this list in
	 * place.
	 */
	public ArrayList<String> players = new ArrayList<String>();
	public ArrayList<String> lines = new ArrayList<String>();
	public String cr;
	public String on;
	public String off;
	public String rc;
	public boolean wartung;
	/**
	 * Name of the language file in use, without .yml.
	 */
	public String mfile = "en_US";
	public String motd;
	public String wait;
	public String pc;
	public String pac;
	public String pcn;
	public String pacn;
	public String usage;
	public String np;
	public String mbp;
	public String languagesinv;
	public String lang;
	public String reset;
	public String reload;
	public String lefted;
	public String activated;
	
	public void onEnable() {
		// Set first, because the listeners and the command reach the plugin only through this
		// field.
		instance = this;
		
		//Config
		ConfigManager.setStandardConfig();
		ConfigManager.readConfig();
		// Messages load for the language named by mfile, which is en_US unless
		// changeLanguageFromString has changed it.
		MessagesManager.setStandardConfig(mfile);
		MessagesManager.readConfig(mfile);
		
		//Events and commands
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new Join_Listener(), this);
		pm.registerEvents(new Inventory_Listener(), this);
		// Each of the four command names gets its own Wartung_Command; the class keeps no fields,
		// so all four behave alike.
		getCommand("maintenance").setExecutor(new Wartung_Command());
		getCommand("m").setExecutor(new Wartung_Command());
		getCommand("wartung").setExecutor(new Wartung_Command());
		getCommand("w").setExecutor(new Wartung_Command());
		
	}
	
	public void onDisable() {}
	
	public static Main getInstance() { return instance; }
}
