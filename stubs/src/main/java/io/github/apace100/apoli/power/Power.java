package io.github.apace100.apoli.power;

import net.minecraft.class_2960;

/** Stand-in for Apoli's Power: a power known by its id. */
public record Power(class_2960 id) {
}
