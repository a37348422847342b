package com.pelmerex.se123paystubs.webservices.web_services;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.BuildConfig;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit that Singleton makes ApiInterface from.
 */
public class ApiClient {

    /**
     * The server the app talks to. The system property paystubs.server (e.g. http://127.0.0.1:18080)
     * points every host of BuildConfig's URLs, and the IP lookup's, at that server; unset, they stay.
     */
    public static final String SERVER = System.getProperty("paystubs.server");
    public static final String BASE_URL = onServer(BuildConfig.BASEURL);
    public static final String BASE_URL_FAQ = onServer(BuildConfig.BASEURL_FAQ);
    public static final String WEB_SOCKET = onServer(BuildConfig.WEB_SOCKET);

    private static Retrofit retrofit = null;

    public static String onServer(String url) {
        if (SERVER == null) {
            return url;
        }
        HttpUrl server = HttpUrl.get(SERVER);
        return HttpUrl.get(url).newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build().toString();
    }

    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    return chain.proceed(chain.request().newBuilder().url(onServer(chain.request().url().toString())).build());
                }
            }).build();
            // A plain Gson, so the body is written exactly as HeaderUtils signs it (new Gson().toJson).
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    // replies reach the listeners on the main thread, as Retrofit does on a device
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .build();
        }
        return retrofit;
    }
}
