package net.minecraft;

import com.google.gson.JsonObject;

import java.util.Optional;

/** Stand-in for Minecraft's ResourceMetadata: the sections of one .mcmeta file. */
public record class_7367(JsonObject json) {
    public <T> Optional<T> method_43041(class_3270<T> reader) {
        return json.has(reader.method_14420())
                ? Optional.of(reader.method_14421().apply(json.getAsJsonObject(reader.method_14420())))
                : Optional.empty();
    }
}
