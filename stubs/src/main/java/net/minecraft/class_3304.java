package net.minecraft;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/** Stand-in for Minecraft's ReloadableResourceManagerImpl over pack folders, the last on top. */
public class class_3304 implements class_3300 {
    private final List<Path> packs;
    private final List<class_3302> reloaders = new ArrayList<>();

    public class_3304(List<Path> packs) {
        this.packs = packs;
    }

    public void method_14477(class_3302 reloader) {
        reloaders.add(reloader);
    }

    @Override
    public Optional<class_3298> method_14486(class_2960 id) {
        for (int i = packs.size() - 1; i >= 0; i--) {
            Path file = packs.get(i).resolve("assets").resolve(id.method_12836()).resolve(id.method_12832());
            if (Files.isRegularFile(file)) return Optional.of(new class_3298(file));
        }
        return Optional.empty();
    }

    void reload() {
        for (class_3302 reloader : reloaders) {
            // Reloaders that are not synchronous are skipped here; Minecraft's reload runs every
            // registered reloader.
            if (reloader instanceof class_4013 synchronous) synchronous.method_14491(this);
        }
    }
}
