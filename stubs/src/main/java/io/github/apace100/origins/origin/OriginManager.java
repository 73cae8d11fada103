package io.github.apace100.origins.origin;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_2960;

/** Stand-in for Origins' OriginManager: origins registered by id. */
public final class OriginManager {
    /**
     * Origins loads origins from data packs; here register alone adds them.
     */
    private static final Map<class_2960, Origin> ORIGINS = new HashMap<>();

    /** Stand-in only. */
    public static void register(Origin origin) {
        ORIGINS.put(origin.id(), origin);
    }

    public static Optional<Origin> getOptional(class_2960 id) {
        return Optional.ofNullable(ORIGINS.get(id));
    }
}
