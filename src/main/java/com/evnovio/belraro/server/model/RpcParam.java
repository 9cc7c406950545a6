package com.evnovio.belraro.server.model;

import java.util.Map;

/**
 * A JSON-RPC 2.0 request: the method and its named parameters.
 */
public final class RpcParam {
    public final String jsonrpc = "2.0";
    public final String method;
    public final Map<String, Object> params;
    public final int id = 1;

    public RpcParam(String method, Map<String, Object> params) {
        this.method = method;
        this.params = params;
    }
}
