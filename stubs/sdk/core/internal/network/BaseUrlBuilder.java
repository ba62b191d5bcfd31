/* Stand-in for the proximity SDK's URL builder type (not in the checkout). */
package sdk.core.internal.network;

public abstract class BaseUrlBuilder {
}
