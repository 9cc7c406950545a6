/*
 * Retrofit interface with one streaming GET whose full URL is given per call. @Streaming lets the
 * response body be read incrementally instead of buffered whole.
 */
package com.evnovio.belraro.server.data;

import ig.o0_2;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ServerApiData {

    // * ========================================================== STREAM =======================================================================

    @Streaming
    @GET
    Call<o0_2> getStreamOnFile(@Url String fileUrl);
}
