package render;

/** Sizes, offsets and margins in dp of an ad view, with its alignments (primary, fallback, default). */
public final class LayoutSpec {
    public int width;
    public int height;
    public int offsetX;
    public int offsetY;
    public int marginStart;
    public int marginEnd;
    public int marginTop;
    public int marginBottom;
    public BitReader horizontalAlign;
    public BitReader horizontalAlignFallback;
    public BitReader horizontalAlignDefault;
    public BitReader verticalAlign;
    public BitReader verticalAlignFallback;
    public BitReader verticalAlignDefault;
}
