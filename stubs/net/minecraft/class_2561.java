// Stand-in for Minecraft's Text (the game is not served here): literal or translated text, resolved
// through every assets/*/lang/en_us.json on the class path. Not the real game.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

public final class class_2561 {
    private static Map<String, String> translations;

    private final String key;
    private final Object[] args;
    private final boolean literal;

    private class_2561(String key, Object[] args, boolean literal) {
        this.key = key;
        this.args = args;
        this.literal = literal;
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, new Object[0], false);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(key, args, false);
    }

    public static class_2561 literal(String text) {
        return new class_2561(text, new Object[0], true);
    }

    public String getString() {
        if (literal) {
            return key;
        }
        String pattern = translations().get(key);
        if (pattern == null) {
            return key;
        }
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = args[i] instanceof class_2561 text ? text.getString() : args[i];
        }
        try {
            return String.format(pattern, values);
        } catch (IllegalFormatException e) {
            // A pattern that String.format rejects comes back unformatted, as the game also falls
            // back to the raw translation; the game's own parser accepts only %s, %n$s and %%.
            return pattern;
        }
    }

    @Override
    public String toString() {
        return getString();
    }

    /**
     * The map is filled once, on first use, and never reloaded, and only from en_us.json, whereas
     * the game reads the selected language through its resource reload and refreshes it when that
     * changes.
     */
    private static synchronized Map<String, String> translations() {
        if (translations == null) {
            translations = new HashMap<>();
            try {
                Enumeration<URL> roots = class_2561.class.getClassLoader().getResources("assets");
                while (roots.hasMoreElements()) {
                    readLanguages(roots.nextElement().toURI());
                }
            } catch (IOException | URISyntaxException e) {
                throw new IllegalStateException("Cannot read the language files", e);
            }
        }
        return translations;
    }

    private static void readLanguages(URI assets) throws IOException {
        if ("jar".equals(assets.getScheme())) {
            try {
                FileSystems.newFileSystem(assets, Collections.emptyMap());
            } catch (FileSystemAlreadyExistsException e) {
                // already open
            }
        }
        try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(Path.of(assets))) {
            for (Path namespace : namespaces) {
                Path file = namespace.resolve("lang/en_us.json");
                if (Files.isRegularFile(file)) {
                    try (Reader reader = Files.newBufferedReader(file)) {
                        translations.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() { }.getType()));
                    }
                }
            }
        }
    }
}
