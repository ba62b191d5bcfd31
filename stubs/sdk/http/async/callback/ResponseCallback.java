/* Stand-in for the proximity SDK's HTTP response callback (not in the checkout). */
package sdk.http.async.callback;

public interface ResponseCallback<T> {
    void onSuccess(T result);

    void onError(int status, String message);
}
