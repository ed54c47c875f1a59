// Stand-in for authlib, which no registry here serves: only what the plug-in uses.
package com.mojang.authlib.properties;

import java.util.LinkedHashMap;

/** Properties by name. */
public class PropertyMap extends LinkedHashMap<String, Property> {

	private static final long serialVersionUID = 1L;
}
