/*
 * Exposes one shared Retrofit client whose single GET call returns a JSON array, which Gson turns
 * into a list of AdsModel entries.
 */
package com.valriria.file.video.photo.recovery.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

public interface ApiService {
    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();
    /**
     * Interface fields are implicitly static and final, so this client is built once and shared by
     * every caller.
     */
    ApiService apiService = new Retrofit.Builder()
            .baseUrl("http://ads-config.example/api/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            // Callbacks run on the main thread, as Retrofit does by itself only on Android's VM.
            .callbackExecutor(new Handler(Looper.getMainLooper())::post)
            .build()
            .create(ApiService.class);
    @GET("getid/ca-app-pub-0000000000000000~0000000000")
    Call<List<AdsModel>> callAdsSplash();
}
