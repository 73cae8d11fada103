package net.minecraft;

/** Stand-in for Minecraft's SynchronousResourceReloader. */
public interface class_4013 extends class_3302 {
    void method_14491(class_3300 manager);
}
