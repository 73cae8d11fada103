package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's DrawContext: records each textured quad instead of rendering it. */
public class class_332 {
    public record Blit(class_2960 texture, int x, int y, int width, int height, float u, float v,
                       int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
    }

    public final List<Blit> blits = new ArrayList<>();

    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v,
                             int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        blits.add(new Blit(texture, x, y, width, height, u, v, regionWidth, regionHeight, textureWidth, textureHeight));
    }
}
