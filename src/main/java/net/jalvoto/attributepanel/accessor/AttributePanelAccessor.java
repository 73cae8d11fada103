package net.jalvoto.attributepanel.accessor;

import net.jalvoto.attributepanel.client.AttributePanelDrawable;

/**
 * Implemented by mixins on the screens that carry the attribute panel.
 */
public interface AttributePanelAccessor {
    /** The screen's panel, or null until the screen has initialised. */
    AttributePanelDrawable attributespanel$getAttributePanel();
}
