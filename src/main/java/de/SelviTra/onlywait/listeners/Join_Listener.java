/*
 * Keeps players out while maintenance is on, and holds a click handler for the maintenance panel.
 * onLogin reads the flag, the allowed UUIDs and the refusal lines from Main.instance. onClick acts
 * on the panel's buttons by material (reset, off, on, reload), and each button ends with
 * ConfigManager.readConfig so that Main's fields match the file.
 */
package de.SelviTra.onlywait.listeners;

import de.SelviTra.onlywait.api.OnlyWaitAPI;
import de.SelviTra.onlywait.filemanager.ConfigManager;
import de.SelviTra.onlywait.main.Main;

import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;

/**
 * Refuses logins during maintenance. Clicks in the panel opened by Wartung_Command are handled by
 * Inventory_Listener.onState; onClick is an older handler for them and is not registered.
 */
public class Join_Listener implements Listener {
	
	@EventHandler
	public void onLogin(AsyncPlayerPreLoginEvent e) {
		if(Main.instance.wartung) {
			// A player gets in if the UUID is in the list that Wartung_Command edits or the name
			// is on the server whitelist.
			if(!Main.instance.players.contains(e.getUniqueId().toString()) && !Bukkit.getOfflinePlayer(e.getName()).isWhitelisted()) {
				// The lines are joined with commas and every comma then becomes a line break, so a
				// comma inside a line also splits it: ["&cClosed", "Back soon, sorry"] gives three
				// lines.
				String l = String.join(",", Main.instance.lines);
				e.disallow(AsyncPlayerPreLoginEvent.Result.KICK_OTHER, ChatColor.translateAlternateColorCodes('&',
						OnlyWaitAPI.replace(l.replace(",", "\n"))));
			}
		}
	}
	
	public void onClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		FileConfiguration cfg = ConfigManager.getConfigFileConfiguration();
		// The panel is recognised by having no holder, being a dispenser and carrying the title
		// invname.
		if (e.getClickedInventory() != null && e.getClickedInventory().getHolder() == null
				&& e.getClickedInventory().getType() == InventoryType.DISPENSER
				&& e.getClickedInventory().getTitle().equals(Main.instance.invname)) {
			if (e.getCurrentItem().getType() == Material.GOLD_BLOCK) {
				// The config file is deleted first; the defaults are then set and read back into
				// Main.
				ConfigManager.getConfigFile().delete();
				ConfigManager.setStandardConfig();
				ConfigManager.readConfig();
				p.closeInventory();
				p.sendMessage(Main.instance.pr + "Config has been reseted");
			} else if (e.getCurrentItem().getType() == Material.REDSTONE_BLOCK) {
				cfg.set("Config.Maintenance.maintenance", false);
				try {
					cfg.save(ConfigManager.getConfigFile());
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				ConfigManager.readConfig();
				p.closeInventory();
				p.sendMessage(Main.instance.pr + "The maintenance work was lifted");
			} else if (e.getCurrentItem().getType() == Material.EMERALD_BLOCK) {
				cfg.set("Config.Maintenance.maintenance", true);
				try {
					cfg.save(ConfigManager.getConfigFile());
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				ConfigManager.readConfig();
				p.closeInventory();
				p.sendMessage(Main.instance.pr + "Maintenance work has been activated");
			} else if (e.getCurrentItem().getType() == Material.ENDER_PEARL) {
				ConfigManager.readConfig();
				p.closeInventory();
				p.sendMessage(Main.instance.pr + "The Config ha been reloaded");
			}
			// Every click inside the panel is cancelled, panes included, so no item can be taken
			// out of it.
			e.setCancelled(true);
		}
	}
}
