package net.minecraft;

/** Stand-in for Minecraft's InventoryScreen. */
public class class_490 extends class_465 {
    /**
     * Ignores the player, whose screen handler InventoryScreen uses.
     */
    public class_490(class_1657 player) {
    }

    @Override
    protected void method_25426() {
        super.method_25426();
    }
}
