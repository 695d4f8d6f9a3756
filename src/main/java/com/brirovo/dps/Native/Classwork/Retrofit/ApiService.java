/*
 * Declares a Retrofit POST that uploads classwork. The user and student ids go in the path, the
 * credentials and cwa_nid go in the query, and the caller builds the request body.
 */
package com.brirovo.dps.Native.Classwork.Retrofit;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * With encoded set to true, Retrofit does not escape the password, so the caller must pass it
     * already URL-encoded.
     */
    @POST("post_classwork/{uid}/{student_nid}")
    Call<ResponseStatus> uploadMultiFile(@Path("uid") String user_id, @Path("student_nid") String student_nid, @Query("username") String username, @Query(value = "password", encoded = true) String password, @Query("cwa_nid") String cwa_nid,
                                         @Body RequestBody file);

}
