package bindings;

import app.billing3.BillingResult;

import java.util.Arrays;
import java.util.List;

// Small helpers of the billing code: a fixed list, and the entry that the billing logger writes.
public final class ViewBindings {
    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return Arrays.asList(items);
    }

    public static String createLogEntry(int reason, int operation, BillingResult result) {
        return "operation " + operation + " failed (" + reason + "): " + result.responseCode + " " + result.debugMessage;
    }
}
