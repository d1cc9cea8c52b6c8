/*
 * Exposes one integer attribute identifier as a mutable static field.
 */
package androidx.recyclerview;

public abstract class R$attr {
    public static int recyclerViewStyle = 2130969622;
}
