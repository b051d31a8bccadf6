/*
 * Keeps the plugin's record of online supporters current from join and quit events: a joining
 * player is added by name only if they hold the configured supporter permission.
 */
package at.torratia.RWBYSupportChat.listener;

import at.torratia.RWBYSupportChat.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerListener implements Listener {

	private Main plugin;

	public PlayerListener(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		if (p.hasPermission(plugin.supporterPermission)) {
			plugin.onlineSupporters.add(p.getName());
		}
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		// Runs for every player who quits, supporter or not.
		plugin.onlineSupporters.remove(e.getPlayer().getName());
	}

}
