package com.solsavan.byscote.RestClient;

import android.util.Log;

import com.solsavan.byscote.Constant;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client on Constant.BASE_URL: Gson bodies, RxJava 2 Observables. Calls that pass their
 * own @Url or an absolute address ignore the base.
 */
public class RestClient {
    private static final String TAG = "RestClient";
    private static RestClient instance;
    private final ApiServices apiServices;

    private RestClient(boolean logging) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (logging) {
            client.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    Log.d(TAG, "--> " + request.method() + " " + request.url());
                    Response response = chain.proceed(request);
                    Log.d(TAG, "<-- " + response.code() + " " + request.url());
                    return response;
                }
            });
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.BASE_URL)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiServices = retrofit.create(ApiServices.class);
    }

    /**
     * One shared client, made on the first call; with logging, each call's address and reply code
     * are written to the log.
     */
    public static synchronized RestClient getInstance(boolean logging) {
        if (instance == null) {
            instance = new RestClient(logging);
        }
        return instance;
    }

    public ApiServices getApiServices() {
        return apiServices;
    }
}
