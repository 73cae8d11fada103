package net.minecraft;

import com.google.gson.JsonObject;

/** Stand-in for Minecraft's GUI sprite Scaling: stretch, tile or nine_slice. */
public interface class_8690 {
    class_8690 field_45649 = new class_8693();

    record class_8693() implements class_8690 {
    }

    record class_8694(int comp_1644, int comp_1645) implements class_8690 {
    }

    record class_8691(int comp_1637, int comp_1638, class_8692 comp_1639) implements class_8690 {
        public record class_8692(int comp_1640, int comp_1641, int comp_1642, int comp_1643) {
        }
    }

    static class_8690 parse(JsonObject json) {
        String type = json.get("type").getAsString();
        if (type.equals("stretch")) return field_45649;
        int width = json.get("width").getAsInt();
        int height = json.get("height").getAsInt();
        if (type.equals("tile")) return new class_8694(width, height);
        if (!type.equals("nine_slice")) throw new IllegalArgumentException("Unknown scaling " + type);
        // Only a single number is read for border; Minecraft also accepts an object giving each
        // side.
        int border = json.get("border").getAsInt();
        return new class_8691(width, height, new class_8691.class_8692(border, border, border, border));
    }
}
