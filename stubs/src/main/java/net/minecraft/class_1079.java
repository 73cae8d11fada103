package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.BiConsumer;

/** Stand-in for Minecraft's AnimationResourceMetadata: the "animation" section of a .mcmeta, read by Gson. */
public class class_1079 {
    public static final class_3270<class_1079> field_5337 =
            new class_3270<>("animation", json -> new Gson().fromJson(json, class_1079.class));

    private List<JsonElement> frames = List.of();
    /**
     * Nothing here checks that frametime is positive, which Minecraft's own parser requires.
     */
    private int frametime = 1;
    private int width = -1;
    private int height = -1;
    private boolean interpolate;

    /** As set, a missing side from the sheet; neither set, a square of the shorter side. */
    public class_7771 method_24143(int sheetWidth, int sheetHeight) {
        if (width < 0 && height < 0) {
            int side = Math.min(sheetWidth, sheetHeight);
            return new class_7771(side, side);
        }
        return new class_7771(width < 0 ? sheetWidth : width, height < 0 ? sheetHeight : height);
    }

    public void method_33460(BiConsumer<Integer, Integer> consumer) {
        for (JsonElement frame : frames) {
            JsonObject entry = frame.isJsonObject() ? frame.getAsJsonObject() : new JsonObject();
            consumer.accept(frame.isJsonObject() ? entry.get("index").getAsInt() : frame.getAsInt(),
                    entry.has("time") ? entry.get("time").getAsInt() : frametime);
        }
    }

    public int method_4684() {
        return frametime;
    }

    public boolean method_4685() {
        return interpolate;
    }
}
