package de.SelviTra.onlywait.utils;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;
import com.mojang.authlib.properties.PropertyMap;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Static factories and editors for ItemStack. Each one reads the meta, changes it and sets it
 * back, because meta changes only reach the item when set again.
 */
public class ItemUtil {

    /**
     * Construct ItemStack with material, quantity and subid
     * 
     * This method construct the main and mandatory data about an ItemStack
     * 
     * @param m     Material to construct
     * @param amount number of objects
     * @param subid numerical id (subid) of the item
     * @return ItemStack created with the main data and its metadata
     */
    public static ItemStack getI(Material m, int amount, byte subid) {
		// subid becomes the item's data value, as used for the stained glass panes in the panel.
		ItemStack is = new ItemStack(m, amount, subid);
		ItemMeta im = is.getItemMeta();
		is.setItemMeta(im);
		return is;
    }

    /**
     * Construct ItemStack with main data and lore
     * 
     * This method construct the main and mandatory data about an ItemStack
     *
     * <h3>Note: <b> There is another method with Strings as lore </b></h3>
     * 
     * @param m     Material to construct
     * @param amount number of objects
     * @param subid numerical id (subid) of the item
     * @param display String with the name of the ItemStack
     * @param lore ArrayList of strings to put a lore
     * @return ItemStack created with the main data and its metadata
     */
    public static ItemStack getI(Material m, int amount, byte subid, String display, ArrayList<String> lore) {
		// An ArrayList argument picks this overload over the List one. Both give the same result.
		ItemStack is = new ItemStack(m, amount, subid);
		ItemMeta im = is.getItemMeta();
		im.setDisplayName(display);
		im.setLore(lore);
		is.setItemMeta(im);
		return is;
    }

    /**
     * Construct ItemStack with main and mandatory data
     * 
     * This method construct the main and mandatory data about an ItemStack
     * 
     * @param m        Material to construct
     * @param amount   number of objects
     * @param subid    numerical id (subid) of the item
     * @param display String with the name of the ItemStack
     * @return ItemStack created with the main data and its metadata
     */
    public static ItemStack getI(int m, int amount, byte subid, String display) {
		// Takes a numeric material id. An id with no material gives null from getMaterial.
		ItemStack is = new ItemStack(Material.getMaterial(m), amount, subid);
		ItemMeta im = is.getItemMeta();
		im.setDisplayName(display);
		is.setItemMeta(im);
		return is;
    }

    /**
     * Construct ItemStack with main data and lore
     * 
     * This method construct the main and mandatory data about an ItemStack
     *
     * <h3>Note: <b> There is another method with ArrayList of strings as lore </b></h3>
     * 
     * @param m     Material to construct
     * @param amount number of objects
     * @param subid numerical id (subid) of the item
     * @param display String with the name of the ItemStack
     * @param lore List of strings to put a lore
     * @return ItemStack created with the main data and its metadata
     */
    public static ItemStack getI(Material m, int amount, byte subid, String display, List<String> lore) {
		ItemStack is = new ItemStack(m, amount, subid);
		ItemMeta im = is.getItemMeta();
		im.setDisplayName(display);
		im.setLore(lore);
		is.setItemMeta(im);
		return is;
    }

    /**
     * Construct ItemStack with main data and lore
     * 
     * This method construct the main and mandatory data about an ItemStack
     *
     * <h3>Note: <b> There is another method with List of string as lore </b></h3>
     * 
     * @param m     Material to construct
     * @param amount number of objects
     * @param subid numerical id (subid) of the item
     * @param display String with the name of the ItemStack
     * @param lore string to put on lore
     * @return ItemStack created with the main data and its metadata
     */
    public static ItemStack getI(Material m, int amount, byte subid, String display, String lore) {
		ItemStack is = new ItemStack(m, amount, subid);
		ItemMeta im = is.getItemMeta();
		im.setDisplayName(display);
		// A single string becomes a one-line lore in a fixed-size list.
		im.setLore(Arrays.asList(lore));
		is.setItemMeta(im);
		return is;
    }

    /**
     * Construct ItemStack with main and mandatory data
     * 
     * This method construct the main and mandatory data about an ItemStack
     * 
     * @param m        Material to construct
     * @param amount   number of objects
     * @param subid    numerical id (subid) of the item
     * @param display String with the name of the ItemStack
     * @return ItemStack created with the main data and its metadata
     */
    public static ItemStack getI(Material m, int amount, byte subid, String display) {
		ItemStack is = new ItemStack(m, amount, subid);
		ItemMeta im = is.getItemMeta();
		im.setDisplayName(display);
		is.setItemMeta(im);
		return is;
    }

    /**
     * Construct ItemStack (Skull) with main data and lore
     *
     * This method construct the main and mandatory data about an ItemStack
     *
     * <h3>Note: <b> This construct the skull by the name of the user </b></h3>
     * 
     * @param m       Material to construct
     * @param amount  number of objects
     * @param subid   numerical id (subid) of the item
     * @param display String with the name of the ItemStack
     * @param lore    string to put on lore
     * @param skull   string with the name of the user to put as the skull
     * @return ItemStack created with the main data and its metadata
     */
    public static ItemStack getI(Material m, int amount, byte subid, String display, String lore, String skull) {
		ItemStack is = new ItemStack(m, amount, subid);
		ItemMeta im = is.getItemMeta();
		// The cast needs a skull material, or it throws ClassCastException. skm and im are the
		// same object, so both the owner and the name are written by setItemMeta.
		SkullMeta skm = (SkullMeta) im;
		skm.setOwner(skull);
		im.setDisplayName(display);
		im.setLore(Arrays.asList(lore));
		is.setItemMeta(im);
		return is;
    }

    /**
     * Construct ItemStack (Skull) with main data and lore
     *
     * This method construct the main and mandatory data about an ItemStack
     *
     * <h3>Note: <b> This construct the skull by the name of the user </b></h3>
     * 
     * @param m       Material to construct
     * @param amount  number of objects
     * @param subid   numerical id (subid) of the item
     * @param display String with the name of the ItemStack
     * @param lore    list of strings to put on lore
     * @param skull   string with the name of the user to put as the skull
     * @return ItemStack created with the main data and its metadata
     */
    public static ItemStack getI(Material m, int amount, byte subid, String display, List<String> lore, String skull) {
		ItemStack is = new ItemStack(m, amount, subid);
		ItemMeta im = is.getItemMeta();
		// Same rule as the single-lore skull: only skull materials pass the cast.
		SkullMeta skm = (SkullMeta) im;
		skm.setOwner(skull);
		im.setDisplayName(display);
		im.setLore(lore);
		is.setItemMeta(im);
		return is;
    }

    /**
     * Construct ItemStack Leatherarmor with the coloring the color of it as RGB and display name
     *
     * This method construct the main and mandatory data about an ItemStack
     *
     * <h1> Note: <b>RGB as variable transform for specifically coloring leather
     * armor <b/> </h1>
     * 
     * @param m       Material to construct
     * @param amount  number of objects
     * @param R       numerical id red
     * @param G       numerical id green
     * @param B       numerical id blue
     * @param display String with the name of the ItemStack
     * @return ItemStack created with the main data and its metadata
     */
    public static ItemStack getArmor(Material m, int amount, String display, int R, int G, int B) {
		ItemStack is = new ItemStack(m, amount);
		// m must be leather armour for this cast to work.
		LeatherArmorMeta im = (LeatherArmorMeta) is.getItemMeta();

		// Each of R, G and B must lie within 0 to 255, or Color.fromRGB throws
		// IllegalArgumentException.
		im.setColor(Color.fromRGB(R, G, B));
		im.setDisplayName(display);
		is.setItemMeta(im);
		return is;
    }

    /**
     * Construct ItemStack Skull with the player name and a non empty display
     *
     * This method construct the main and mandatory data about an ItemStack
     *
     * <h1>The name of hte display is a §r</h1>
     * 
     * @param string      name of the skull owner
     * @return ItemStack created with the main data and itsmetadata
     */
    public static ItemStack getSkull(String string) {
		ItemStack is = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		ItemMeta im = is.getItemMeta();
		SkullMeta skm = (SkullMeta) im;
		skm.setOwner(string);
		// §r gives a display name that is not empty yet shows no text.
		im.setDisplayName("§r");
		is.setItemMeta(im);
		return is;
    }

    /**
     * Create a new ItemStack with the enchantment add to it
     * 
     * This method create a ItemStack with added enchantment
     * 
     * @param itemStack ItemStack to build
     * @param enchantment The enchantment must be specified
     * @param i Enchantment level
     * @param silent Set to enchantment not visible
     * @return ItemStack created with the main data, enchantments and metadata
     */
    public static ItemStack addUnsafeEnchantment(ItemStack itemStack, Enchantment enchantment, int i, boolean silent) {
    	ItemMeta itemMeta = itemStack.getItemMeta();
    	// true allows levels above the enchantment's normal maximum. The stack passed in is
    	// changed and returned.
    	itemMeta.addEnchant(enchantment, i, true);
    	if(silent) itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
    	itemStack.setItemMeta(itemMeta);
    	return itemStack;
    }

    /**
     * Create a Skull ItemStack with the encrypted variables
     * 
     * This method create a ItemStack with added encrypted skintextur
     * 
     * @param url Skin adress
     * @param name Skull name
     * @return ItemStack created with the main data, encrypted skin code and metadata
     */
	public static ItemStack createSkull(String url, String name) {
		ItemStack head = ItemUtil.getI(Material.SKULL_ITEM, 1, (byte) 3, name);
		// An empty url gives a plain named head with no texture.
		if (url.isEmpty())
			return head;

		SkullMeta headMeta = (SkullMeta) head.getItemMeta();
		// A random UUID gives each call its own profile. The name is left null.
		GameProfile profile = new GameProfile(UUID.randomUUID(), null);
		PropertyMap propertyMap = profile.getProperties();
		// The url is stored as the textures value exactly as given. It is not encoded here.
		propertyMap.put("textures", new Property("textures", url));
		Field profileField;
		try {
			// The profile is a private field of the server's skull meta class, reached by
			// reflection. If it can't be set, the error is printed and the head keeps no texture.
			profileField = headMeta.getClass().getDeclaredField("profile");
			profileField.setAccessible(true);
			profileField.set(headMeta, profile);
		} catch (IllegalArgumentException | NoSuchFieldException | SecurityException | IllegalAccessException error) {
			error.printStackTrace();
		}
		// Set back after the reflection so the item carries the profile.
		head.setItemMeta(headMeta);
		return head;
	}

    /**
     * Check whether a skull has no owner set
     * 
     * @param is ItemStack to check
     * @return true if the skull has no owner
     */
	public static boolean isOwnerboundSkull(ItemStack is) {
		SkullMeta skullMeta = (SkullMeta)is.getItemMeta();
		// An owner that is null or empty both count as having no owner. Non-skull items fail the
		// cast.
		if (skullMeta.getOwner() != null && !skullMeta.getOwner().isEmpty())
			return false;
		return true;
	}

    /**
     * Currently always returns an empty string
     * 
     * @param is ItemStack to check
     * @return empty string
     */
	public static String getGameProfileUrl(ItemStack is) {
		SkullMeta skullMeta = (SkullMeta)is.getItemMeta();
		return "";
	}

	/**
	 * Edit the Displayname of an item
	 * 
	 * @param is ItemStack to check
	 * @param n new name
	 */
	public static ItemStack setDisplayName(ItemStack is, String n) {
		ItemMeta im = is.getItemMeta();
		// Changes the stack passed in and returns it so calls can be chained.
		im.setDisplayName(n);
		is.setItemMeta(im);
		return is;
	}

	/**
	 * Set an new lore to an item
	 * 
	 * @param is ItemStack to set the new lore
	 * @param lore new lore
	 */
	public static ItemStack setLore(ItemStack is, List<String> lore) {
		ItemMeta im = is.getItemMeta();
		im.setLore(lore);
		is.setItemMeta(im);
		return is;
	}

	/**
	 * Edit the amount of an item direkt by ItemStack
	 * 
	 * @param is ItemStack to check
	 * @param a new amount
	 * @return  is ItemStack with the edited amount
	 */
	public static ItemStack setAmount(ItemStack is, int a) {
		// Changes the stack in place. The returned object is the same one passed in.
		is.setAmount(a);
		return is;
	}

	public static ItemStack addLoreString(ItemStack is, String s) {
		// With no meta or no lore, the item gets a new one-line lore. Otherwise s is added to the
		// end of the lore it already has.
		if (!is.hasItemMeta() || !is.getItemMeta().hasLore()) {
			ItemMeta itemMeta = is.getItemMeta();
			List<String> lore = new ArrayList<>();
			lore.add(s);
			itemMeta.setLore(lore);
			is.setItemMeta(itemMeta);
			return is;
		}
		ItemMeta im = is.getItemMeta();
		List<String> lore = im.getLore();
		// The lore list is set back after adding so the change reaches the item.
		lore.add(s);
		im.setLore(lore);
		is.setItemMeta(im);
		return is;
	}
}
