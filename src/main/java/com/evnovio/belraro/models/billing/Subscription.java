/*
 * Mutable holder of a subscription's state, product, code and order identifiers, and three
 * timestamps, with a multi-line toString for logs. The state is meant to hold one of the int codes
 * NONE, OK or NEED_SYNC and starts as NONE. A static companion object is exposed alongside the
 * instance members.
 */
package com.evnovio.belraro.models.billing;

import java.util.Date;

import subscriptions.SubscriptionCompanion;

public final class Subscription {

    public static final SubscriptionCompanion Companion = new SubscriptionCompanion();

    /**
     * Codes kept in state; toString shows any other value as an empty status.
     */
    public static final int NONE = 2;
    public static final int OK = 1;
    public static final int NEED_SYNC = 3;

    private int state;
    private String id;
    private String code;
    private String orderID;
    private long currentTime;
    private long expireTime;
    private long realExpireTime;

    {
        // Every new instance starts in NONE before any setter runs.
        state = NONE;
    }

    @Override
    public String toString()
    {
        // Each timestamp becomes a Date read as milliseconds since the epoch, so an unset value of
        // 0 prints as the epoch itself.
        Date dc = new Date();
        dc.setTime(currentTime);
        Date de = new Date();
        de.setTime(expireTime);
        Date dr = new Date();
        dr.setTime(realExpireTime);
        int state = this.state;
        // Maps the code to its name: 1 gives OK, 2 NONE, 3 NEED_SYNC, and anything else an empty
        // string.
        String status = state != OK ? state != NONE ? state != NEED_SYNC ? "" : "NEED_SYNC" : "NONE" : "OK";
        return "============  Subscription  =================== \n" +
                "Status           = " + status + "\n" +
                "Code             = " + code + "\n" +
                "Product ID       = " + id + "\n" +
                "Order ID         = " + orderID + "\n" +
                "Current time     = " + dc + "\n" +
                "Expire time      = " + de + "\n" +
                "Real Expire Time = " + dr;
    }

    public final int getState() {
        return state;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getOrderID() {
        return orderID;
    }

    public final void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public final long getCurrentTime() {
        return currentTime;
    }

    public final void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public final long getExpireTime() {
        return expireTime;
    }

    public final void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public final long getRealExpireTime() {
        return realExpireTime;
    }

    public final void setRealExpireTime(long realExpireTime) {
        this.realExpireTime = realExpireTime;
    }
}
