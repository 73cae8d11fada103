package net.jalvoto.attributepanel;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_310;

/** The run's one client, as the game has one, over the test pack. */
final class TestHost {
    static final Path PACK = Path.of("target", "test-classes", "pack");
    /**
     * Shared by all test classes, so state carries over between tests.
     */
    static final class_310 CLIENT = new class_310(List.of(PACK));
}
