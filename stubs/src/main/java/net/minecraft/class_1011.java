package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

/** Stand-in for Minecraft's NativeImage: packed ARGB pixels in memory, PNG read through javax.imageio. */
public class class_1011 implements AutoCloseable {
    private final int width;
    private final int height;
    int[] pixels;

    public class_1011(int width, int height, boolean useStb) {
        this.width = width;
        this.height = height;
        pixels = new int[width * height];
    }

    public static class_1011 method_4309(InputStream stream) throws IOException {
        BufferedImage png = ImageIO.read(stream);
        if (png == null) throw new IOException("Not a readable image");
        class_1011 image = new class_1011(png.getWidth(), png.getHeight(), false);
        png.getRGB(0, 0, image.width, image.height, image.pixels, 0, image.width);
        return image;
    }

    public int method_4307() {
        return width;
    }

    public int method_4323() {
        return height;
    }

    /**
     * Coordinates outside the image are not checked; an x past the width reads the next row
     * instead of throwing, as NativeImage does.
     */
    public int method_4315(int x, int y) {
        return pixels[y * width + x];
    }

    public void method_4305(int x, int y, int color) {
        pixels[y * width + x] = color;
    }

    @Override
    public void close() {
        pixels = null;
    }
}
