/*
 * Handles /support: with no arguments a player joins the help queue, and with two arguments a
 * player holding the configured supporter permission can accept, close or deny a request for a
 * named player. Accepting moves the player from the queue into a two-way entry in the plugin's
 * chat map. Closing removes both entries of that pairing, and denying only drops the player from
 * the queue.
 */
package at.torratia.RWBYSupportChat.command;

import at.torratia.RWBYSupportChat.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SupportCommand implements CommandExecutor {

	private Main plugin;

	public SupportCommand(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("You need to be a player!");
		} else {
			Player p = (Player) sender;
			// The duplicate check keeps each name in the queue at most once.
			if (args.length == 0) {
				if (!plugin.needHelp.contains(p.getName())) {
					plugin.needHelp.add(p.getName());
					p.sendMessage(plugin.prefix + "§eYou asked for help pls wait a moment!");
					// Each name is resolved to an online player before the accept hint is sent.
					for (String supporterName : plugin.onlineSupporters) {
						Player supporter = Bukkit.getPlayer(supporterName);
						if (supporter != null) {
							supporter.sendMessage(plugin.prefix + "§c" + p.getName() + " §bneeds help! Write: §a/support accept "
									+ p.getName() + " §bto help him!");
						} else {
							return true;
						}
					}
				} else {
					p.sendMessage(plugin.prefix + "§cYou already asked for help!");
				}
			} else if (args.length == 2) {

				// The permission string is read from config.yml when the plugin is enabled.
				if (p.hasPermission(plugin.supporterPermission)) {
					if (args[0].equalsIgnoreCase("accept")) {
						Player target = Bukkit.getPlayer(args[1]);
						if (target != null) {
							// Keys use target.getName() rather than the raw argument, so the queue
							// and map always hold the resolved player name.
							if (plugin.needHelp.contains(target.getName())) {
								// Neither side may already be in an open chat.
								if (!plugin.supportChat.containsKey(p.getName()) && !plugin.supportChat.containsKey(target.getName())) {
									// Leaving the queue here stops the chat listener from
									// broadcasting this player's messages once the private chat
									// starts.
									plugin.needHelp.remove(target.getName());

									// Both directions are stored so that chat from either side is
									// routed, and so that either name alone marks the player as
									// busy.
									plugin.supportChat.put(p.getName(), target.getName());
									plugin.supportChat.put(target.getName(), p.getName());

									target.sendMessage(plugin.prefix + "§eYou are now in the chat with " + p.getName());
									p.sendMessage(plugin.prefix + "§eYou are now in the chat with " + target.getName());
								} else {
									p.sendMessage(plugin.prefix + "§cYou are already in the Chat with a player!");
								}

							} else {
								p.sendMessage(plugin.prefix + "§cThis Player didn't asked for help!");
							}
						} else {
							p.sendMessage(plugin.prefix + "§cThis Player is not online!");
						}
					} else if (args[0].equalsIgnoreCase("close")) {
						Player target = Bukkit.getPlayer(args[1]);
						if (target != null) {
							// Closing only works when the sender's stored partner is exactly this
							// target, so a supporter can only end their own pairing.
							if (plugin.supportChat.containsKey(p.getName()) && target.getName().equals(plugin.supportChat.get(p.getName()))) {
								// Both keys are removed so that neither player stays half-paired.
								plugin.supportChat.remove(p.getName());
								plugin.supportChat.remove(target.getName());

								target.sendMessage(plugin.prefix + "§eYou are no longer in the Support-Chat!");
								p.sendMessage(plugin.prefix + "§eYou are no longer in the Support-Chat!");

							} else {
								p.sendMessage(plugin.prefix + "§cYou are not in the Chat with this player!");
							}
						} else {
							p.sendMessage(plugin.prefix + "§cThis Player is not online!");
						}
					} else if (args[0].equalsIgnoreCase("deny")) {
						Player target = Bukkit.getPlayer(args[1]);
						if (target != null) {
							if (plugin.needHelp.contains(target.getName())) {
								plugin.needHelp.remove(target.getName());
								target.sendMessage(plugin.prefix + "§eYour Help-Request got denied!");
								p.sendMessage(plugin.prefix + "§eYou denied the Help-Request from " + target.getName());
							} else {
								p.sendMessage(plugin.prefix + "§cThis Player didn't asked for help!");
							}
						} else {
							p.sendMessage(plugin.prefix + "§cThis Player is not online!");
						}
					} else {
						p.sendMessage(plugin.prefix + "§cWrong Usage!");
					}
				} else {
					p.sendMessage(plugin.prefix + "§cYou got no Permissions!");
				}

			} else {
				p.sendMessage(plugin.prefix + "§cWrong Usage!");
			}
		}
		// Returning true every time keeps Bukkit from printing the plugin.yml usage text, because
		// each branch sends its own message.
		return true;
	}

}
