package net.jalvoto.attributepanel.compat.fabric;

import io.github.apace100.apoli.component.PowerHolderComponent;
import io.github.apace100.apoli.power.Power;
import io.github.apace100.apoli.power.type.AttributePowerType;
import io.github.apace100.apoli.util.AttributedEntityAttributeModifier;
import io.github.apace100.origins.origin.Origin;
import io.github.apace100.origins.origin.OriginManager;

import java.util.Optional;

import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.jalvoto.attributepanel.compat.OriginsCompat;

/**
 * Resolves which origin applies an attribute modifier, through Apoli's attribute powers.
 *
 * <p>{@link #findSource} is only called once {@link OriginsCompatImpl} has seen Origins present,
 * since this class references the Origins/Apoli APIs.
 */
final class OriginsBridge {

    /** Inactive powers are searched as well. */
    private static final boolean INCLUDE_INACTIVE = true;

    private OriginsBridge() {}

    static Optional<OriginsCompat.Source> findSource(class_1657 player, class_2960 modifierId) {
        // A player without the Apoli component yields empty instead of failing.
        PowerHolderComponent holder = PowerHolderComponent.getNullable(player);
        if (holder == null) {
            return Optional.empty();
        }

        // The first attribute power carrying a modifier with this id decides the origin.
        for (AttributePowerType type : holder.getPowerTypes(AttributePowerType.class, INCLUDE_INACTIVE)) {
            for (AttributedEntityAttributeModifier modifier : type.attributedModifiers()) {
                // Matches on the modifier's id only, so two powers sharing an id resolve to
                // whichever the holder lists first.
                if (modifier.modifier().comp_2447().equals(modifierId)) {
                    // Returns even when no origin is found for that power; later powers carrying
                    // the same id are not tried.
                    return originOf(holder, type.getPower());
                }
            }
        }
        return Optional.empty();
    }

    /** First of the power's sources that names a known origin. */
    private static Optional<OriginsCompat.Source> originOf(PowerHolderComponent holder, Power power) {
        // A power can be granted by several sources; sources that are not origins, such as
        // commands or other mods, are skipped.
        for (class_2960 source : holder.getSources(power)) {
            Optional<Origin> origin = OriginManager.getOptional(source);
            if (origin.isPresent()) {
                return Optional.of(new OriginsCompat.Source(origin.get().getName(), origin.get().getDisplayItem()));
            }
        }
        return Optional.empty();
    }
}
