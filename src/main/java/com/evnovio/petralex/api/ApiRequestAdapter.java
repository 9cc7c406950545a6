package com.evnovio.petralex.api;

/**
 * Receives the outcome of an Api request; override what is needed.
 */
public abstract class ApiRequestAdapter {

    public void onSuccess() {
    }

    public void onError(int errorType, String message) {
    }
}
