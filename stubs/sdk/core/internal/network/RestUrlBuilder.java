/* Stand-in for the proximity SDK's REST URL builder (not in the checkout): the server's base URL joined with the
 * given path parts. */
package sdk.core.internal.network;

public class RestUrlBuilder extends BaseUrlBuilder {
    private final String base;

    public RestUrlBuilder(String base) {
        this.base = base.endsWith("/") ? base : base + "/";
    }

    public String buildUrl(String[] parts) {
        return base + String.join("/", parts);
    }
}
