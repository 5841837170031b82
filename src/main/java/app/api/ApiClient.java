package app.api;

import java.util.concurrent.TimeUnit;

import r.a0;

import u.b0;

public class ApiClient {
    public static b0 retrofit;
    public static b0 sharedRetrofit;

    public static SuggestionApi createService() {
        // Built on the first call and reused; later calls skip this setup.
        if (retrofit == null) {
            b0.b builder = new b0.b();
            builder.a("https://api.ritekit.com/v1/stats/");
            u.g0.a.a converterFactory = u.g0.a.a.c();
            builder.d.add(converterFactory);
            a0.b builder2 = createClientBuilder();
            builder.c(new a0(builder2));
            retrofit = builder.b();
        }
        return retrofit.b(SuggestionApi.class);
    }

    /**
     * Returns a new builder on every call, so a caller's changes never reach the cached instance.
     */
    public static a0.b createClientBuilder() {
        j.d.a.a logging = new j.d.a.a();
        logging.d(j.d.a.a.a_2.BODY);
        a0.b builder = new a0.b();
        // Both durations below are 30 seconds in this unit.
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.c(30L, timeUnit);
        builder.b(30L, timeUnit);
        builder.a(logging);
        return builder;
    }

}
