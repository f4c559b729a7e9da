// Stand-in for Compose's color constants (packed ARGB in the high 32 bits), under a renamed name.
package graphics;

public final class ColorPalette {
    public static final long background = 0xFF000000L << 32;
    public static final long foreground = 0xFFFFFFFFL << 32;

    private ColorPalette() {
    }
}
