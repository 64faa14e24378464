/*
 * Lazily builds one Retrofit instance with a Gson converter for a second base address, and hands
 * out Api proxies bound to it.
 */
package com.velbevan.games.notificationpro;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LottoClient {

    private static final String BASE_URL = "https://lottoday.net/api/";

    private static LottoClient mInstance;

    private Retrofit retrofit;

    private LottoClient() {
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * synchronized keeps two threads from each creating an instance on first use.
     */
    public static synchronized LottoClient getInstance() {
        if(mInstance == null) {
            mInstance = new LottoClient();
        }
        return mInstance;

    }

    /**
     * Creates a new proxy on every call, while the Retrofit instance underneath is shared.
     */
    public  Api getApi(){
        return retrofit.create(Api.class);
    }
}
