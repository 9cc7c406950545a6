/*
 * Fetches a URL given on each call, replacing the base URL, and streams the body instead of
 * buffering it.
 */
package com.evnovio.belraro.server;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ServerApiData {
    @Streaming
    @GET
    Call<ResponseBody> getStreamOnFile(@Url String url);
}
