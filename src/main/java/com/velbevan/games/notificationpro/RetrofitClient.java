/*
 * A single lazily created Retrofit instance, built with a Gson converter, turns the Api interface
 * into calls against the server. Callers go through getInstance().getApi() and enqueue the
 * returned Call themselves.
 */
package com.velbevan.games.notificationpro;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Client for the app's own server. Config.domain is read once, when the client is first built.
 */
public class RetrofitClient {

    private static RetrofitClient mInstance;

    private Retrofit retrofit;

    private RetrofitClient() {
        retrofit = new Retrofit.Builder()
                .baseUrl(Config.domain)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Synchronized, so two threads asking at the same time cannot build two clients.
     */
    public static synchronized RetrofitClient getInstance() {
        if(mInstance == null) {
            mInstance = new RetrofitClient();
        }
        return mInstance;

    }

    /**
     * Each call asks Retrofit for a new implementation of Api; all of them share the one base URL
     * and converter.
     */
    public  Api getApi(){
        return retrofit.create(Api.class);
    }
}
