/*
 * Declares Retrofit calls that POST an RpcParam as a JSON body and parse the reply into a
 * JsonRpcResponse; both methods target the same path and differ only in name.
 */
package com.evnovio.belraro.server;

import com.evnovio.belraro.server.model.JsonRpcResponse;
import com.evnovio.belraro.server.model.RpcParam;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface FeedbackApi {
    @Headers("Content-Type: application/json")
    @POST("/hamm")
    Call<JsonRpcResponse> feedback(@Body RpcParam param);

    @Headers("Content-Type: application/json")
    @POST("/hamm")
    Call<JsonRpcResponse> statistic(@Body RpcParam param);
}
