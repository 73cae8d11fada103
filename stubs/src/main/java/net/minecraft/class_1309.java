package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft's LivingEntity: its active status effects, one per effect type. */
public class class_1309 extends class_1297 {
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();

    public Collection<class_1293> method_6026() {
        return effects.values();
    }

    public boolean method_6092(class_1293 effect) {
        // A repeated effect type is replaced here and gives false. The game may upgrade it instead
        // and give true.
        return effects.put(effect.method_5579(), effect) == null;
    }
}
