/* Stand-in for the proximity SDK's HTTP transport type (not in the checkout); a REST context only carries it. */
package sdk.core.bootstrap.transport;

public interface Transport {
}
