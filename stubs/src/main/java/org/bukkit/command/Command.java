// Stand-in for the game server's API (Bukkit), which no registry here serves: only what the plug-in and its server use.
package org.bukkit.command;

public abstract class Command {
}
