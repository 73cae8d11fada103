package net.minecraft;

/** Stand-in for Minecraft's Util: the millisecond clock, which a test or the example may set. */
public final class class_156 {
    private static Long fixedMillis;

    public static long method_658() {
        return fixedMillis != null ? fixedMillis : System.nanoTime() / 1_000_000L;
    }

    /** Stand-in only: holds the clock at the given time, or lets it run again on null. */
    public static void setClock(Long millis) {
        fixedMillis = millis;
    }
}
