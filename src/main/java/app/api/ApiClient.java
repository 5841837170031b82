/*
 * Builds one shared Retrofit instance for the hashtag stats service, with Gson conversion and an
 * OkHttp client from createClientBuilder, and returns SuggestionApi proxies from it. The static
 * retrofit field is filled on the first createService call and reused afterwards.
 */
package app.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static Retrofit retrofit;
    public static Retrofit sharedRetrofit;

    public static SuggestionApi createService() {
        // Only the first call builds the instance, so URL and client settings here apply once per
        // process and each later call just creates a new proxy.
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl("https://api.ritekit.com/v1/stats/");
            GsonConverterFactory converterFactory = GsonConverterFactory.create();
            builder.addConverterFactory(converterFactory);
            OkHttpClient.Builder builder2 = createClientBuilder();
            builder.client(builder2.build());
            retrofit = builder.build();
        }
        return retrofit.create(SuggestionApi.class);
    }

    public static OkHttpClient.Builder createClientBuilder() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY level logs headers and full request and response bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.readTimeout(30L, timeUnit);
        builder.connectTimeout(30L, timeUnit);
        builder.addInterceptor(logging);
        return builder;
    }

}
