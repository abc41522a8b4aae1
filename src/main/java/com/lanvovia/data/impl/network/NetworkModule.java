/*
 * Builds the app's HTTP stack for Dagger: an OkHttpClient that stamps client headers and the
 * stored bearer token on each request, turns unsuccessful responses into IOExceptions, and hands
 * 401 handling to a token-refresh authenticator, plus the Retrofit API interface, a disk cache and
 * connectivity lookups. provideApi writes the app's version name into a shared field that the
 * header interceptor reads on every request, so any request sent before provideApi has run carries
 * an empty version header. Error bodies are flattened to plain text by
 * retrieveErrorMessageFromJson before being thrown.
 */
package com.lanvovia.data.impl.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.data.SharedPreferenceSessionLiveData;
import com.lanvovia.data.auth.RefreshTokenAuthenticator;
import com.lanvovia.domain.Session;
import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetworkModule {

    /**
     * Both timeouts are given in milliseconds, so 20_000 means 20 seconds for connecting and for
     * each read.
     */
    private final long CONNECT_TIMEOUT = 20_000;

    private final long READ_TIMEOUT = 20_000;

    /**
     * Setting the JVM system property lanvovia.api_url overrides the server; Retrofit requires the
     * base URL to end with a slash, as the default does.
     */
    private final String API_URL = System.getProperty("lanvovia.api_url", "https://api.predictions.example/v3.3/");

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the upper bound for the disk cache built in
     * provideHttpCache.
     */
    private final long CASHE_SIZE = 10 * 1024 * 1024;

    /**
     * When true the network logging interceptor prints full request and response bodies; when
     * false it logs nothing.
     */
    private final boolean showHttpLog;

    /**
     * Written by provideApi and read by the header interceptor at request time; stays empty if the
     * package lookup fails.
     */
    private String version = "";

    public NetworkModule(boolean showHttpLog) {
        this.showHttpLog = showHttpLog;
    }

    @Provides
    @Singleton
    @NonNull
    Cache provideHttpCache(Context application) {
        // The cache sits in the app's cache directory, which Android may clear when storage runs
        // low.
        return new Cache(application.getCacheDir(), CASHE_SIZE);
    }

    @Provides
    @Singleton
    @NonNull
    ConnectivityManager provideConnectivityManager(Context application) {
        return (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Provides
    @Nullable
    NetworkInfo provideNetworkInfo(ConnectivityManager connectivityManager) {
        // Unscoped, so each injection reads the current network; null when there is no connection.
        return connectivityManager.getActiveNetworkInfo();
    }


    @Provides
    @Singleton
    @NonNull
    LanvoviaApi provideApi(Gson gson, OkHttpClient okHttpClient, Context context) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A null versionName is formatted as the text "null" rather than left empty.
            version = String.format("%s", pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Reuses the injected client, so every API call gets its headers, authenticator and error
        // mapping.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(API_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();

        return retrofit.create(LanvoviaApi.class);
    }

    @Provides
    @Singleton
    @NonNull
    Retrofit provideRetrofit(OkHttpClient okHttpClient, Gson gson){
        return new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    @Provides
    @Singleton
    @NonNull
    OkHttpClient provideOkHttpClient(SharedPreferences prefs) {
        // Path fragments listed as exclusions for RefreshTokenAuthenticator: login, sign-up and
        // the maintenance and notification endpoints.
        String[] excludedUrls = new String[] {
                "special/maintenance", "special/notification", "auth/login", "auth/sign-up"
        };
        final RefreshTokenAuthenticator refreshTokenAuthenticator = new RefreshTokenAuthenticator(excludedUrls);
        // The session is read from SharedPreferences on each request rather than held in memory,
        // so a token stored after login or refresh is used by the next call.
        final SharedPreferenceSessionLiveData sessionLiveData = new SharedPreferenceSessionLiveData(prefs);

        return new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT,   TimeUnit.MILLISECONDS)
                .readTimeout(READ_TIMEOUT,         TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .authenticator(refreshTokenAuthenticator)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder requestBuilder = chain.request().newBuilder();
                        requestBuilder
                                .header("User-Agent", "Android")
                                .header("Connection", "keep-alive")
                                .header("lang", Locale.getDefault().getLanguage())
                                .header("X-Client-App", "Android")
                                .header("X-Client-App-Version", version)
                                .header("Accept-Language", Locale.getDefault().getLanguage());
                        // With no session or a null access token the request goes out without
                        // Authorization, leaving any 401 to the authenticator.
                        Session session = sessionLiveData.getValueFromPreferences();
                        if (session != null && session.getAccessToken() != null) {
                            requestBuilder.header("Authorization", String.format("Bearer %s", session.getAccessToken()));
                        }
                        return chain.proceed(requestBuilder.build());
                    }
                })
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Added after the header interceptor, so it runs inside it and sees the
                        // final response after OkHttp's authenticator and redirect handling.
                        Response response = chain.proceed(chain.request());
                        if (!response.isSuccessful()) {
                            // bytes() consumes the body, so the response can't be read afterwards;
                            // a body like {"message":"Bad token"} becomes the exception text Bad
                            // token.
                            String errorJson = new String(response.body().bytes());
                            throw new IOException(retrieveErrorMessageFromJson(errorJson));
                        }
                        return response;
                    }
                })
                .followRedirects(true)
                .followSslRedirects(true)
                // Native HTTP log, switched by showHttpLog
                .addNetworkInterceptor(new HttpLoggingInterceptor()
                        .setLevel(showHttpLog ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE))
                .build();
    }

    /**
     * Joins the value of every top-level key with newlines in the order JSONObject iterates them,
     * e.g. {"email":"taken","name":"too short"} gives "taken\ntoo short". An empty object yields
     * an empty string; an empty or non-JSON body lands in the catch and yields the fixed fallback
     * text.
     */
    private String retrieveErrorMessageFromJson(String error){
        try {
            JSONObject jsonObject = new JSONObject(error);
            Iterator keys = jsonObject.keys();
            StringBuilder stringBuilder = new StringBuilder();
            while (keys.hasNext()){
                String key = (String) keys.next();
                if (stringBuilder.length() > 0){
                    stringBuilder.append("\n");
                }
                // getString turns numbers and booleans into text and nested objects or arrays into
                // their JSON text.
                stringBuilder.append(String.format("%s", jsonObject.getString(key)));
            }
            return stringBuilder.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "Unexpected internal error.";
        }
    }

}
