/*
 * Reroutes chat for players tracked by the plugin. A queued player's message is cancelled and
 * rebroadcast with a warning marker, and a paired player's message is cancelled and sent only to
 * the two partners.
 */
package at.torratia.RWBYSupportChat.listener;

import at.torratia.RWBYSupportChat.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {

	private Main plugin;

	public ChatListener(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		if (plugin.needHelp.contains(p.getName())) {
			e.setCancelled(true);
			Bukkit.broadcastMessage("§c[§4!§c] §f<" + p.getName() + "> " + e.getMessage());
		}

		// The partner comes from the map entry keyed by the sender's name, which accept writes in
		// both directions.
		if (plugin.supportChat.containsKey(p.getName())) {
			Player target = Bukkit.getPlayer(plugin.supportChat.get(p.getName()));
			e.setCancelled(true);

			p.sendMessage("§9§lSUPPORT §8§ §ayou§7-> §c" + target.getName() + "§r: " + e.getMessage());
			target.sendMessage("§9§lSUPPORT §8§ §a" + p.getName() + "§7-> §cyou§r: " + e.getMessage());
		}
	}

}
