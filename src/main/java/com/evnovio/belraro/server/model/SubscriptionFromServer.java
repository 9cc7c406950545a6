/*
 * Carries one subscription's state: an active flag, order and product identifiers, and two long
 * date values, current and expiry. The strings start empty and the longs start at zero, so an
 * instance that was never filled in reads as blank rather than null.
 */
package com.evnovio.belraro.server.model;

public final class SubscriptionFromServer {
    private boolean isActive;
    /**
     * These defaults stop the getters from returning null unless a setter is given null.
     */
    private String orderId    = "";
    private String productId  = "";
    private long currentDate  = 0;
    private long expiresDate  = 0;

    @Override
    public String toString() {
        // Each line is indented by three spaces so it nests under the block ServerResponse prints.
        return "\n" +
                "   isActive           = " + isActive + "\n" +
                "   orderId            = " + orderId + "\n" +
                "   productID          = " + productId + "\n" +
                "   currentDate        = " + currentDate + "\n" +
                "   expiresDate        = " + expiresDate + "\n";
    }

    public final long getCurrentDate() {
        return currentDate;
    }

    public final long getExpiresDate() {
        return expiresDate;
    }

    public final String getOrderId() {
        return orderId;
    }

    public final String getProductId() {
        return productId;
    }

    public final boolean isActive() {
        return isActive;
    }

    public final void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public final void setCurrentDate(long currentDate) {
        this.currentDate = currentDate;
    }

    public final void setExpiresDate(long expiresDate) {
        this.expiresDate = expiresDate;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }
}
