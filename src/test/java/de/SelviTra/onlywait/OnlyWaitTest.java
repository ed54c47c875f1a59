package de.SelviTra.onlywait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.StandInServer;
import org.junit.Before;
import org.junit.Test;

/**
 * Each job of the plug-in, started as the server starts it, in an empty server folder under target/.
 */
public class OnlyWaitTest {

	private StandInServer server;

	@Before
	public void startInEmptyFolder() throws Exception {
		Path plugins = Paths.get("plugins");
		if (Files.exists(plugins)) {
			try (Stream<Path> files = Files.walk(plugins)) {
				files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
		server = new StandInServer();
		server.load(getClass().getClassLoader());
	}

	private static String config() throws IOException {
		return new String(Files.readAllBytes(Paths.get("plugins/OnlyWait/config.yml")), StandardCharsets.UTF_8);
	}

	@Test
	public void startWritesDefaultsAndEveryCommandNameReachesTheHandler() throws IOException {
		assertTrue(config().contains("maintenance: false"));
		assertTrue(config().contains("prefix: '&4&lOnlyWait &8>> &7'"));
		for (String name : new String[] { "maintenance", "m", "wartung", "w" }) {
			List<String> console = new ArrayList<>();
			Bukkit.dispatchCommand(console::add, name);
			assertEquals("§4§lOnlyWait §8>> §7You must be a player", console.get(0));
		}
	}
}
