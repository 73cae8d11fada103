/*
 * Fabric side of EmiCompat.isLoaded: true when a mod with id "emi" is loaded.
 */
package net.jalvoto.attributepanel.compat.fabric;

import net.fabricmc.loader.api.FabricLoader;

public class EmiCompatImpl {

    public static boolean isLoaded() {
        return FabricLoader.getInstance().isModLoaded("emi");
    }
}
