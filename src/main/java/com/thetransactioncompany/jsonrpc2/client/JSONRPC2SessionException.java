/*
 * Checked exception holding a message, an integer code and optionally a cause; the message-only
 * constructor sets the code to 0.
 */
package com.thetransactioncompany.jsonrpc2.client;

public class JSONRPC2SessionException extends Exception {
    private int code;

    public JSONRPC2SessionException(String message) {
        super(message);
        code = 0;
    }

    public JSONRPC2SessionException(String message, int code) {
        super(message);
        this.code = code;
    }

    public JSONRPC2SessionException(String message, int code, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
