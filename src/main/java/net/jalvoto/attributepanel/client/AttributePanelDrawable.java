package net.jalvoto.attributepanel.client;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * The panel beside the inventory background: one row per active status effect of the client
 * player, from the top.
 */
@Environment(EnvType.CLIENT)
public class AttributePanelDrawable {
    public static final int WIDTH = 120;
    public static final int ROW_HEIGHT = 18;

    private final int x;
    private final int y;

    public AttributePanelDrawable(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** The effect of the row under the point, or null outside every row. */
    public class_1291 getEffectAt(int mouseX, int mouseY) {
        class_746 player = class_310.method_1551().field_1724;
        // There is no bottom bound, because rows past the last effect fail the size check. The top
        // check keeps -17..-1 from rounding to row 0.
        if (player == null || mouseX < x || mouseX >= x + WIDTH || mouseY < y) {
            return null;
        }
        List<class_1293> effects = List.copyOf(player.method_6026());
        // For example, with y 37 and mouseY 58: 21 / 18 gives row 1.
        int row = (mouseY - y) / ROW_HEIGHT;
        return row < effects.size() ? effects.get(row).method_5579().comp_349() : null;
    }
}
