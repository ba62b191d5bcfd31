/* Stand-in for the proximity SDK's REST request (not in the checkout): posts the body as JSON on OkHttp's thread and
 * hands the answer, read as the given type, or the failure (status, message) to the callback. */
package com.ralrelix.internal.rest.context;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import sdk.http.async.callback.ResponseCallback;

public class RestRequest<T> {
    private static final OkHttpClient client = new OkHttpClient();
    private final RestContext context;

    public RestRequest(RestContext context) {
        this.context = context;
    }

    public void post(String url, Object body, final Class<T> type, final ResponseCallback<T> callback) {
        final Gson gson = new Gson();
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(gson.toJson(body), MediaType.get("application/json"))).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(-1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response answer = response) {
                    if (answer.isSuccessful()) callback.onSuccess(gson.fromJson(answer.body().string(), type));
                    else callback.onError(answer.code(), answer.message());
                }
            }
        });
    }
}
