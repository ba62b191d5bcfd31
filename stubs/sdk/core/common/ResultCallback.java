/* Stand-in for the proximity SDK's request callback (not in the checkout). */
package sdk.core.common;

public interface ResultCallback {
    void onSuccess(Object result);

    void onFailure(int statusCode, String message);
}
