/*
 * Fabric implementation of OriginsCompat.findSource, which returns empty unless the Origins mod is
 * loaded.
 */
package net.jalvoto.attributepanel.compat.fabric;

import java.util.Optional;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.jalvoto.attributepanel.compat.OriginsCompat;

public final class OriginsCompatImpl {

    private static final String ORIGINS_MOD_ID = "origins";

    private OriginsCompatImpl() {}

    public static Optional<OriginsCompat.Source> findSource(class_1657 player, class_2960 modifierId) {
        // OriginsBridge references Origins and Apoli classes, so it is reached only after this
        // check passes.
        if (!FabricLoader.getInstance().isModLoaded(ORIGINS_MOD_ID)) {
            return Optional.empty();
        }
        return OriginsBridge.findSource(player, modifierId);
    }
}
