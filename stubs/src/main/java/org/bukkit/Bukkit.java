// Stand-in for the game server's API (Bukkit), which no registry here serves: only what the plug-in and its server use.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	static StandInServer server;

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}

	public static Inventory createInventory(InventoryHolder owner, InventoryType type, String title) {
		return new Inventory(owner, type, title);
	}

	public static Player getPlayer(String name) {
		// Only an exact, case-insensitive name matches in this stub, unlike Bukkit, which also
		// accepts a name prefix.
		return server.online.get(name.toLowerCase());
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		return () -> server.whitelist.contains(name.toLowerCase());
	}

	public static PluginCommand getPluginCommand(String name) {
		return server.commands.get(name.toLowerCase());
	}

	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return false;
		}
		String[] args = new String[words.length - 1];
		System.arraycopy(words, 1, args, 0, args.length);
		return command.execute(sender, words[0], args);
	}

	public static CommandSender getConsoleSender() {
		return server.console;
	}
}
