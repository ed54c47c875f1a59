package de.SelviTra.onlywait.filemanager;

import de.SelviTra.onlywait.main.Main;

import java.util.ArrayList;

/**
 * Reads the UUIDs allowed in during maintenance from config.yml, where Wartung_Command keeps them.
 */
public class PlayersManager
{
	
	public static void readConfig()
	{
		Main.getInstance().players = (ArrayList<String>) ConfigManager.getConfigFileConfiguration().getList("Config.Allowed-Players.allowed-players");
	}
	
}
