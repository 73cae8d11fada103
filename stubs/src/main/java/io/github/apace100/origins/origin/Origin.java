package io.github.apace100.origins.origin;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

/** Stand-in for Origins' Origin: its id, name and display item. */
public record Origin(class_2960 id, class_2561 getName, class_1799 getDisplayItem) {
}
