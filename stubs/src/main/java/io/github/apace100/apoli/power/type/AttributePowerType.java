package io.github.apace100.apoli.power.type;

import io.github.apace100.apoli.power.Power;
import io.github.apace100.apoli.util.AttributedEntityAttributeModifier;

import java.util.List;

/** Stand-in for Apoli's AttributePowerType: the attribute modifiers a power applies. */
public class AttributePowerType extends PowerType {
    private final List<AttributedEntityAttributeModifier> modifiers;

    /**
     * Activity is fixed here; Apoli checks the power's conditions.
     */
    public AttributePowerType(Power power, boolean active, List<AttributedEntityAttributeModifier> modifiers) {
        super(power, active);
        this.modifiers = modifiers;
    }

    public List<AttributedEntityAttributeModifier> attributedModifiers() {
        return modifiers;
    }
}
