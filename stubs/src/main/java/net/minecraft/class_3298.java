package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;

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
        JsonObject json = new JsonObject();
        if (Files.exists(meta)) {
            try (Reader reader = Files.newBufferedReader(meta)) {
                json = JsonParser.parseReader(reader).getAsJsonObject();
            }
        }
        JsonObject sections = json;
        return new class_7367() {
            @Override
            public <T> Optional<T> method_43041(class_3270<T> reader) {
                return Optional.ofNullable(sections.getAsJsonObject(reader.method_14420())).map(reader.method_14421());
            }
        };
    }
}
