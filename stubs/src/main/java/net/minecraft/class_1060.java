package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's TextureManager: textures registered by identifier. */
public class class_1060 {
    private final Map<class_2960, class_1044> textures = new HashMap<>();

    public void method_4616(class_2960 id, class_1044 texture) {
        textures.put(id, texture);
    }

    /**
     * Unregistered ids give null, unlike TextureManager, which loads them.
     */
    public class_1044 method_4619(class_2960 id) {
        return textures.get(id);
    }

    public void method_4615(class_2960 id) {
        class_1044 texture = textures.remove(id);
        if (texture != null) texture.close();
    }
}
