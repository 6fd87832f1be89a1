/*
 * Runs onEnable as a server's first start would, since each test deletes config.yml first. It
 * checks the defaults written, that an owner's edits survive a restart, and how the update check
 * behaves against loopback sites from stubs.UpdateSite.
 */
package de.zenveza.teamchat;

import static org.junit.jupiter.api.Assertions.*;

import de.zenveza.teamchat.utils.UpdaterUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stubs.UpdateSite;

/**
 * Enabling as the server does it: config.yml and the update check.
 */
class TeamchatTest {

	private static final Path CONFIG = Path.of("plugins/Teamchat/config.yml");

	@BeforeEach
	void firstStart() throws IOException {

		// Nothing listens here.
		System.setProperty("teamchat.updater.url", "http://127.0.0.1:28730/");
		Files.deleteIfExists(CONFIG);

	}

	@Test
	void enableWritesDefaultsAndKeepsOwnerValues() throws IOException {

		new Teamchat().onEnable();
		FileConfiguration written = new FileConfiguration(CONFIG.toFile());
		String[] defaults = { "team.prefix", "&cTeamchat &8| &r", "reload", "%prefix% &cThe config.yml got reloaded!", "admin.prefix", "&cAdministration &8|&e", "moderator.prefix", "&eModeration &8|&e", "developer.prefix", "&bDevelopment &8|&e", "builder.prefix", "&aBuilder &8|&e", "admin.command", "#", "moderator.command", "&", "developer.command", "%", "builder.command", "!", "team.command", "@" };

		// The array holds pairs: a path under teamchat, then its raw value, with & codes still
		// untranslated on disk.
		for (int i = 0; i < defaults.length; i += 2) {

			assertEquals(defaults[i + 1], written.getString("teamchat." + defaults[i]));

		}

		Files.writeString(CONFIG, Files.readString(CONFIG).replace("&cTeamchat", "&aStaff"));
		Teamchat teamchat = new Teamchat();
		teamchat.onEnable();
		// An edited value survives the next enable: it is translated for use but left as written
		// in the file.
		assertEquals("§aStaff §8| §r", teamchat.getTeamPrefix());
		assertEquals("&aStaff &8| &r", new FileConfiguration(CONFIG.toFile()).getString("teamchat.team.prefix"));

	}

	@Test
	void updateCheckComparesVersionsAndFailureLetsEnableFinish() throws Exception {

		UpdateSite.main(new String[] { "28736", "38736=1.0" });
		// Two sites answer resource 38736, one with the plug-in's own version and one with a newer
		// version; each main returns once its server has started.
		UpdateSite.main(new String[] { "28737", "38736=1.1" });
		Teamchat teamchat = new Teamchat();
		UpdaterUtil updater = new UpdaterUtil(teamchat, 38736);
		// A failed connection surfaces as an IOException rather than as false.
		assertThrows(IOException.class, updater::checkForUpdates);
		System.setProperty("teamchat.updater.url", "http://127.0.0.1:28736/");
		assertFalse(updater.checkForUpdates());
		System.setProperty("teamchat.updater.url", "http://127.0.0.1:28737/");
		assertTrue(updater.checkForUpdates());
		// An unknown id gets a 404, which openStream reports as an IOException.
		assertThrows(IOException.class, new UpdaterUtil(teamchat, 1)::checkForUpdates);

		System.setProperty("teamchat.updater.url", "http://127.0.0.1:28730/");
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// The stub console sender prints to System.out, so this captures what onEnable logs.
		System.setOut(new PrintStream(console, true, "UTF-8"));
		teamchat.onEnable();
		System.setOut(out);
		assertTrue(console.toString("UTF-8").contains("&cTeamchat &8| &r§cCould not connect"));
		// The log ends with the active status even after the failed check, so enable ran to the
		// end.
		assertTrue(console.toString("UTF-8").endsWith("§6Status: §aActive\n"));

	}

}
