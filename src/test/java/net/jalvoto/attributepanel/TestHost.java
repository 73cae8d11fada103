package net.jalvoto.attributepanel;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import javax.imageio.ImageIO;

import net.minecraft.class_2960;
import net.minecraft.class_310;

/** One client for the whole run, as the game has one, over a pack folder that the tests write. */
final class TestHost {
    static final Path PACK;
    static final class_310 CLIENT;

    static {
        try {
            PACK = Files.createTempDirectory("pack");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        CLIENT = new class_310(List.of(PACK));
    }

    private TestHost() {
    }

    /** Writes test:NAME, a column of square frames in the given colours, and its .mcmeta. */
    static class_2960 texture(String name, int size, String mcmeta, int... colours) throws IOException {
        BufferedImage png = new BufferedImage(size, size * colours.length, BufferedImage.TYPE_INT_ARGB);
        int[] frame = new int[size * size];
        for (int i = 0; i < colours.length; i++) {
            Arrays.fill(frame, colours[i]);
            png.setRGB(0, i * size, size, size, frame, 0, size);
        }
        Path file = PACK.resolve("assets/test/" + name);
        Files.createDirectories(file.getParent());
        ImageIO.write(png, "png", file.toFile());
        Files.writeString(file.resolveSibling(name + ".mcmeta"), mcmeta);
        return class_2960.method_60655("test", name);
    }
}
