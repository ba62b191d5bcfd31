/*
 * Holds the transport, user-agent builder, local store and encoder given at construction, and
 * passes the same four to a new DefaultRestContext on each createContext call.
 */
package com.ralrelix.internal.rest.context;

import com.ralrelix.internal.persistance.LocalDataStore;

import sdk.core.bootstrap.encoding.ObjectEncoder;
import sdk.core.bootstrap.transport.Transport;

public final class DefaultContextFactory implements ContextFactory {
    private Transport transport;

    public DefaultContextFactory(final Transport transport, final GimbalUserAgentBuilder userAgentBuilder, final LocalDataStore localDataStore, ObjectEncoder encoder) {
        this.transport = transport;
        this.userAgentBuilder = userAgentBuilder;
        this.localDataStore = localDataStore;
        this.encoder = encoder;
    }

    @Override
    public final RestContext createContext() {
    	// Each call builds a separate context, but all contexts share the same dependency objects.
    	return new DefaultRestContext(transport, userAgentBuilder, encoder, localDataStore);
    }

    private final GimbalUserAgentBuilder userAgentBuilder;
    private LocalDataStore localDataStore;
    private ObjectEncoder encoder;
}
