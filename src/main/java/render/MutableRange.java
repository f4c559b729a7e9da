/*
 * Mutable start and end pair tagged with a kind number that is fixed at construction and chooses
 * how toString prints. encode maps a handful of specific end values to fixed codes and every other
 * value to 0. The table is identical for every kind.
 */
package render;

import strings.ToStringHelper;

public final class MutableRange {
    public int start;
    public int end;
    // Selects the encode/toString behaviour; 11 prints the range.
    public final int kind;

    /**
     * This constructor leaves start and end at 0 until they are assigned.
     */
    public MutableRange(int kind) {
        this.kind = kind;
    }

    /**
     * Only end is read and start plays no part. For example, end 23 gives 15, end 22 gives
     * 1073741824 (1 << 30), and end 3 gives 0.
     */
    public int encode() {
        switch (kind) {
            case 2: {
                switch (end) {
                    case 2:
                        return 10;
                    case 5:
                        return 11;
                    case 22:
                        return 1073741824;
                    case 23:
                        return 15;
                    case 29:
                        return 12;
                    case 42:
                        return 16;
                    default:
                        return 0;
                }
            }
            case 3: {
                switch (end) {
                    case 2:
                        return 10;
                    case 5:
                        return 11;
                    case 22:
                        return 1073741824;
                    case 23:
                        return 15;
                    case 29:
                        return 12;
                    case 42:
                        return 16;
                    default:
                        return 0;
                }
            }
            // Kinds 2 and 3 above repeat this same table, so changing only one branch would make
            // encode depend on kind.
            default: {
                switch (end) {
                    case 2:
                        return 10;
                    case 5:
                        return 11;
                    case 22:
                        return 1073741824;
                    case 23:
                        return 15;
                    case 29:
                        return 12;
                    case 42:
                        return 16;
                    default:
                        return 0;
                }
            }
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 11:
                StringBuilder sb = new StringBuilder("MutableRange(start=");
                sb.append(start);
                sb.append(", end=");
                return ToStringHelper.finishInt(sb, end, ')');
            default:
                return super.toString();
        }
    }

    /**
     * Sets all three fields at once. kind stays fixed afterwards, while start and end remain
     * writable.
     */
    public MutableRange(int start, int end, int kind) {
        this.kind = kind;
        this.start = start;
        this.end = end;
    }
}
