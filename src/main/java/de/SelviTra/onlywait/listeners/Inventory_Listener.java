/*
 * Handles clicks in the plugin's two menus, told apart only by inventory title, matched against
 * Main.instance.invname and Main.instance.languagesinv. In the main menu the clicked item's
 * material picks the action: reset the main config, switch the maintenance flag off or on, reload
 * every file, or open the language menu. In the language menu the item's display name selects the
 * language. Both handlers cancel every click inside their menu.
 */
package de.SelviTra.onlywait.listeners;

import de.SelviTra.onlywait.api.OnlyWaitAPI;
import de.SelviTra.onlywait.filemanager.ConfigManager;
import de.SelviTra.onlywait.filemanager.MessagesManager;
import de.SelviTra.onlywait.filemanager.PlayersManager;
import de.SelviTra.onlywait.main.Main;

import java.io.IOException;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class Inventory_Listener implements Listener
{
	
	@EventHandler
	public void onState(InventoryClickEvent e)
	{
		
		Player p = (Player) e.getWhoClicked();
		
		// Loaded before branching so the redstone and emerald branches can change the flag and
		// save it; the other branches never use it.
		FileConfiguration cfg = ConfigManager.getConfigFileConfiguration();
		
		// clicks outside the window have no clicked inventory
		if(e.getClickedInventory() != null && e.getClickedInventory().getTitle().equals(Main.instance.invname))
		{
			
			if(e.getCurrentItem().getType() == Material.GOLD_BLOCK)
			{
				
				// Only the main config file is deleted, while language and player files stay; the
				// three readers run after regeneration so the in-memory fields match the new file.
				ConfigManager.getConfigFile().delete();
				
				ConfigManager.setStandardConfig();
				
				ConfigManager.readConfig();
				PlayersManager.readConfig();
				MessagesManager.readConfig(Main.instance.mfile);
				
				p.closeInventory();
				
				p.sendMessage(Main.instance.pr + Main.instance.reset);
				
			}
			else if(e.getCurrentItem().getType() == Material.REDSTONE_BLOCK)
			{
				
				cfg.set("Config.Maintenance.maintenance", false);
				
				try
				{
					// Saved before ConfigManager.readConfig so the reread sees the new flag.
					cfg.save(ConfigManager.getConfigFile());
				} catch (IOException e1)
				{
					e1.printStackTrace();
				}
				
				ConfigManager.readConfig();
				
				p.closeInventory();
				
				p.sendMessage(Main.instance.pr + Main.instance.lefted);
				
			}
			else if(e.getCurrentItem().getType() == Material.EMERALD_BLOCK)
			{
				
				cfg.set("Config.Maintenance.maintenance", true);
				
				try
				{
					cfg.save(ConfigManager.getConfigFile());
				} catch (IOException e1)
				{
					e1.printStackTrace();
				}
				
				ConfigManager.readConfig();
				
				p.closeInventory();
				
				p.sendMessage(Main.instance.pr + Main.instance.activated);
				
			}
			else if(e.getCurrentItem().getType() == Material.ENDER_PEARL)
			{
				
				ConfigManager.readConfig();
				MessagesManager.readConfig(Main.instance.mfile);
				PlayersManager.readConfig();
				
				p.closeInventory();
				
				p.sendMessage(Main.instance.pr + Main.instance.reload);
				
			}
			else if(e.getCurrentItem().getType() == Material.PAPER)
			{
				
				p.openInventory(OnlyWaitAPI.getLanguages());
				
			}
			
			// Reached for any item in this menu, including ones that match no branch, so nothing
			// can be moved out.
			e.setCancelled(true);
			
		}
		
	}
	
	@EventHandler
	public void onLanguage(InventoryClickEvent e)
	{
		
		Player p = (Player) e.getWhoClicked();
		
		if(e.getClickedInventory() != null && e.getClickedInventory().getTitle().equals(Main.instance.languagesinv))
		{
			
			// An empty slot has no item meta and selects no language.
			if(e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta())
			{
				// changeLanguageFromString receives the item's display name unchanged.
				OnlyWaitAPI.changeLanguageFromString(e.getCurrentItem().getItemMeta().getDisplayName());
				p.sendMessage(Main.instance.pr + Main.instance.lang);
				p.closeInventory();
			}
			
			// Cancelled like the settings menu, so nothing can be taken out of it.
			e.setCancelled(true);
			
		}
		
	}
	
}
