package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

/** Stand-in for Minecraft's Resource: a file of a pack folder, with the .mcmeta beside it. */
public class class_3298 {
    private final Path file;

    public class_3298(Path file) {
        this.file = file;
    }

    public InputStream method_14482() throws IOException {
        return Files.newInputStream(file);
    }

    public class_7367 method_14481() throws IOException {
        Path meta = file.resolveSibling(file.getFileName() + ".mcmeta");
        if (!Files.exists(meta)) return new class_7367(new JsonObject());
        try (Reader reader = Files.newBufferedReader(meta)) {
            return new class_7367(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }
}
