package net.jalvoto.attributepanel.compat;

import dev.architectury.injectables.annotations.ExpectPlatform;

import java.util.Optional;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.jalvoto.attributepanel.compat.fabric.OriginsCompatImpl;

/** Origins-mod bridge. */
public final class OriginsCompat {

    /** An origin: its display name and its display item. */
    public record Source(class_2561 name, class_1799 icon) {}

    /**
     * Static-only holder; never instantiated.
     */
    private OriginsCompat() {}

    /**
     * The origin that applies {@code modifierId} to {@code player}, if Origins is installed and the
     * modifier comes from one of its attribute powers.
     */
    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static Optional<Source> findSource(class_1657 player, class_2960 modifierId) {
        // Delegates to the platform class, which checks the mod before any Origins class loads.
        return OriginsCompatImpl.findSource(player, modifierId);
    }
}
