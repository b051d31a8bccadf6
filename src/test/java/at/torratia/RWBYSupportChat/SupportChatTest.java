/*
 * Runs the support-chat plugin end to end on the console-line server. Before each test the config
 * file is deleted, a new Server loads and enables the plugin, and a supporter "Sup" and plain
 * players "Alice" and "Bob" join. Each step is a line fed to Server.run, and checks read the last
 * message a player stored, mostly expecting the plugin prefix in front. Tests cover config
 * defaults and reload, queueing requests, accept, deny, close and chat routing.
 */
package at.torratia.RWBYSupportChat;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import at.torratia.RWBYSupportChat.util.FileManager;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.Before;
import org.junit.Test;

public class SupportChatTest {

	private Server server;
	private Main plugin;

	@Before
	public void start() throws Exception {
		// Without this delete, a file edited by one test would be read by the next enable instead
		// of fresh defaults.
		FileManager.getConfigFile().delete();
		server = new Server();
		plugin = Main.getInstance();
		run("+Sup RWBYSupportChat.Supporter", "+Alice", "+Bob");
	}

	private void run(String... lines) {
		for (String line : lines) {
			server.run(line);
		}
	}

	private List<String> told(String name) {
		return Bukkit.getPlayer(name).messages;
	}

	private String last(String name) {
		return told(name).get(told(name).size() - 1);
	}

	private void assertTold(String name, String message) {
		assertEquals(plugin.prefix + message, last(name));
	}

	@Test
	public void enableWritesDefaultsAndKeepsEditedValues() throws Exception {
		FileConfiguration file = FileManager.getConfigFileConfiguration();
		assertEquals("&7[&fRWBYSupportChat&7]", file.getString("prefix"));
		assertEquals("RWBYSupportChat.Supporter", file.getString("supporterPermission"));
		// The stored "&7[&fRWBYSupportChat&7]" is expected with each & code turned into § and "§r
		// " appended, which is why assertTold can glue the message straight on.
		assertEquals("§7[§fRWBYSupportChat§7]§r ", plugin.prefix);

		Files.write(FileManager.getConfigFile().toPath(), asList("prefix: '&cHelp'", "supporterPermission: help.giver"));
		new Server();
		// Read again through getInstance, since the plugin field still holds the first server's
		// instance.
		assertEquals("§cHelp§r ", Main.getInstance().prefix);
		assertEquals("help.giver", Main.getInstance().supporterPermission);
	}

	@Test
	public void supporterIsToldOfRequestsUntilQuitting() {
		run("Alice /support");
		assertTold("Sup", "§cAlice §bneeds help! Write: §a/support accept Alice §bto help him!");
		assertTrue(told("Bob").isEmpty());
		run("-Sup");
		assertTrue(plugin.onlineSupporters.isEmpty());
	}

	@Test
	public void requestIsQueuedOnceAndOnlyForPlayers() {
		run("Alice /support", "Alice /support");
		assertEquals(asList("Alice"), plugin.needHelp);
		assertTold("Alice", "§cYou already asked for help!");
		assertEquals(1, told("Sup").size());

		List<String> console = new ArrayList<>();
		// A method reference to the list serves as a non-player sender, so the one line it is
		// expected to get carries no prefix.
		plugin.getCommand("support").execute(console::add, "support", new String[0]);
		assertEquals(asList("You need to be a player!"), console);
	}

	@Test
	public void acceptPairsThemPrivatelyUntilClosed() {
		run("Alice /support", "Bob /support accept Alice");
		assertTold("Bob", "§cYou got no Permissions!");
		run("Sup /support accept Bob");
		assertTold("Sup", "§cThis Player didn't asked for help!");
		run("Sup /support accept Alice", "Bob /support", "Sup /support accept Bob");
		assertTold("Alice", "§eYou are now in the chat with Sup");
		assertTold("Sup", "§cYou are already in the Chat with a player!");

		// Bob's count is taken so the private line can be shown not to reach him.
		int bobTold = told("Bob").size();
		run("Alice hi");
		assertEquals("§9§lSUPPORT §8§ §ayou§7-> §cSup§r: hi", last("Alice"));
		assertEquals("§9§lSUPPORT §8§ §aAlice§7-> §cyou§r: hi", last("Sup"));
		assertEquals(bobTold, told("Bob").size());
		run("+Sup2 RWBYSupportChat.Supporter", "Alice /support", "Sup2 /support accept Alice");

		run("Sup /support close Bob");
		assertTold("Sup", "§cYou are not in the Chat with this player!");
		run("Sup /support close Alice");
		assertTold("Alice", "§eYou are no longer in the Support-Chat!");
		assertTrue(plugin.supportChat.isEmpty());
	}

	@Test
	public void denyTakesTheRequestOutOfTheQueue() {
		run("Alice /support", "Sup /support deny Alice");
		assertTrue(plugin.needHelp.isEmpty());
		assertTold("Alice", "§eYour Help-Request got denied!");
		assertTold("Sup", "§eYou denied the Help-Request from Alice");
	}

	@Test
	public void waitingPlayersChatIsBroadcastWithMarker() {
		run("Alice /support", "Alice help me");
		// Bob's whole list is this one line, so the normal "<Alice> help me" broadcast did not
		// also happen; the server skips it only when the chat event is cancelled.
		assertEquals(asList("§c[§4!§c] §f<Alice> help me"), told("Bob"));
	}

}
