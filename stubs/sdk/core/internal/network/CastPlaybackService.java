/* Stand-in for the proximity SDK's HTTP failure (not in the checkout; the decompiled name is kept): the detail and the
 * HTTP status code of a failed call. */
package sdk.core.internal.network;

public class CastPlaybackService extends Exception {
    public final int statusCode;

    public CastPlaybackService(String detail, int statusCode) {
        super(detail);
        this.statusCode = statusCode;
    }
}
