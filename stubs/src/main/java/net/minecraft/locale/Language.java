// Stand-in for Minecraft's Language (not the real code): only what the mod and the stand-in game use.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * The English (en_us) translations: a small built-in vanilla table, overlaid by every
 * {@code assets/<namespace>/lang/en_us.json} on the class path. A missing
 * {@code block.minecraft.x}, {@code item.minecraft.x} or {@code entity.minecraft.x} key reads as
 * x in title case; any other missing key reads as itself.
 */
public class Language {
	private static final Pattern NAMED = Pattern.compile("(block|item|entity)\\.minecraft\\.(.+)");
	private static Language instance;

	private final Map<String, String> table = new HashMap<>(Map.of(
			"death.attack.explosion", "%1$s blew up",
			"death.attack.explosion.player", "%1$s was blown up by %2$s",
			"death.attack.generic", "%1$s died",
			"death.attack.player", "%1$s was slain by %2$s",
			"death.attack.mob", "%1$s was slain by %2$s",
			"death.attack.inFire", "%1$s went up in flames",
			"death.attack.lava", "%1$s tried to swim in lava"));

	private Language() {
		for (URL file : findResources(Pattern.compile("assets/[^/]+/lang/en_us\\.json"))) {
			try (Reader reader = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
				JsonParser.parseReader(reader).getAsJsonObject().asMap().forEach((key, value) -> table.put(key, value.getAsString()));
			} catch (IOException | RuntimeException e) {
				System.err.println("[Language] Cannot read " + file + ": " + e);
			}
		}
	}

	/** The language, loaded on first use. */
	public static synchronized Language getInstance() {
		if (instance == null) instance = new Language();
		return instance;
	}

	public String getOrDefault(String key) {
		String value = table.get(key);
		if (value != null) return value;
		Matcher named = NAMED.matcher(key);
		if (!named.matches()) return key;
		StringBuilder out = new StringBuilder();
		for (String word : named.group(2).split("[_/.]")) {
			if (word.isEmpty()) continue;
			if (!out.isEmpty()) out.append(' ');
			out.append(word.substring(0, 1).toUpperCase(Locale.ROOT)).append(word.substring(1));
		}
		return out.toString();
	}

	/** The files under assets/ and data/ on the class path (folders and jars) whose path in their root matches. */
	public static Set<URL> findResources(Pattern pattern) {
		Set<URL> files = new LinkedHashSet<>();
		try {
			for (String top : List.of("assets", "data")) {
				for (URL folder : Collections.list(Language.class.getClassLoader().getResources(top))) {
					URI uri = folder.toURI();
					if (uri.getScheme().equals("jar")) {
						try {
							FileSystems.newFileSystem(uri, Map.of());
						} catch (FileSystemAlreadyExistsException ignored) {
							// Opened by an earlier search.
						}
					}
					Path root = Path.of(uri).getParent();
					try (Stream<Path> walk = Files.walk(root.resolve(top))) {
						for (Path file : (Iterable<Path>) walk::iterator) {
							if (pattern.matcher(root.relativize(file).toString()).matches()) files.add(file.toUri().toURL());
						}
					}
				}
			}
		} catch (Exception e) {
			System.err.println("[Language] Cannot search the class path: " + e);
		}
		return files;
	}
}
