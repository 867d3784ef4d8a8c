/*
 * Builds and caches one Retrofit proxy for BelbeLiaService, and adds helpers for handling
 * responses and timing refreshes. getService puts the stored flavor name into the base URL. It
 * gives OkHttp an interceptor that sets fixed headers on each request, plus a bearer token when
 * authentication is asked for. It also configures Gson to skip RealmObject's own fields and to
 * read RealmList<RealmInteger> through RealmIntegerListAdapter. The proxy is rebuilt only when
 * none is cached or the authentication flag has changed since it was built, and reset drops it;
 * isStale and saveTimestamp share a millisecond time stored under a key the caller chooses.
 */
package com.belbelia.android.api;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belbelia.android.activity.OnboardingActivity;
import com.belbelia.android.model.realm.v2.RealmInteger;
import com.belbelia.android.ui.BaseActivity;
import com.belbelia.android.util.RealmIntegerListAdapter;

import fr.verrecchia.belbelia.android.R;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Wait API wrapper.
 */
public final class BelbeLiaApi {

    private static BelbeLiaService service;

    private static boolean lastAuthenticated = false;

    public static BelbeLiaService getService(Context context, boolean authentication) {
        // For example, a proxy built with authentication true is replaced when a caller asks for
        // false, so callers that alternate the flag rebuild the client on each switch. A changed
        // flavor preference alone does not trigger a rebuild; reset must be called first.
        if (service == null || lastAuthenticated != authentication) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            String flavorName = preferences.getString("sp_generic_flavor", "sampleclient");
            // The system property, when set, replaces the default host pattern. Any %s placeholder
            // in it is filled with the flavor name, and "/api/" is appended; the trailing slash
            // lets Retrofit resolve the service's relative paths under that segment.
            String baseUrl = String.format(System.getProperty("belbelia.server", "https://%s.prod.api-host.example") + "/api/", flavorName);

            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            httpClientBuilder.connectTimeout(60, TimeUnit.SECONDS);
            httpClientBuilder.readTimeout(60, TimeUnit.SECONDS);
            httpClientBuilder.addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
                    Request original = chain.request();

                    // header() replaces any value the caller already set under these names.
                    // method(original.method(), original.body()) carries the original verb and
                    // body over unchanged.
                    Request.Builder requestBuilder =
                            original.newBuilder()
                                    .header("Origin", String.format("https://%s.stg.api-host.example", flavorName))
                                    .header("Referer", String.format("https://%s.stg.api-host.example", flavorName))
                                    .header("X-Bundle-Id", "com.example.sampleclient.android")
                                    .header("X-User-Agent", "appAndroid")
                                    .header("Content-Type", "application/json")
                                    .method(original.method(), original.body());

                    if (authentication) {
                        // The token is read from preferences on every request rather than when the
                        // client is built, so a token saved after the proxy was created is still
                        // sent.
                        String token = PreferenceManager.getDefaultSharedPreferences(context).getString("ssp_token", "");
                        requestBuilder = requestBuilder.addHeader("authorization", "Bearer " + token);
                    }

                    Request request = requestBuilder.build();
                    return chain.proceed(request);
                }
            });
            OkHttpClient httpClient = httpClientBuilder.build();

            ExclusionStrategy realmExclusionStrategy = new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    // Skips only fields declared by RealmObject itself, so Gson reads and writes
                    // just the fields of the model subclasses.
                    return f.getDeclaringClass().equals(RealmObject.class);
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            };

            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                    .setExclusionStrategies(realmExclusionStrategy)
                    .registerTypeAdapter(new com.google.gson.reflect.TypeToken<RealmList<RealmInteger>>(){}.getType(), new RealmIntegerListAdapter())
                    .create();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();

            service = retrofit.create(BelbeLiaService.class);
            lastAuthenticated = authentication;
        }
        return service;
    }

    public static void reset() {
        service = null;
    }

    public static boolean isStale(SharedPreferences preferences, String key) {
        // A missing key reads as 0, so it counts as stale. A key saved at time t turns stale once
        // the clock passes t + 60000, more than one minute later; at exactly one minute it is not
        // yet stale, because the comparison is strict.
        long timestamp = preferences.getLong(key, 0L);
        return (timestamp + 60000L) < System.currentTimeMillis();
    }

    public static boolean checkResponse(Response<?> response, BaseActivity activity) {
        if (!response.isSuccessful()) {
            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                Intent intent = new Intent(activity, OnboardingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("intent_clean", true);
                activity.startActivity(intent);
            } else {
                // other error
                try {
                    // Expects a JSON error body with a string "message". A missing body, an
                    // unreadable stream, non-JSON text or an absent key all land in the catch and
                    // show the generic error string instead. The error body can be read only once.
                    JSONObject body = new JSONObject(response.errorBody().string());
                    String message = body.getString("message");
                    activity.showToast(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.showToast(activity.getString(R.string.error));
                }
            }
            return false;
        }
        return true;
    }

    public static void saveTimestamp(SharedPreferences preferences, String key) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so an isStale check right after this already sees the new time.
        preferences.edit()
                .putLong(key, System.currentTimeMillis())
                .apply();
    }

}
