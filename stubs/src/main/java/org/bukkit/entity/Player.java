// Stand-in for the game server's API (Bukkit), which no registry here serves: only what the plug-in and its server use.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** An online player; what it is sent is printed as [NAME] text and kept in received. */
public class Player implements HumanEntity {

	private final String name;
	private final UUID uniqueId;
	private boolean op;
	private Inventory openInventory;
	public final List<String> received = new ArrayList<>();

	public Player(String name, UUID uniqueId) {
		this.name = name;
		this.uniqueId = uniqueId;
	}

	@Override
	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	@Override
	public void sendMessage(String message) {
		received.add(message);
		System.out.println("[" + name + "] " + message);
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/** An operator has every permission, other players none. */
	public boolean hasPermission(String permission) {
		return op;
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		System.out.println("[" + name + "] opens " + inventory.getTitle());
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null) {
				String display = item.hasItemMeta() ? item.getItemMeta().getDisplayName() : null;
				System.out.println("  slot " + slot + ": " + item.getType() + (display == null ? "" : " \"" + display + "\""));
			}
		}
	}

	public void closeInventory() {
		if (openInventory != null) {
			System.out.println("[" + name + "] closes " + openInventory.getTitle());
		}
		openInventory = null;
	}
}
