/*
 * Holds one integer identifier in a mutable static field.
 */
package coil.base;

public abstract class R$id {
    public static int coil_request_manager = 2131296569;
}
