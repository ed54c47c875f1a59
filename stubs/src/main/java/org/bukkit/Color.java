// Stand-in for the game server's API (Bukkit), which no registry here serves: only what the plug-in and its server use.
package org.bukkit;

public final class Color {

	private final int rgb;

	private Color(int rgb) {
		this.rgb = rgb;
	}

	public static Color fromRGB(int red, int green, int blue) {
		for (int part : new int[] { red, green, blue }) {
			if (part < 0 || part > 255) {
				throw new IllegalArgumentException("Colour part out of 0 to 255: " + part);
			}
		}
		return new Color(red << 16 | green << 8 | blue);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Color && ((Color) other).rgb == rgb;
	}

	@Override
	public int hashCode() {
		return rgb;
	}
}
