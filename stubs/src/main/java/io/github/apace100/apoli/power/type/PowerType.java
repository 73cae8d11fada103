package io.github.apace100.apoli.power.type;

import io.github.apace100.apoli.power.Power;

/** Stand-in for Apoli's PowerType: a power as one entity holds it, active or not. */
public abstract class PowerType {
    private final Power power;
    private final boolean active;

    protected PowerType(Power power, boolean active) {
        this.power = power;
        this.active = active;
    }

    public Power getPower() {
        return power;
    }

    public boolean isActive() {
        return active;
    }
}
