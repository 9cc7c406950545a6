/*
 * Holds the validation server's reply: a numeric id, a code string, a status string and optional
 * subscription details, all set and read through plain accessors. toString renders them as a
 * multi-line block, with the subscription's own toString nested under it.
 */
package com.evnovio.belraro.server.model;

public final class ServerResponse {

    public enum Code {
        SUCCESS, NO_ID, ERROR
    }

    private long id;

    private String code;
    private String status;

    // Данные для подписки
    private SubscriptionFromServer subscription;


    @Override
    public String toString() {
        // A null subscription prints as the word null; otherwise its own indented lines follow the
        // status line.
        return "\n" +
                "======== ServerResponse ======== \n" +
                "id           = " + id + "\n" +
                "code         = " + code + "\n" +
                "status       = " + status + "\n" +
                "subscription = " + subscription;
    }

    public final String getCode() {
        return code;
    }

    public final long getId() {
        return id;
    }

    public final String getStatus() {
        return status;
    }

    public final SubscriptionFromServer getSubscription() {
        return subscription;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setSubscription(SubscriptionFromServer subscription) {
        this.subscription = subscription;
    }
}
