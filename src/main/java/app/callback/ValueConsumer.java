/*
 * Callback contract that receives a ValueSupplier through its single accept method.
 */
package app.callback;

public interface ValueConsumer {
    void accept(ValueSupplier supplier);
}
