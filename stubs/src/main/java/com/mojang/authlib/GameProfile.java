// Stand-in for authlib, which no registry here serves: only what the plug-in uses.
package com.mojang.authlib;

import java.util.UUID;

import com.mojang.authlib.properties.PropertyMap;

public class GameProfile {

	private final PropertyMap properties = new PropertyMap();

	/** Only the properties are kept; nothing here reads the id or the name. */
	public GameProfile(UUID id, String name) {
	}

	public PropertyMap getProperties() {
		return properties;
	}
}
