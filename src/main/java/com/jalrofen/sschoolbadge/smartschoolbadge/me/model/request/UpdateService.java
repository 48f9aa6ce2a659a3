/*
 * Downloads a file by name through a plain Retrofit Call, with the name URL-encoded as one path
 * segment.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.model.request;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface UpdateService {

    @GET("{name}")
    Call<ResponseBody> loadFile(@Path("name") String name);

}
