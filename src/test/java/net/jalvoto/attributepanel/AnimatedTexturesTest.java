package net.jalvoto.attributepanel;

import static net.jalvoto.attributepanel.TestHost.CLIENT;
import static net.jalvoto.attributepanel.TestHost.texture;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import net.jalvoto.attributepanel.client.AnimatedTextures;
import net.minecraft.class_1043;
import net.minecraft.class_156;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_332.Blit;
import org.junit.jupiter.api.Test;

class AnimatedTexturesTest {
    private static final int RED = 0xFFFF0000;
    private static final int GREEN = 0xFF00FF00;
    private static final int BLUE = 0xFF0000FF;

    private final class_332 ctx = new class_332();

    /** A client loop pass at the given tick; the mod's mixin samples the clock. */
    private static void tick(long tick) {
        class_156.setClock(tick * 50);
        CLIENT.method_1523(true);
    }

    private static class_2960 own(String name) {
        return class_2960.method_60655("kevs_attributes_panel", "animated_textures/test/" + name);
    }

    @Test
    void sheetShowsTheFrameOfTheTick() throws IOException {
        class_2960 sheet = texture("sheet.png", 4,
                "{'animation':{'frametime':2,'frames':[{'index':0,'time':3},{'index':2,'time':5},1]}}", RED, GREEN, BLUE);
        tick(107); // 107 % 10 = 7: 4 ticks into the second listed frame, sheet cell 2
        AnimatedTextures.blit(ctx, sheet, 10, 20, 4, 4);
        assertEquals(new Blit(own("sheet.png"), 10, 20, 4, 4, 0, 8, 4, 4, 4, 12), ctx.blits.get(0));
        assertEquals(BLUE, ((class_1043) CLIENT.method_1531().method_4619(own("sheet.png"))).uploaded[8 * 4]);
    }

    @Test
    void interpolationUploadsTheBlendOfTwoFrames() throws IOException {
        class_2960 glow = texture("glow.png", 2, "{'animation':{'frametime':4,'interpolate':true}}", 0xFF000000, 0xFFC8C8C8);
        tick(1); // one of four ticks from black toward 200 grey: 50 a channel
        AnimatedTextures.blit(ctx, glow, 0, 0, 2, 2);
        assertEquals(own("glow.png"), ctx.blits.get(0).texture());
        assertEquals(0xFF323232, ((class_1043) CLIENT.method_1531().method_4619(own("glow.png"))).uploaded[3]);
    }

    @Test
    void blitScaledFollowsTheGuiScaling() throws IOException {
        class_2960 frame = texture("frame.png", 8, "{'gui':{'scaling':{'type':'nine_slice','width':8,'height':8,'border':2}}}", RED);
        AnimatedTextures.blitScaled(ctx, frame, 0, 0, 12, 10);
        assertEquals(16, ctx.blits.size());
        assertEquals(new Blit(frame, 10, 0, 2, 2, 6, 0, 2, 2, 8, 8), ctx.blits.get(1));
        assertEquals(new Blit(frame, 6, 6, 4, 2, 2, 2, 4, 2, 8, 8), ctx.blits.get(15));

        ctx.blits.clear();
        class_2960 tile = texture("tile.png", 4, "{'gui':{'scaling':{'type':'tile','width':4,'height':4}}}", RED);
        AnimatedTextures.blitScaled(ctx, tile, 0, 0, 6, 5);
        assertEquals(4, ctx.blits.size());
        assertEquals(new Blit(tile, 4, 4, 2, 1, 0, 0, 2, 1, 4, 4), ctx.blits.get(3));

        ctx.blits.clear();
        class_2960 plain = texture("plain.png", 4, "{}", RED);
        AnimatedTextures.blitScaled(ctx, plain, 1, 2, 6, 5);
        assertEquals(new Blit(plain, 1, 2, 6, 5, 0, 0, 6, 5, 6, 5), ctx.blits.get(0));
        assertEquals(1, ctx.blits.size());

        assertTrue(AnimatedTextures.exists(plain));
        assertFalse(AnimatedTextures.exists(class_2960.method_60655("test", "missing.png")));
    }

    @Test
    void reloadReleasesTexturesAndRereadsFiles() throws IOException {
        class_2960 flag = texture("flag.png", 2, "{'animation':{}}", RED, GREEN);
        tick(0);
        AnimatedTextures.blit(ctx, flag, 0, 0, 2, 2);
        class_1043 before = (class_1043) CLIENT.method_1531().method_4619(own("flag.png"));
        texture("flag.png", 2, "{'animation':{'frames':[1]}}", RED, GREEN);

        CLIENT.method_1521();
        assertNull(before.method_4525());
        assertNull(CLIENT.method_1531().method_4619(own("flag.png")));
        AnimatedTextures.blit(ctx, flag, 0, 0, 2, 2);
        assertEquals(2f, ctx.blits.get(1).v());
    }

    @Test
    void unusableFramesAreLeftOut() throws IOException {
        class_2960 odd = texture("odd.png", 4, "{'animation':{'width':3}}", RED, GREEN);
        AnimatedTextures.blit(ctx, odd, 0, 0, 4, 4);
        assertEquals(new Blit(odd, 0, 0, 4, 4, 0, 0, 4, 4, 4, 4), ctx.blits.get(0));

        class_2960 gaps = texture("gaps.png", 2, "{'animation':{'frames':[5,{'index':0,'time':0},1]}}", RED, GREEN);
        tick(0);
        AnimatedTextures.blit(ctx, gaps, 0, 0, 2, 2);
        assertEquals(2f, ctx.blits.get(1).v());
    }
}
