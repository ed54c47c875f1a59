// Stand-in for authlib, which no registry here serves: only what the plug-in uses.
package com.mojang.authlib.properties;

public class Property {

	private final String value;

	/** Only the value is kept; the map holds the property under its name. */
	public Property(String name, String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
