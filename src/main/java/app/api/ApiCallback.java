package app.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback of the suggestion and games APIs: a parsed body goes to onSuccess, an error
 * answer or a failed call to onFailure.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class ApiCallback implements Callback {
    public abstract void onSuccess(Object result);

    public abstract void onFailure(ApiResult result);

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful() && response.body() != null) {
            onSuccess(response.body());
        } else {
            onFailure(new ApiResult(response.code(), response.message(), response.code(), null));
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        onFailure(new ApiResult(0, String.valueOf(t.getMessage()), 0, null));
    }
}
