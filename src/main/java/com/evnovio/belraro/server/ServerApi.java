/*
 * Declares a GET that sends an authorization token and a form-encoded POST that sends uid, code,
 * productId and token; both parse the reply into ServerResponse.
 */
package com.evnovio.belraro.server;

import com.evnovio.belraro.server.model.ServerResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ServerApi {
    /**
     * The token is sent verbatim as the Authorization header, so any scheme prefix must already be
     * included.
     */
    @GET("/v1/me")
    Call<ServerResponse> checkUid(@Header("Authorization") String token);

    @FormUrlEncoded
    @POST("/v1/users/google")
    Call<ServerResponse> activate(@Field("uid") String uid, @Field("code") String code, @Field("productId") String productId, @Field("token") String token);
}
