// Stand-in for the game server's API (Bukkit), which no registry here serves: only what the plug-in and its server use.
package org.bukkit;

public enum Material {
	GOLD_BLOCK(41), EMERALD_BLOCK(133), REDSTONE_BLOCK(152), STAINED_GLASS_PANE(160), LEATHER_CHESTPLATE(299),
	PAPER(339), ENDER_PEARL(368), SKULL_ITEM(397);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
