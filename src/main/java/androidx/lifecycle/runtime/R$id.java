/*
 * Holds a single integer identifier in a static field that is public and not final.
 */
package androidx.lifecycle.runtime;

public abstract class R$id {
    public static int view_tree_lifecycle_owner = 2131297790;
}
