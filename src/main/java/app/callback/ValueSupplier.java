/*
 * Callback contract whose get call yields an untyped Object value.
 */
package app.callback;

public interface ValueSupplier {
    Object get();
}
