/*
 * Holds several attribute arrays, but SwipeRefreshLayout is the only one with an index constant,
 * at position 0 of its single-entry array.
 */
package androidx.swiperefreshlayout;

public abstract class R$styleable {
    /**
     * ColorStateListItem and GradientColorItem share their first entry, so the same identifier can
     * appear in more than one array.
     */
    public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968626, 2130969265};
    public static int[] FontFamily = {2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154};
    public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969145, 2130969155, 2130969156, 2130969157, 2130969936};
    public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static int[] GradientColorItem = {16843173, 16844052};
    public static int SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor = 0;
    public static int[] SwipeRefreshLayout = {2130969750};
}
