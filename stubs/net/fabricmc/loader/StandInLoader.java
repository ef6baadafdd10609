// Stand-in for Fabric Loader (not served here): reads every fabric.mod.json on the class path,
// creates the config directory and starts the client entrypoints when the game client exists, and
// hands out the other entrypoints (Mod Menu's) to whoever asks. Not the real loader.
package net.fabricmc.loader;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;

public final class StandInLoader {
    private static List<Mod> mods;
    private static final Map<String, Object> instances = new HashMap<>();

    private StandInLoader() {
    }

    /** The fields of fabric.mod.json that the stand-in uses. */
    public record Mod(String id, String name, Map<String, List<String>> entrypoints, List<String> mixins) {
    }

    public static synchronized List<Mod> mods() {
        if (mods == null) {
            mods = new ArrayList<>();
            try {
                Enumeration<URL> files = StandInLoader.class.getClassLoader().getResources("fabric.mod.json");
                while (files.hasMoreElements()) {
                    try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                        mods.add(new Gson().fromJson(reader, Mod.class));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read fabric.mod.json", e);
            }
        }
        return mods;
    }

    /** Called once the game client exists with its run directory set. */
    public static void startClient(File runDirectory) {
        new File(runDirectory, "config").mkdirs();
        for (Mod mod : mods()) {
            for (ClientModInitializer entrypoint : entrypoints(mod, "client", ClientModInitializer.class)) {
                entrypoint.onInitializeClient();
            }
        }
    }

    public static <T> List<T> entrypoints(Mod mod, String key, Class<T> type) {
        List<T> result = new ArrayList<>();
        if (mod.entrypoints() != null) {
            for (String className : mod.entrypoints().getOrDefault(key, List.of())) {
                result.add(type.cast(instance(className)));
            }
        }
        return result;
    }

    private static synchronized Object instance(String className) {
        return instances.computeIfAbsent(className, name -> {
            try {
                return Class.forName(name, true, StandInLoader.class.getClassLoader()).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create entrypoint " + name, e);
            }
        });
    }
}
