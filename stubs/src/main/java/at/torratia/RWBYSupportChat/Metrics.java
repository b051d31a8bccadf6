// stand-in for the plugin-statistics client, which sends nothing here
package at.torratia.RWBYSupportChat;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {

	public Metrics(JavaPlugin plugin) throws IOException {
	}

	/**
	 * Does nothing here, unlike the statistics client, which starts sending data.
	 */
	public void start() {
	}

}
