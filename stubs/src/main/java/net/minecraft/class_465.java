package net.minecraft;

/** Stand-in for Minecraft's HandledScreen: a container background centred on the screen. */
public class class_465 extends class_437 {
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_2776;
    protected int field_2800;

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }
}
