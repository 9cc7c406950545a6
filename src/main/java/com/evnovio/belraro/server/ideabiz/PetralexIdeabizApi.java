/*
 * Declares Retrofit calls for a phone-number subscription flow: checking status, requesting a
 * subscription, confirming it with a PIN, buying, cancelling and activating a code. Every call
 * sends the caller's Authorization header. Paths begin with a slash, so Retrofit resolves them
 * from the base URL's host root and drops any path in that base URL.
 */
package com.evnovio.belraro.server.ideabiz;

import com.evnovio.belraro.server.model.ServerResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface PetralexIdeabizApi {

    @GET("/v1/me")
    Call<ServerResponse> subCheck(
            @Header("Authorization") String header
    );

    @FormUrlEncoded
    @POST("/v1/users/subscription-phone")
    Call<Object> subscribeRequest(
            @Header("Authorization") String header,
            @Field("msisdn") String msisdn,
            @Field("method") String method,
            @Field("serviceId") String serviceId
    );

    @FormUrlEncoded
    @POST("/v1/users/subscription-pin")
    Call<Object> submitPin(
            @Header("Authorization") String header,
            @Field("pin") String pin,
            @Field("serverRef") String serverRef
    );

    /**
     * The Java parameters appIdent and sn are sent under the keys appId and serviceId.
     */
    @FormUrlEncoded
    @POST("/v1/users/subscription-buy")
    Call<ServerResponse> buy(
            @Header("Authorization") String header,
            @Field("msisdn") String msisdn,
            @Field("appId") String appIdent,
            @Field("serviceId") String sn
    );

    /**
     * The fields are declared in a different order from subscribeRequest. The server sees them by
     * name, so only their order in the body changes.
     */
    @FormUrlEncoded
    @POST("/v1/users/subscription-cancel")
    Call<Object> unsubscribe(
            @Header("Authorization") String header,
            @Field("msisdn") String msisdn,
            @Field("serviceId") String serviceId,
            @Field("method") String method
    );

    /**
     * Takes the same identifying fields as buy, plus the code being activated, and returns the
     * same ServerResponse type.
     */
    @FormUrlEncoded
    @POST("/v1/users/code-activate")
    Call<ServerResponse> activateCode(
            @Header("Authorization") String header,
            @Field("msisdn") String msisdn,
            @Field("appId") String appIdent,
            @Field("serviceId") String sn,
            @Field("code") String code
    );

}
