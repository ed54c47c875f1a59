/*
 * Handles the maintenance command for players holding onlywait.command.use. With no arguments it
 * opens the control panel, whose button clicks Inventory_Listener handles. With two arguments it
 * adds or removes an online player's UUID in the list of players allowed in during maintenance.
 * That list is the one Main keeps in memory, so Join_Listener's login check sees the change at
 * once, and the list is also written back to the config file.
 */
package de.SelviTra.onlywait.commands;

import de.SelviTra.onlywait.filemanager.ConfigManager;
import de.SelviTra.onlywait.main.Main;
import de.SelviTra.onlywait.utils.ItemUtil;

import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public class Wartung_Command implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			FileConfiguration cfg = ConfigManager.getConfigFileConfiguration();
			if (p.hasPermission("onlywait.command.use")) {
				// Any argument count other than zero or two falls through to the usage message at
				// the end.
				if (args.length == 0) {
					// A dispenser inventory has nine slots, 0 to 8. Inventory_Listener finds this
					// panel by the title invname, so it must stay as it is here.
					Inventory i = Bukkit.createInventory(null, InventoryType.DISPENSER,
							Main.instance.invname);
					// Panes fill the even slots. Inventory_Listener tells the buttons apart only by
					// material, so a changed material here must change there too.
					i.setItem(0,
							ItemUtil.getI(Material.STAINED_GLASS_PANE, 1, (byte) 8, ""));
					// The four non-pane items are the panel's buttons: gold block named cr,
					// redstone block named off, emerald block named on and ender pearl named rc.
					i.setItem(1,
							ItemUtil.getI(Material.GOLD_BLOCK, 1, (byte) 0,
									Main.instance.cr));
					i.setItem(2,
							ItemUtil.getI(Material.STAINED_GLASS_PANE, 1, (byte) 8, ""));
					i.setItem(3,
							ItemUtil.getI(Material.REDSTONE_BLOCK, 1, (byte) 0,
									Main.instance.off));
					i.setItem(4,
							ItemUtil.getI(Material.STAINED_GLASS_PANE, 1, (byte) 8, ""));
					i.setItem(5,
							ItemUtil.getI(Material.EMERALD_BLOCK, 1, (byte) 0,
									Main.instance.on));
					i.setItem(6,
							ItemUtil.getI(Material.STAINED_GLASS_PANE, 1, (byte) 8, ""));
					i.setItem(7,
							ItemUtil.getI(Material.ENDER_PEARL, 1, (byte) 0,
									Main.instance.rc));
					i.setItem(8,
							ItemUtil.getI(Material.STAINED_GLASS_PANE, 1, (byte) 8, ""));
					p.openInventory(i);
					return true;
				} else if (args.length == 2) {
					// The player is looked up among those online before the subcommand is checked,
					// so "/maintenance foo Steve" with Steve offline reports that the player is
					// not online instead of printing the usage.
					Player t = Bukkit.getPlayer(args[1]);
					if(t != null) {
						// The subcommand is lower-cased first, so "ADD" and "Add" match too.
						if(args[0].toLowerCase().equals("add")) {
							// pl is Main's own list, not a copy, so adding to it changes the login
							// check without a reload; the check before it keeps each UUID listed
							// once.
							List<String> pl = Main.instance.players;
							if(pl.contains(t.getUniqueId().toString())) {
								p.sendMessage(Main.instance.pr + "This player can join the server already in maintenance");
								return false;
							}
							pl.add(t.getUniqueId().toString());
							// The whole in-memory list replaces the stored one. A failed save is
							// only printed, which leaves the list changed in memory but not in the
							// file.
							cfg.set("Config.Allowed-Players.allowed-players", pl);
							try {
								cfg.save(ConfigManager.getConfigFile());
							} catch (IOException e) {
								e.printStackTrace();
							}
							p.sendMessage(Main.instance.pr + "The player " + t.getName() + " can now join the server in maintenance");
							return true;
						} else if(args[0].toLowerCase().equals("remove")) {
							List<String> pl = Main.instance.players;
							// Removing a UUID that is not listed is refused with a message, just
							// as add refuses one that is already there.
							if(!pl.contains(t.getUniqueId().toString())) {
								p.sendMessage(Main.instance.pr + "This player cannot enter the server during maintenance");
								return false;
							}
							pl.remove(t.getUniqueId().toString());
							cfg.set("Config.Allowed-Players.allowed-players", pl);
							try {
								cfg.save(ConfigManager.getConfigFile());
							} catch (IOException e) {
								e.printStackTrace();
							}
							p.sendMessage(Main.instance.pr + "The player " + t.getName() + " can't enter the server anymore in maintenance now");
							return true;
						} else {
							p.sendMessage(Main.instance.pr + "Usage §4/maintenance §7or §4/maintenance <add/remove> <player>");
							return false;
						}
					}
					p.sendMessage(Main.instance.pr + "The specified player is not online");
					return false;
				} else {
					p.sendMessage(Main.instance.pr + "Usage §4/maintenance §7or §4/maintenance <add/remove> <player>");
					return false;
				}
			} else {
				p.sendMessage(Main.instance.pr
						+ "You are missing the following right (§6onlywait.command.use§7)");
				return false;
			}
		} else {
			sender.sendMessage(Main.instance.pr + "You must be a player");
			return false;
		}
	}

}
