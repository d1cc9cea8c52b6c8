/*
 * Pairs one twelve-entry attribute array with named indices 0 through 11, each selecting the array
 * entry at that position.
 */
package androidx.recyclerview;

public abstract class R$styleable {
    public static int[] RecyclerView = {16842948, 16842987, 16842993, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969276, 2130969629, 2130969693, 2130969709};
    /**
     * Orientation is index 0, ahead of clipToPadding at 1 and descendantFocusability at 2, so the
     * constants are not listed in array order.
     */
    public static int RecyclerView_android_clipToPadding = 1;
    public static int RecyclerView_android_descendantFocusability = 2;
    public static int RecyclerView_android_orientation = 0;
    /**
     * Indices 3 to 7 form a contiguous run covering the five fast-scroll entries.
     */
    public static int RecyclerView_fastScrollEnabled = 3;
    public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
    public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
    public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
    public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
    public static int RecyclerView_layoutManager = 8;
    public static int RecyclerView_reverseLayout = 9;
    public static int RecyclerView_spanCount = 10;
    public static int RecyclerView_stackFromEnd = 11;
}
