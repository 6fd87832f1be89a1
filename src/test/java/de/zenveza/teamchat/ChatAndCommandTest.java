/*
 * Enables one Teamchat for the whole class and drives it as players would: chat goes through the
 * stub plugin manager's callEvent, and /teamchat through the PluginCommand that plugin.yml
 * declares. Test players record what they are sent in the shared received map. Each test empties
 * that map and the online list before it runs.
 */
package de.zenveza.teamchat;

import static org.junit.jupiter.api.Assertions.*;

import de.zenveza.teamchat.utils.Var;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Staff channels and /teamchat, as players meet them in an enabled plug-in.
 */
class ChatAndCommandTest {

	private static final Path CONFIG = Path.of("plugins/Teamchat/config.yml");
	private static final Map<String, List<String>> received = new HashMap<>();
	private static Teamchat teamchat;

	@BeforeAll
	static void enable() throws Exception {

		System.setProperty("teamchat.updater.url", "http://127.0.0.1:28730/");
		// With config.yml deleted, onEnable writes the defaults that the expected prefixes and
		// command characters below assume.
		Files.deleteIfExists(CONFIG);
		teamchat = new Teamchat();
		teamchat.onEnable();

	}

	@BeforeEach
	void nobodyOnline() {

		// The stub keeps one static online list, so players from an earlier test would otherwise
		// still receive messages.
		Bukkit.getOnlinePlayers().clear();
		received.clear();

	}

	private static Player join(String name, String... permissions) {

		received.put(name, new ArrayList<>());
		Player player = new Player(name, List.of(permissions)) {

			@Override
			public void sendMessage(String message) {

				received.get(name).add(message);

			}

		};
		Bukkit.getOnlinePlayers().add(player);
		return player;

	}

	private static boolean chatBlocked(Player player, String message) {

		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
		Bukkit.getPluginManager().callEvent(event);
		return event.isCancelled();

	}

	@Test
	void eachCommandStringReachesOnlyThoseWhoMaySeeIt() {

		Player staff = join("Staff", "teamchat.team", "teamchat.admin", "teamchat.moderation", "teamchat.developer", "teamchat.builder");
		String[][] channels = {
			{ "@hi", "teamchat.team.see", "§cTeamchat §8| §rStaff §8» §e§ehi" },
			{ "#see ticket #12", "teamchat.admin.see", "§cAdministration §8|§e Staff §8» §e§esee ticket #12" },
			{ "&ban?", "teamchat.moderator.see", "§eModeration §8|§e Staff §8» §e§eban?" },
			{ "%build 5%", "teamchat.developer.see", "§bDevelopment §8|§e Staff §8» §e§ebuild 5%" },
			{ "!Great job!", "teamchat.builder.see", "§aBuilder §8|§e Staff §8» §e§eGreat job!" } };

		for (String[] channel : channels) {

			assertTrue(chatBlocked(staff, channel[0]));
			// Each reader holds only its channel's see permission, while the sender holds the send
			// permissions but none of the see ones.
			join(channel[1], channel[1]);

		}

		for (String[] channel : channels) {

			received.values().forEach(List::clear);
			assertTrue(chatBlocked(staff, channel[0]));
			// Only the leading character is stripped, so "%build 5%" arrives as "build 5%". The
			// sender gets no copy, which keeps the total across all lists at exactly 1.
			assertEquals(List.of(channel[2]), received.get(channel[1]));
			assertEquals(1, received.values().stream().mapToInt(List::size).sum());

		}

		received.values().forEach(List::clear);
		assertTrue(chatBlocked(join("Guest"), "#hi"));
		assertEquals(List.of(Var.noperm), received.get("Guest"));
		// A channel character in the middle of a line is ignored: the line is not cancelled and
		// nobody is sent anything more.
		assertFalse(chatBlocked(staff, "hello @all"));
		assertEquals(1, received.values().stream().mapToInt(List::size).sum());

	}

	@Test
	void teamchatShowsInfoReloadsAndRefusesOthers() throws Exception {

		Player staff = join("Staff", "teamchat.info", "teamchat.team", "teamchat.team.see");
		PluginCommand command = teamchat.getCommand("teamchat");
		command.execute(staff, "teamchat", new String[0]);
		// 1.0 is plugin.yml's version, the same one the update check in TeamchatTest compares
		// against.
		assertTrue(received.get("Staff").contains("§6Version: §e1.0"));

		String original = Files.readString(CONFIG);
		// Renames the reload message and the team command on disk; the replace relies on the exact
		// quoting the YAML dump wrote.
		Files.writeString(CONFIG, original.replace("'%prefix% &cThe config.yml got reloaded!'", "'%prefix%&a%player% %sender%'").replace("'@'", "'?'"));
		received.get("Staff").clear();
		command.execute(staff, "teamchat", new String[] { "reload" });
		// Reload shows the new message between blank lines: %prefix% becomes the team prefix, &a
		// is translated, and %player% and %sender% both give Staff.
		assertEquals(List.of(" ", " ", "§cTeamchat §8| §r§aStaff Staff", " ", " "), received.get("Staff"));
		assertTrue(chatBlocked(staff, "?ok?"));
		// Index 5 follows the five reload lines, and '?' now opens the team channel.
		assertEquals("§cTeamchat §8| §rStaff §8» §e§eok?", received.get("Staff").get(5));
		Files.writeString(CONFIG, original);
		teamchat.reloadConfig();

		command.execute(join("Guest"), "teamchat", new String[0]);
		assertEquals(List.of(Var.noperm), received.get("Guest"));
		List<String> console = new ArrayList<>();
		command.execute(new CommandSender() {

			public void sendMessage(String message) {

				console.add(message);

			}

			public String getName() {

				return "CONSOLE";

			}

		}, "teamchat", new String[0]);
		// A sender that is not a Player gets nothing, not even the usage text the stub sends when
		// the executor returns false.
		assertEquals(List.of(), console);

	}

}
