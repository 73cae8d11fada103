package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Fabric Loader's FabricLoader: the mods are the fabric.mod.json files on the class
 * path, plus the stand-in mods (emi, origins) that the system property "stubs.mods" lists.
 */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** Read on each call, so a run can have EMI or Origins present or absent. */
    public boolean isModLoaded(String id) {
        return Arrays.asList(System.getProperty("stubs.mods", "").split(",")).contains(id)
                || modMetadata().stream().anyMatch(mod -> id.equals(mod.get("id").getAsString()));
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject mod : modMetadata()) {
            JsonObject declared = mod.getAsJsonObject("entrypoints");
            if (declared == null || !declared.has(key)) continue;
            for (JsonElement name : declared.getAsJsonArray(key)) {
                try {
                    entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + name, e);
                }
            }
        }
        return entrypoints;
    }

    /** Stand-in only: every fabric.mod.json on the class path. */
    public static List<JsonObject> modMetadata() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream())) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return mods;
    }
}
