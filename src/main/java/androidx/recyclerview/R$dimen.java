/*
 * Declares three integer dimension identifiers whose values are consecutive.
 */
package androidx.recyclerview;

public abstract class R$dimen {
    public static int fastscroll_default_thickness = 2131165366;
    public static int fastscroll_margin = 2131165367;
    public static int fastscroll_minimum_range = 2131165368;
}
