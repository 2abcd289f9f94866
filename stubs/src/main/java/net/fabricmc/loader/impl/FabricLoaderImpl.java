// Stand-in for Fabric Loader's FabricLoaderImpl (not the real code): only what the mod and the stand-in game use.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The stand-in loader: finds every {@code fabric.mod.json} on the class path, answers which mods
 * are present, names their mixin configs (for the agent) and runs their entrypoints.
 */
public final class FabricLoaderImpl implements FabricLoader {

    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    /** One mod found through its fabric.mod.json; configs and entrypoint classes are named plainly. */
    public record Mod(String id, List<String> mixinConfigs, Map<String, JsonElement> entrypoints) {}

    private final List<Mod> mods = new ArrayList<>();

    private FabricLoaderImpl() {
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
                JsonObject json;
                try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    json = JsonParser.parseReader(reader).getAsJsonObject();
                }
                String id = json.get("id").getAsString();
                // The same mod seen twice on the class path (a jar and its classes folder) counts once.
                if (mods.stream().anyMatch(mod -> mod.id().equals(id))) continue;
                List<String> configs = new ArrayList<>();
                if (json.has("mixins")) json.getAsJsonArray("mixins").forEach(config -> configs.add(config.getAsString()));
                mods.add(new Mod(id, configs, json.has("entrypoints") ? json.getAsJsonObject("entrypoints").asMap() : Map.of()));
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not read the fabric.mod.json files on the class path", e);
        }
    }

    /** The mods found on the class path, in class path order. */
    public List<Mod> getMods() {
        return mods;
    }

    @Override
    public boolean isModLoaded(String id) {
        return Set.of("minecraft", "fabricloader", "fabric-api", "java").contains(id)
                || mods.stream().anyMatch(mod -> mod.id().equals(id))
                || List.of(System.getProperty("standin.mods", "").split("\\s*,\\s*")).contains(id);
    }

    /**
     * Makes an instance of every class listed under {@code key} in the mods' "entrypoints" and
     * hands it to {@code invoker}, mod by mod in class path order. A failure names the class, and
     * stops the launch.
     */
    public <T> void invokeEntrypoints(String key, Class<T> type, Consumer<? super T> invoker) {
        for (Mod mod : mods) {
            if (!mod.entrypoints().containsKey(key)) continue;
            for (JsonElement name : mod.entrypoints().get(key).getAsJsonArray()) {
                try {
                    invoker.accept(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Could not create the '" + key + "' entrypoint " + name, e);
                }
            }
        }
    }
}
