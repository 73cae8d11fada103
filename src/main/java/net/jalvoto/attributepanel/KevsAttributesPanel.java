/*
 * Holds the mod id and a logger named after it; the private constructor keeps the class from being
 * instantiated.
 */
package net.jalvoto.attributepanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class KevsAttributesPanel {
    public static final String MOD_ID = "kevs_attributes_panel";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private KevsAttributesPanel() {
    }
}
