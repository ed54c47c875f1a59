// Stand-in for the game server that loads the plug-in (no such server can run here): it loads
// plug-ins and plays the players' part from lines typed at its console, and does no more.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer {

	final PluginManager pluginManager = new PluginManager();
	final Map<String, Player> online = new HashMap<>();
	final Set<String> whitelist = new HashSet<>();
	final Map<String, PluginCommand> commands = new HashMap<>();
	final CommandSender console = message -> System.out.println("[Server] " + message);
	private final Set<String> ops = new HashSet<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();

	/** The new server is the one that Bukkit's static methods answer for. */
	public StandInServer() {
		Bukkit.server = this;
	}

	/** Starts a plug-in: reads plugin.yml through the loader, creates its main class, registers its commands, calls onEnable. */
	public JavaPlugin load(ClassLoader loader) throws Exception {
		PluginDescriptionFile description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description);
		description.getCommands().forEach((name, settings) -> commands.put(name.toLowerCase(),
				new PluginCommand(settings == null ? null : (String) settings.get("usage"))));
		plugin.onEnable();
		plugins.add(plugin);
		System.out.println("Enabled " + description.getName() + " " + description.getVersion());
		return plugin;
	}

	/** NAME logs in with its offline-mode UUID; returns null when NAME got in, else the kick message. */
	public String join(String name) {
		UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		AsyncPlayerPreLoginEvent event = new AsyncPlayerPreLoginEvent(name, id);
		pluginManager.callEvent(event);
		if (event.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) {
			System.out.println(name + " was refused:\n" + event.getKickMessage());
			return event.getKickMessage();
		}
		Player player = new Player(name, id);
		player.setOp(ops.contains(name.toLowerCase()));
		online.put(name.toLowerCase(), player);
		System.out.println(name + " joined");
		return null;
	}

	/** NAME clicks a slot of the inventory it has open; returns whether the click was cancelled. */
	public boolean click(String name, int slot) {
		Player player = Bukkit.getPlayer(name);
		Inventory inventory = player.getOpenInventory();
		InventoryClickEvent event = new InventoryClickEvent(player, inventory, inventory == null ? null : inventory.getItem(slot));
		pluginManager.callEvent(event);
		System.out.println(name + "'s click was " + (event.isCancelled() ? "cancelled" : "not cancelled"));
		return event.isCancelled();
	}

	/** Runs one console line: join, quit, op, whitelist, click, "NAME: /COMMAND ARGS", or a console command. */
	public void run(String line) {
		String[] words = line.trim().split(" +");
		String name = words.length > 1 ? words[1].toLowerCase() : "";
		if (words.length == 2 && words[0].equals("join")) {
			join(words[1]);
		} else if (words.length == 2 && words[0].equals("quit")) {
			System.out.println(words[1] + (online.remove(name) != null ? " left" : " is not online"));
		} else if (words.length == 2 && words[0].equals("op")) {
			ops.add(name);
			if (online.containsKey(name)) {
				online.get(name).setOp(true);
			}
		} else if (words.length == 2 && words[0].equals("whitelist")) {
			whitelist.add(name);
		} else if (words.length == 3 && words[0].equals("click") && online.containsKey(name)) {
			click(words[1], Integer.parseInt(words[2]));
		} else if (line.matches("\\s*\\S+: /.+")) {
			String who = line.trim().split(":")[0];
			Player player = Bukkit.getPlayer(who);
			if (player == null) {
				System.out.println(who + " is not online");
			} else {
				Bukkit.dispatchCommand(player, line.substring(line.indexOf('/') + 1));
			}
		} else if (!line.trim().isEmpty()) {
			Bukkit.dispatchCommand(console, line.trim());
		}
	}

	/** Calls each plug-in's onDisable. */
	public void stop() {
		plugins.forEach(JavaPlugin::onDisable);
	}

	/** Loads every jar in ./plugins/, then runs the lines of standard input until stop or its end. */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer();
		File[] jars = new File("plugins").listFiles((dir, file) -> file.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, StandInServer.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.run(line);
		}
		server.stop();
	}
}
