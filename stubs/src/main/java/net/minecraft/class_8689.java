package net.minecraft;

/** Stand-in for Minecraft's GuiResourceMetadata: the "gui" section of a .mcmeta. */
public record class_8689(class_8690 comp_1636) {
    public static final class_3270<class_8689> field_45647 = new class_3270<>("gui", json -> new class_8689(
            json.has("scaling") ? class_8690.parse(json.getAsJsonObject("scaling")) : class_8690.field_45649));
}
