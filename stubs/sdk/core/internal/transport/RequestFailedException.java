/* Stand-in for the proximity SDK's transport failure (not in the checkout): the detail and HTTP status code. */
package sdk.core.internal.transport;

public class RequestFailedException extends Exception {
    public final String detail;
    public final int statusCode;

    public RequestFailedException(String detail, int statusCode) {
        super(detail);
        this.detail = detail;
        this.statusCode = statusCode;
    }
}
