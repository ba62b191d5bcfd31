/* Stand-in for the proximity SDK's HTTP failure (not in the checkout): the detail and the
 * HTTP status code of a failed call. */
package sdk.core.internal.network;

public class HttpFailureException extends Exception {
    public final int statusCode;

    public HttpFailureException(String detail, int statusCode) {
        super(detail);
        this.statusCode = statusCode;
    }
}
