// stand-in for a Minecraft server: loads the plugin of plugin.yml and plays console lines
package org.bukkit;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Unlike Bukkit, where Server is an interface the running server supplies, this stub is a class
 * whose constructor reads plugin.yml, creates the main class and enables it.
 */
public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new LinkedHashMap<>();
	final CommandSender console = System.out::println;
	private final JavaPlugin plugin;

	public Server() throws ReflectiveOperationException {
		Bukkit.server = this;
		PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description);
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			try {
				server.run(in.nextLine());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		server.plugin.onDisable();
	}

	// one console line: "+Name [permission ...]", "-Name", "[Name] /command args" or "Name text"
	public void run(String line) {
		String[] words = line.split(" ", 2);
		String rest = words.length > 1 ? words[1] : "";
		Player player = getPlayer(words[0]);
		if (line.startsWith("+")) {
			player = new Player(words[0].substring(1), Arrays.asList(rest.split(" ")));
			players.put(player.getName().toLowerCase(), player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (line.startsWith("-")) {
			pluginManager.callEvent(new PlayerQuitEvent(players.remove(words[0].substring(1).toLowerCase())));
		} else if (line.startsWith("/")) {
			dispatch(console, line);
		} else if (player == null) {
			console.sendMessage(words[0] + " is not online.");
		} else if (rest.startsWith("/")) {
			dispatch(player, rest);
		} else {
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, rest);
			pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				broadcastMessage("<" + player.getName() + "> " + rest);
			}
		}
	}

	private void dispatch(CommandSender sender, String text) {
		String[] words = text.substring(1).split(" ");
		Command command = plugin.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/**
	 * Only exact names match, ignoring case; Bukkit's getPlayer(String) also falls back to an
	 * online name beginning with the text.
	 */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public void broadcastMessage(String message) {
		players.values().forEach(player -> player.sendMessage(message));
		console.sendMessage(message);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

}
