package net.minecraft;

/** Stand-in for Minecraft's Screen: its size and its init, nothing drawn. */
public class class_437 {
    public int field_22789;
    public int field_22790;

    public void method_25423(class_310 client, int width, int height) {
        field_22789 = width;
        field_22790 = height;
        method_25426();
    }

    protected void method_25426() {
    }
}
