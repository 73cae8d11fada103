/*
 * Answers which platform the code targets with a constant, returning the string "fabric" on every
 * call.
 */
package architectury_inject_kevs_attributes_panel_common_829eefe9e5d24b07add368fb6d312dc7_4e84c7d6a37a1a9030c5bec9101302178ae169d96b85a98e0fe0733cac3b9272kevs_attributes_panelcommon136devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
