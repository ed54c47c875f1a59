// Stand-in for the game server's API (Bukkit), which no registry here serves: only what the plug-in and its server use.
package org.bukkit.event.inventory;

public enum InventoryType {
	DISPENSER(9);

	private final int size;

	InventoryType(int size) {
		this.size = size;
	}

	public int getDefaultSize() {
		return size;
	}
}
