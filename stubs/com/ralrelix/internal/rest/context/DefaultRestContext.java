/* Stand-in for the proximity SDK's REST call context (not in the checkout): what one call to the SDK's server needs,
 * the transport, the user agent, the encoder and the data store. */
package com.ralrelix.internal.rest.context;

import com.ralrelix.internal.persistance.LocalDataStore;

import sdk.core.bootstrap.encoding.ObjectEncoder;
import sdk.core.bootstrap.transport.Transport;

final class DefaultRestContext implements RestContext {
    final Transport transport;
    final GimbalUserAgentBuilder userAgentBuilder;
    final ObjectEncoder encoder;
    final LocalDataStore localDataStore;

    DefaultRestContext(Transport transport, GimbalUserAgentBuilder userAgentBuilder, ObjectEncoder encoder,
                       LocalDataStore localDataStore) {
        this.transport = transport;
        this.userAgentBuilder = userAgentBuilder;
        this.encoder = encoder;
        this.localDataStore = localDataStore;
    }
}
