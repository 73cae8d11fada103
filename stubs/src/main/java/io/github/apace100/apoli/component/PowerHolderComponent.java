package io.github.apace100.apoli.component;

import io.github.apace100.apoli.power.Power;
import io.github.apace100.apoli.power.type.PowerType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_2960;

/** Stand-in for Apoli's PowerHolderComponent: an entity's powers and the sources that granted each. */
public final class PowerHolderComponent {
    private static final Map<class_1297, PowerHolderComponent> HOLDERS = new WeakHashMap<>();

    private final Map<PowerType, List<class_2960>> sources = new LinkedHashMap<>();

    /**
     * Gives null for any entity that grant never saw; Apoli attaches this component to every
     * living entity.
     */
    public static PowerHolderComponent getNullable(class_1297 entity) {
        return HOLDERS.get(entity);
    }

    /** Stand-in only: grants the power from the source. */
    public static void grant(class_1297 entity, PowerType type, class_2960 source) {
        HOLDERS.computeIfAbsent(entity, e -> new PowerHolderComponent()).sources
                .computeIfAbsent(type, t -> new ArrayList<>()).add(source);
    }

    public <T extends PowerType> List<T> getPowerTypes(Class<T> typeClass, boolean includeInactive) {
        return sources.keySet().stream()
                .filter(type -> typeClass.isInstance(type) && (includeInactive || type.isActive()))
                .map(typeClass::cast).toList();
    }

    public List<class_2960> getSources(Power power) {
        return sources.entrySet().stream().filter(granted -> granted.getKey().getPower().equals(power))
                .flatMap(granted -> granted.getValue().stream()).toList();
    }
}
