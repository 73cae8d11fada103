package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/** Stand-in for Minecraft's AnimationResourceMetadata: the "animation" section of a .mcmeta. */
public class class_1079 {
    public static final class_3270<class_1079> field_5337 = new class_3270<>("animation", class_1079::new);

    private final List<int[]> frames = new ArrayList<>();
    private final int defaultFrameTime;
    private final int width;
    private final int height;
    private final boolean interpolate;

    private class_1079(JsonObject json) {
        defaultFrameTime = json.has("frametime") ? json.get("frametime").getAsInt() : 1;
        width = json.has("width") ? json.get("width").getAsInt() : -1;
        height = json.has("height") ? json.get("height").getAsInt() : -1;
        interpolate = json.has("interpolate") && json.get("interpolate").getAsBoolean();
        if (!json.has("frames")) return;
        for (JsonElement frame : json.getAsJsonArray("frames")) {
            if (frame.isJsonObject()) {
                JsonObject entry = frame.getAsJsonObject();
                frames.add(new int[] {entry.get("index").getAsInt(),
                        entry.has("time") ? entry.get("time").getAsInt() : defaultFrameTime});
            } else {
                frames.add(new int[] {frame.getAsInt(), defaultFrameTime});
            }
        }
    }

    /** The frame size: as set, else the sheet's side for a missing one, else a square of the shorter side. */
    public class_7771 method_24143(int sheetWidth, int sheetHeight) {
        if (width < 0 && height < 0) {
            int side = Math.min(sheetWidth, sheetHeight);
            return new class_7771(side, side);
        }
        return new class_7771(width < 0 ? sheetWidth : width, height < 0 ? sheetHeight : height);
    }

    /** Hands each listed frame's index and time on; nothing when the section lists no frames. */
    public void method_33460(BiConsumer<Integer, Integer> consumer) {
        frames.forEach(frame -> consumer.accept(frame[0], frame[1]));
    }

    public int method_4684() {
        return defaultFrameTime;
    }

    public boolean method_4685() {
        return interpolate;
    }
}
