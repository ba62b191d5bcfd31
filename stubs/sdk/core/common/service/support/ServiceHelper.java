/* Stand-in for the proximity SDK's service helper (not in the checkout); the sighting manager only carries it. */
package sdk.core.common.service.support;

public class ServiceHelper {
}
