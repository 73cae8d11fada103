/*
 * Checks AnimatedTextures against the shared test client. Each test copies a shipped sheet under a
 * new test: name with its own .mcmeta, steps the clock and draws. It then compares the recorded
 * Blit and, through the texture manager, the pixels uploaded for the copy registered under the
 * mod's namespace. The cases cover frame choice, interpolation, nine-slice, tile and plain
 * scaling, reloading, and frames that cannot be used.
 */
package net.jalvoto.attributepanel;

import static net.jalvoto.attributepanel.TestHost.CLIENT;
import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import net.jalvoto.attributepanel.client.AnimatedTextures;
import net.minecraft.*;
import net.minecraft.class_332.Blit;
import org.junit.jupiter.api.Test;

/** sheet.png holds three 4x4 frames, red, green and blue; glow.png two 2x2, black and 200 grey. */
class AnimatedTexturesTest {
    /**
     * JUnit makes a new instance for each test method, so the blits list starts empty and get(0)
     * is that test's first draw.
     */
    private final class_332 ctx = new class_332();

    /** A client loop pass at the given tick; the mod's mixin samples the clock. */
    private static void tick(long tick) {
        // At 50 clock units a tick, tick(107) sets 5350.
        class_156.setClock(tick * 50);
        CLIENT.method_1523(true);
    }

    /** Copies a shipped sheet to test:NAME, with the given .mcmeta beside it. */
    private static class_2960 texture(String name, String sheet, String mcmeta) throws IOException {
        Path file = TestHost.PACK.resolve("assets/test/" + name);
        Files.copy(file.resolveSibling(sheet), file, StandardCopyOption.REPLACE_EXISTING);
        Files.writeString(file.resolveSibling(name + ".mcmeta"), mcmeta);
        return class_2960.method_60655("test", name);
    }

    private static class_1043 registered(String name) {
        return (class_1043) CLIENT.method_1531().method_4619(own(name));
    }

    private static class_2960 own(String name) {
        // The copy keeps the source namespace and path under animated_textures/, so
        // test:frames.png becomes animated_textures/test/frames.png.
        return class_2960.method_60655("kevs_attributes_panel", "animated_textures/test/" + name);
    }

    @Test
    void sheetShowsTheFrameOfTheTick() throws IOException {
        class_2960 sheet = texture("frames.png", "sheet.png",
                "{'animation':{'frametime':2,'frames':[{'index':0,'time':3},{'index':2,'time':5},1]}}");
        tick(107); // 107 % 10 = 7: 4 ticks into the second listed frame, cell 2
        AnimatedTextures.blit(ctx, sheet, 10, 20, 4, 4);
        // v 8 is cell 2 of 4-pixel frames, and 4, 12 is the whole stacked sheet; index 4 * 8 is
        // the first pixel of row 8, which is the first row of that cell.
        assertEquals(new Blit(own("frames.png"), 10, 20, 4, 4, 0, 8, 4, 4, 4, 12), ctx.blits.get(0));
        assertEquals(0xFF0000FF, registered("frames.png").uploaded[4 * 8]);
    }

    @Test
    void interpolationUploadsTheBlendOfTwoFrames() throws IOException {
        class_2960 glow = texture("blend.png", "glow.png", "{'animation':{'frametime':4,'interpolate':true}}");
        tick(1); // one of four ticks from black toward 200 grey: 50 a channel
        AnimatedTextures.blit(ctx, glow, 0, 0, 2, 2);
        assertEquals(own("blend.png"), ctx.blits.get(0).texture());
        // 200 / 4 = 50, which is 0x32 in each colour byte.
        assertEquals(0xFF323232, registered("blend.png").uploaded[3]);
    }

    @Test
    void blitScaledFollowsTheGuiScaling() throws IOException {
        class_2960 frame = texture("nine.png", "sheet.png",
                "{'gui':{'scaling':{'type':'nine_slice','width':8,'height':8,'border':2}}}");
        AnimatedTextures.blitScaled(ctx, frame, 0, 0, 12, 10);
        assertEquals(16, ctx.blits.size());
        // Scaled draws without animation use the given id itself. The width leaves 12 - 4 = 8
        // inner pixels, which need two 4-wide tiles. The height leaves 6, which needs a 4 and a 2.
        // That makes 4 corners, 8 edge pieces and 4 centre pieces; the top-right corner sits at 12
        // - 2 = 10 and reads from 8 - 2 = 6.
        assertEquals(new Blit(frame, 10, 0, 2, 2, 6, 0, 2, 2, 8, 8), ctx.blits.get(1));
        assertEquals(new Blit(frame, 6, 6, 4, 2, 2, 2, 4, 2, 8, 8), ctx.blits.get(15));

        ctx.blits.clear();
        class_2960 tile = texture("tile.png", "sheet.png", "{'gui':{'scaling':{'type':'tile','width':4,'height':4}}}");
        AnimatedTextures.blitScaled(ctx, tile, 0, 0, 6, 5);
        assertEquals(4, ctx.blits.size());
        // The columns are 4 and 2 wide and the rows 4 and 1 high, so the last piece is the 2x1 one
        // at 4, 4.
        assertEquals(new Blit(tile, 4, 4, 2, 1, 0, 0, 2, 1, 4, 4), ctx.blits.get(3));

        ctx.blits.clear();
        class_2960 plain = texture("plain.png", "sheet.png", "{}");
        AnimatedTextures.blitScaled(ctx, plain, 1, 2, 6, 5);
        assertEquals(new Blit(plain, 1, 2, 6, 5, 0, 0, 6, 5, 6, 5), ctx.blits.get(0));
        assertEquals(1, ctx.blits.size());
        assertTrue(AnimatedTextures.exists(plain));
        assertFalse(AnimatedTextures.exists(class_2960.method_60655("test", "missing.png")));
    }

    @Test
    void reloadReleasesTexturesAndRereadsFiles() throws IOException {
        class_2960 flag = texture("flag.png", "sheet.png", "{'animation':{}}");
        tick(0);
        AnimatedTextures.blit(ctx, flag, 0, 0, 4, 4);
        class_1043 before = registered("flag.png");
        texture("flag.png", "sheet.png", "{'animation':{'frames':[1]}}");

        CLIENT.method_1521();
        assertNull(before.method_4525());
        assertNull(registered("flag.png"));
        AnimatedTextures.blit(ctx, flag, 0, 0, 4, 4);
        // v 4 is cell 1, so the rewritten frame list was read again after the reload.
        assertEquals(4f, ctx.blits.get(1).v());
    }

    @Test
    void unusableFramesAreLeftOut() throws IOException {
        class_2960 odd = texture("odd.png", "sheet.png", "{'animation':{'width':3}}");
        AnimatedTextures.blit(ctx, odd, 0, 0, 4, 4);
        assertEquals(new Blit(odd, 0, 0, 4, 4, 0, 0, 4, 4, 4, 4), ctx.blits.get(0));

        // Index 5 lies past the three cells, and a time of 0 drops its frame, which leaves only
        // cell 1 and hence v 4.
        class_2960 gaps = texture("gaps.png", "sheet.png", "{'animation':{'frames':[5,{'index':0,'time':0},1]}}");
        tick(0);
        AnimatedTextures.blit(ctx, gaps, 0, 0, 4, 4);
        assertEquals(4f, ctx.blits.get(1).v());
    }
}
