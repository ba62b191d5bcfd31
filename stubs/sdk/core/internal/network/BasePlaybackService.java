/* Stand-in for the proximity SDK's URL builder type (not in the checkout; the decompiled name is kept). */
package sdk.core.internal.network;

public abstract class BasePlaybackService {
}
