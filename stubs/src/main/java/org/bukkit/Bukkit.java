// stand-in for Bukkit's static calls, handed on to the stand-in server
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {

	static Server server;

	/**
	 * Exact name only, unlike Bukkit, which also matches a name's prefix.
	 */
	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}

	public static void broadcastMessage(String message) {
		server.broadcastMessage(message);
	}

	public static CommandSender getConsoleSender() {
		return server.console;
	}

}
