// Stand-in for the ad SDK's when-mapping of privacy-sheet action types (redirect 1, copy to clipboard 2).
package Qc;

public final class a_2 {
    public static final int[] $EnumSwitchMapping$0 = {1, 2};
}
