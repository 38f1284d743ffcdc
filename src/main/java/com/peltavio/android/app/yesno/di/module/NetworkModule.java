/*
 * Builds the networking stack for a REST API: a Gson that also reads booleans sent as numbers, an
 * OkHttpClient with three interceptors, and a Retrofit that combines both with the base URL given
 * at construction. Interceptors run in the order added, so every request first gets the API-UUID
 * header, is then timed and logged, and then has its response checked for HTTP 403. On a 403 the
 * stored auth token is invalidated and a new one is fetched synchronously, while the original 403
 * response is still returned to the caller.
 */
package com.peltavio.android.app.yesno.di.module;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.peltavio.android.app.yesno.util.AccountUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public class NetworkModule {
    /**
     * Header name attached by addUuidHeader whenever a UUID is stored.
     */
    private final String uuidHeaderName = "API-UUID";
    private final String dateFormat = "yyyy-MM-dd HH:mm:ss";

    /**
     * Set once by the constructor and read only by provideRetrofit.
     */
    private String baseUrl;

    /**
     * Constructor needs one parameter to instantiate.
     */
    public NetworkModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public Gson provideGson() {

        // Writes booleans as JSON true or false, but reads either a JSON boolean or a number, so
        // the server may send flags as integers.
        TypeAdapter<Boolean> booleanAsIntAdapter = new TypeAdapter<Boolean>() {
            @Override
            public void write(final JsonWriter out, final Boolean value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    out.value(value);
                }
            }

            @Override
            public Boolean read(final JsonReader in) throws IOException {
                final JsonToken peek = in.peek();
                final Boolean result;

                switch (peek) {
                    case BOOLEAN:
                        result = in.nextBoolean();
                        break;
                    case NUMBER:
                        // Any non-zero integer counts as true: 1 and -3 read as true, 0 as false.
                        // nextInt throws if the number has a fractional part, such as 1.5.
                        result = in.nextInt() != 0;
                        break;
                    case NULL:
                        in.nextNull();
                        result = null;
                        break;
                    default:
                        // Any other token, such as the string "true", throws and aborts parsing of
                        // the whole response.
                        throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + peek);
                }
                return result;
            }
        };


        // Registering the adapter for both Boolean.class and Boolean.TYPE makes it cover boxed
        // Boolean fields and primitive boolean fields alike. Dates are read and written with the
        // dateFormat pattern.
        return new GsonBuilder()
                .setDateFormat(dateFormat)
                .registerTypeAdapter(Boolean.class, booleanAsIntAdapter)
                .registerTypeAdapter(Boolean.TYPE, booleanAsIntAdapter)
                .create();
    }

    public OkHttpClient provideOkHttpClient(final Context context) {
        return new OkHttpClient.Builder()
            .addInterceptor(this::addUuidHeader)
            .addInterceptor(chain -> {
                Request request = chain.request();
                // The nanoTime difference is divided by 1e6 to give milliseconds: a 12,345,678 ns
                // round trip logs as 12.3ms.
                long t1 = System.nanoTime();
                Timber.d("Sending request %s on %s%n%s",
                        request.url(), chain.connection(), request.headers());

                Response response = chain.proceed(request);

                long t2 = System.nanoTime();
                Timber.d("Received response for %s in %.1fms",
                        response.request().url(), (t2 - t1) / 1e6d);

                return response;
            })
            .addInterceptor(chain -> {
                Request request = chain.request();

                Response response = chain.proceed(request);
                // Only status 403 triggers token renewal; every other status passes through
                // untouched.
                if (response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                    Timber.w("Forbidden request:: %s", request.url());

                    // Invalidate Token
                    Account account = AccountUtils.getAccount();
                    if (account != null) {
                        AccountManager accountManager = AccountManager.get(context);
                        // This removes the value from AccountUtils.getApiUiid from the account
                        // manager's cache for this account type, so the following call cannot hand
                        // it back from the cache.
                        accountManager.invalidateAuthToken(account.type, AccountUtils.getApiUiid());

                        try {
                            // Blocks the network thread until the authenticator answers. The true
                            // flag lets it post a notification if user input is needed. An
                            // IOException from this call is not caught and fails the request, and
                            // the new token is not applied to the request that got the 403.
                            accountManager.blockingGetAuthToken(account, "com.peltavio.android.app.yesno", true);
                        } catch (OperationCanceledException | AuthenticatorException e) {
                            e.printStackTrace();
                        }
                    }
                }

                return response;
            })
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .build();
    }

    /**
     * Reads the UUID on every request, so a value stored after the client was built is still
     * picked up. When the stored value is null or empty, the request is sent unchanged.
     */
    Response addUuidHeader(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // add the UUID header when one is stored
        String uuid = AccountUtils.getApiUiid();

        return chain.proceed(!TextUtils.isEmpty(uuid) ? request.newBuilder().addHeader(uuidHeaderName, uuid).build() : request);
    }

    /**
     * baseUrl is parsed only here, so a null or malformed constructor argument fails when Retrofit
     * is first provided, not when the module is created.
     */
    Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(this.baseUrl)
                .client(okHttpClient)
                .build();
    }
}
