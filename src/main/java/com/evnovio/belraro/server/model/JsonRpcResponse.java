package com.evnovio.belraro.server.model;

/**
 * A JSON-RPC 2.0 response: a result, or an error.
 */
public final class JsonRpcResponse {
    public String jsonrpc;
    public Object result;
    public Object error;
    public Object id;
}
