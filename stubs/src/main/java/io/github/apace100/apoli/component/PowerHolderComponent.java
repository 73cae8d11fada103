package io.github.apace100.apoli.component;

import io.github.apace100.apoli.power.Power;
import io.github.apace100.apoli.power.type.PowerType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_2960;

/** Stand-in for Apoli's PowerHolderComponent: an entity's powers and the sources that granted each. */
public final class PowerHolderComponent {
    private static final Map<class_1297, PowerHolderComponent> HOLDERS = new WeakHashMap<>();

    private final Map<Power, PowerType> types = new LinkedHashMap<>();
    private final Map<Power, List<class_2960>> sources = new HashMap<>();

    public static PowerHolderComponent getNullable(class_1297 entity) {
        return HOLDERS.get(entity);
    }

    /** Stand-in only: grants the power from a source, giving the entity a holder if it has none. */
    public static void grant(class_1297 entity, PowerType type, class_2960 source) {
        PowerHolderComponent holder = HOLDERS.computeIfAbsent(entity, e -> new PowerHolderComponent());
        holder.types.putIfAbsent(type.getPower(), type);
        holder.sources.computeIfAbsent(type.getPower(), power -> new ArrayList<>()).add(source);
    }

    public <T extends PowerType> List<T> getPowerTypes(Class<T> typeClass, boolean includeInactive) {
        return types.values().stream()
                .filter(type -> typeClass.isInstance(type) && (includeInactive || type.isActive()))
                .map(typeClass::cast).toList();
    }

    public List<class_2960> getSources(Power power) {
        return sources.getOrDefault(power, List.of());
    }
}
