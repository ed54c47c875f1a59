/*
 * Checks the ItemUtil factories and editors by reading back the meta they set: durability from the
 * data byte, name, lore, skull owner, leather colour, enchantments with their hide flag, and
 * appended lore. It also checks the texture that createSkull stores in the skull's game profile.
 */
package de.SelviTra.onlywait.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.mojang.authlib.GameProfile;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.Test;

public class ItemUtilTest {

	@Test
	public void factoriesAndEditorsSetWhatTheyAreGiven() throws Exception {
		// The byte argument becomes the durability, and the trailing strings become the lore.
		ItemStack pane = ItemUtil.getI(Material.STAINED_GLASS_PANE, 2, (byte) 8, "Pane", "line");
		assertEquals(8, pane.getDurability());
		assertEquals("Pane", pane.getItemMeta().getDisplayName());
		assertEquals(Arrays.asList("line"), pane.getItemMeta().getLore());
		// The numeric overload resolves id 41 through Material.getMaterial.
		assertEquals(Material.GOLD_BLOCK, ItemUtil.getI(41, 1, (byte) 0, "Gold").getType());

		ItemStack head = ItemUtil.getI(Material.SKULL_ITEM, 1, (byte) 3, "Head", Arrays.asList("a"), "Alex");
		assertEquals("Alex", ((SkullMeta) head.getItemMeta()).getOwner());
		// A skull built with a named owner is expected not to count as owner-bound, while the
		// plain createSkull at 316 is expected to count.
		assertFalse(ItemUtil.isOwnerboundSkull(head));

		ItemStack armor = ItemUtil.getArmor(Material.LEATHER_CHESTPLATE, 1, "Armor", 10, 20, 30);
		assertEquals(Color.fromRGB(10, 20, 30), ((LeatherArmorMeta) armor.getItemMeta()).getColor());
		// 256 is outside 0 to 255, and Color.fromRGB rejects it.
		assertThrows(IllegalArgumentException.class, () -> ItemUtil.getArmor(Material.LEATHER_CHESTPLATE, 1, "", 256, 0, 0));

		// Level 10 is kept as given, and true adds HIDE_ENCHANTS.
		ItemStack paper = ItemUtil.addUnsafeEnchantment(new ItemStack(Material.PAPER, 1), Enchantment.DURABILITY, 10, true);
		assertEquals(10, paper.getItemMeta().getEnchantLevel(Enchantment.DURABILITY));
		assertTrue(paper.getItemMeta().hasItemFlag(ItemFlag.HIDE_ENCHANTS));
		// Each call appends to the existing lore rather than replacing it.
		ItemUtil.addLoreString(paper, "first");
		ItemUtil.addLoreString(paper, "second");
		assertEquals(Arrays.asList("first", "second"), paper.getItemMeta().getLore());

		assertTrue(ItemUtil.isOwnerboundSkull(ItemUtil.createSkull("", "Plain")));
		// The profile field is private, so reflection reads it; the texture string is stored
		// unchanged under "textures".
		Field profile = SkullMeta.class.getDeclaredField("profile");
		profile.setAccessible(true);
		ItemStack textured = ItemUtil.createSkull("texture-url", "Textured");
		assertEquals("Textured", textured.getItemMeta().getDisplayName());
		GameProfile set = (GameProfile) profile.get(textured.getItemMeta());
		assertEquals("texture-url", set.getProperties().get("textures").getValue());
	}
}
