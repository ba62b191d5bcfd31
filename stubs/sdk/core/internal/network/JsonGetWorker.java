/* Stand-in for the proximity SDK's JSON GET call (not in the checkout): gets the URL with OkHttp and reads the body
 * with Gson; a status other than 2xx fails with the status. */
package sdk.core.internal.network;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import sdk.core.internal.transport.RequestFailedException;

public class JsonGetWorker<T> {
    private static final Gson gson = new Gson();
    private final OkHttpClient client;

    public JsonGetWorker(OkHttpClient client) {
        this.client = client;
    }

    public T get(String url, Map<String, String> headers, Map<String, String> params, Class<T> type)
            throws IOException, RequestFailedException, HttpFailureException {
        Request.Builder request = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) request.header(header.getKey(), header.getValue());
        }
        try (Response response = client.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new RequestFailedException(response.message(), response.code());
            }
            return response.body() == null ? null : gson.fromJson(response.body().charStream(), type);
        }
    }
}
