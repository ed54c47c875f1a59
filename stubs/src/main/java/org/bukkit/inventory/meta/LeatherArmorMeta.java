// Stand-in for the game server's API (Bukkit), which no registry here serves: only what the plug-in and its server use.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {

	private Color color;

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}
}
