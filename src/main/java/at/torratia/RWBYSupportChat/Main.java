/*
 * Bukkit plugin entry point that, on enable, stores itself as the static instance, registers the
 * support command and two listeners, then writes default config values and loads the prefix and
 * supporter permission into public fields. The command and listeners share state only through
 * these public fields: the queue of players waiting for help, the supporter names to notify, and
 * the chat pairing map.
 */
package at.torratia.RWBYSupportChat;

import at.torratia.RWBYSupportChat.command.SupportCommand;
import at.torratia.RWBYSupportChat.listener.ChatListener;
import at.torratia.RWBYSupportChat.listener.PlayerListener;
import at.torratia.RWBYSupportChat.util.FileManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	public static Main instance;
	public List<String> needHelp = new CopyOnWriteArrayList<>();
	public List<String> onlineSupporters = new ArrayList<>();
	/**
	 * Each pairing is stored twice, keyed by each player's name, so either side can find its
	 * partner with one lookup.
	 */
	public ConcurrentHashMap<String, String> supportChat = new ConcurrentHashMap<>();

	public String supporterPermission;
	public String prefix;

	@Override
	public void onEnable() {

		try {
			new Metrics(this).start();
		} catch (IOException e) {
		}
		
		// Must be set before fetchData, which writes the prefix and permission through
		// getInstance.
		instance = this;

		registerCommands();
		registerEvents();

		FileManager.createStandardConfig();
		FileManager.fetchData();

		Bukkit.getConsoleSender().sendMessage(
				"§7[§f§lRWBYSupportChat§7] §b§lPlugin Version: " + getDescription().getVersion() + " §b§lby plugindev enabled!");
	}

	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage("§7[§f§lRWBYSupportChat§7] §b§lPlugin disabled!");
	}

	private void registerEvents() {
		getServer().getPluginManager().registerEvents(new PlayerListener(this), this);
		getServer().getPluginManager().registerEvents(new ChatListener(this), this);
	}

	private void registerCommands() {
		getCommand("support").setExecutor(new SupportCommand(this));
	}

	public static Main getInstance() {
		return instance;
	}

}
