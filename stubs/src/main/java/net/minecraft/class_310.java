package net.minecraft;

import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/** Stand-in for Minecraft's MinecraftClient: resource packs, textures, player and screen; no window. */
public class class_310 {
    private static class_310 instance;

    private final class_3304 resources;
    private final class_1060 textures = new class_1060();
    public class_746 field_1724;
    public class_437 field_1755;

    public class_310(List<Path> packs) {
        resources = new class_3304(packs);
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_3300 method_1478() {
        return resources;
    }

    public class_1060 method_1531() {
        return textures;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, 427, 240);
    }

    /** One pass of the game loop: nothing to render, so only injected code runs. */
    public void method_1523(boolean renderLevel) {
    }

    public CompletableFuture<Void> method_1521() {
        // This reloads at once and runs only synchronous reloaders, while the game's reload is
        // asynchronous.
        resources.reload();
        return CompletableFuture.completedFuture(null);
    }
}
