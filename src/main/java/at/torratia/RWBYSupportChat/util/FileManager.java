/*
 * Reads and writes plugins/RWBYSupportChat/config.yml, filling in default keys and then copying
 * the prefix and supporter permission into the plugin instance. createStandardConfig is called
 * before fetchData so that both keys exist when they are read.
 */
package at.torratia.RWBYSupportChat.util;

import at.torratia.RWBYSupportChat.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {

	public static File getConfigFile() {
		return new File("plugins/RWBYSupportChat", "config.yml");
	}

	public static FileConfiguration getConfigFileConfiguration() {
		return YamlConfiguration.loadConfiguration(getConfigFile());
	}

	public static boolean createStandardConfig() {
		FileConfiguration cfg = getConfigFileConfiguration();

		// With copyDefaults on, save writes each default only for keys that are missing, so values
		// an admin has already set are kept.
		cfg.options().copyDefaults(true);
		cfg.addDefault("prefix", "&7[&fRWBYSupportChat&7]");
		cfg.addDefault("supporterPermission", "RWBYSupportChat.Supporter");

		try {
			cfg.save(getConfigFile());
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}

		return true;

	}

	public static void fetchData() {
		FileConfiguration cfg = getConfigFileConfiguration();

		// For example, the default "&7[&fRWBYSupportChat&7]" becomes "§7[§fRWBYSupportChat§7]§r ",
		// and the reset stops the prefix colours from running into the message text.
		Main.getInstance().prefix = ChatColor.translateAlternateColorCodes('&', cfg.getString("prefix")) + "§r ";
		Main.getInstance().supporterPermission = cfg.getString("supporterPermission");

	}

}
