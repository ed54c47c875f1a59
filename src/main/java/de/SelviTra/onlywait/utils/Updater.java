/*
 * Compares a plugin's installed version with the version published for a Spigot resource;
 * getVersion returns the installed version until checkForUpdates overwrites it with the fetched
 * one.
 */
package de.SelviTra.onlywait.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.bukkit.plugin.java.JavaPlugin;

public class Updater {

	private int projectid;
	private URL url;
	/**
	 * Holds the installed version at first, then the last fetched version.
	 */
	private String nv;
	private JavaPlugin jp;
	
	public Updater(JavaPlugin plugin, int ProjectID) {
		jp = plugin;
		nv = jp.getDescription().getVersion();
		this.projectid = ProjectID;
		try {
			this.url = new URL("https://api.spigotmc.org/legacy/update.php?resource="+ProjectID);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}
	
	public String getVersion() {
		return nv;
	}
	
	public String getResourceURL() {
		return "https://www.spigotmc.org/resources/"+projectid;
	}
	
	public boolean checkForUpdates() throws Exception {
		URLConnection con = url.openConnection();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
			this.nv = reader.readLine();
		}
		// True whenever the strings differ at all, including an older fetched version or an empty
		// response that leaves nv null.
		return !this.jp.getDescription().getVersion().equals(nv);
	}
}
