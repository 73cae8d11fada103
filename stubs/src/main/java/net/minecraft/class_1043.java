package net.minecraft;

/** Stand-in for Minecraft's NativeImageBackedTexture; its last upload is kept in place of GPU memory. */
public class class_1043 extends class_1044 {
    private class_1011 image;
    public int[] uploaded;

    public class_1043(int width, int height, boolean useStb) {
        this(new class_1011(width, height, useStb));
    }

    public class_1043(class_1011 image) {
        this.image = image;
        method_4524();
    }

    public class_1011 method_4525() {
        return image;
    }

    public void method_4524() {
        uploaded = image.pixels.clone();
    }

    @Override
    public void close() {
        image.close();
        image = null;
    }
}
