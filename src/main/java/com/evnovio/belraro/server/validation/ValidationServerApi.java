/*
 * Declares the Retrofit endpoints of the validation server: a form POST that activates a user, two
 * GETs that check an authorization token and a special code, and a GET that returns store entries
 * for an app and version. Each method returns an unexecuted Call that the caller must execute or
 * enqueue.
 */
package com.evnovio.belraro.server.validation;

import com.evnovio.belraro.server.model.ServerResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ValidationServerApi {

    /**
     * Form-encoded, so each Field becomes a name=value pair in the request body; Retrofit leaves
     * out fields whose argument is null.
     */
    @POST("/v1/users/google")
    @FormUrlEncoded
    Call<ServerResponse> activate(
            @Field ("uid") String userID,
            @Field ("code") String specialCode,
            @Field ("productId") String productId,
            @Field ("token") String ticket,
            @Field ("email") String email,
            @Field ("phone") String phoneNumber,
            @Field ("name") String userName,
            @Field ("app") String appName);

    @GET("/v1/me")
    Call<ServerResponse> checkUid(@Header("Authorization") String token);


    @GET("/v1/code/check")
    Call<Boolean> checkSpecialCode(@Query("code") String specialCode);


    @GET("/v1/store")
    Call<List<ApplicationCheck>> applicationCheck(@Query("app") String specialCode, @Query("version") String curVersion);

}
