/*
 * Ties a client, a relay, a packet handler and a server into one streaming session and derives a
 * single proxy state from the client and server states. Each setter rewires every component that
 * is present: the client feeds the relay, the relay feeds the handler and the server draws from
 * the handler. rewriteUri stops any live session, waits until it has wound down, starts the relay,
 * client and server, then returns the server address joined with the source path. Client and
 * server listener callbacks either re-run updateState or tear the session down through stop.
 */
package app.proxy;

import app.client.AbstractClient;
import app.client.AbstractClient.ClientListener;
import app.client.AbstractClient.ClientState;
import app.stream.decoder.StreamContainerDecoder;
import app.stream.server.StreamServer;
import app.stream.server.StreamServer.ServerState;
import app.stream.server.StreamServer.StateListener;
import io.buffer.LogUtil;
import java.net.URI;
import media.packet.PacketPool;

/**
 * Connects a streaming client to a local server through a relay and tracks
 * the combined state of these components.
 */

public class StreamProxy {
    /*
     * ---------- Constantes / Constants
     * -----------------------------------------------
     */

    public final String logTag = "Proxy";

    /*
     * ---------- Variables / Variables -----------------------------------------------
     */

    private AbstractClient client;
    private StreamServer server;
    private StreamContainerDecoder relay;
    private PacketPool handler;
    /**
     * Set by stop and cleared when a session starts, so a stop re-entered from a listener callback
     * during teardown returns at once.
     */
    private volatile boolean stopped;

    /**
     * Internal state
     * 
     * Like other components, the state is automatically set and should be read
     */
    public enum ProxyState {
        NOT_RUNNING, CONNECTING, SERVER_READY, RUNNING, STOPPING, ERROR
    }

    /**
     * Written from listener callbacks and read by the wait loop in prepareUri, hence volatile.
     */
    private volatile ProxyState state = ProxyState.NOT_RUNNING;

    /**
     * Only the first transition logs and sets ERROR, so later errors leave the state unchanged and
     * log nothing.
     */
    private void transitionToError(ProxyErrorCode error) {
        if (this.state != ProxyState.ERROR) {
            LogUtil.logInfo(logTag, "State Transition: " + this.state + " => " + ProxyState.ERROR + " (" + error + ")");
            this.state = ProxyState.ERROR;
        }
    }

    /**
     * Error checks run first, in fixed priority: missing server, missing client, client error,
     * server error; a missing relay or handler is not checked. Otherwise STOPPING on either side
     * wins, and a connected client maps to RUNNING, SERVER_READY or CONNECTING according to the
     * server state.
     */
    private void updateState() {
        ProxyState newState;
        ProxyErrorCode error;
        if (this.server == null) {
            error = ProxyErrorCode.MISSING_SERVER;
        } else if (this.client == null) {
            error = ProxyErrorCode.MISSING_CLIENT;
        } else if (this.client.getState() == ClientState.ERROR) {
            error = ProxyErrorCode.CLIENT_ERROR;
        } else if (this.server.getState() == ServerState.ERROR) {
            error = ProxyErrorCode.SERVER_ERROR;
        } else {
            if (this.server.getState() == ServerState.STOPPING || this.client.getState() == ClientState.STOPPING) {
                newState = ProxyState.STOPPING;
            } else if (this.client.getState() == ClientState.CONNECTED) {
                if (this.server.getState() == ServerState.CONNECTED) {
                    newState = ProxyState.RUNNING;
                } else if (this.server.getState() == ServerState.READY ||
                        this.server.getState() == ServerState.LISTENING) {
                    newState = ProxyState.SERVER_READY;
                } else {
                    newState = ProxyState.CONNECTING;
                }
            } else if (this.server.getState() == ServerState.NOTREADY) {
                newState = ProxyState.NOT_RUNNING;
            } else if (this.client.getState() == ClientState.CONNECTING) {
                newState = ProxyState.CONNECTING;
            } else {
                // The client is no longer connected: a running proxy goes down
                if (this.state == ProxyState.RUNNING) {
                    newState = ProxyState.STOPPING;
                } else {
                    newState = ProxyState.NOT_RUNNING;
                }
            }
            if (this.state != newState) {
                LogUtil.logInfo(logTag, "State Transition: " + this.state + " => " + newState);
                this.state = newState;
            }

            // Returning here skips the error transition, which runs only when one of the error
            // checks matched.
            return;
        }

        transitionToError(error);
    }

    /*
     * ---------- Functions / Functions
     * -----------------------------------------------
     */

    /**
     * This function is to start the relay.
     */
    public void startRelay() {
        relay.updateStartTime();
    }

    /**
     * 
     * @return Active client.
     */
    public AbstractClient getClient() {
        return client;
    }

    /**
     * 
     * @return Active relay.
     */
    public StreamContainerDecoder getRelay() {
        return relay;
    }

    /**
     * Every setter re-runs wireComponents, so the order does not matter; a client set before the
     * relay first gets a null sink, which is replaced once setRelay runs.
     */
    public void setClient(AbstractClient client) {
        this.client = client;
        wireComponents();
    }

    public void setHandler(PacketPool hl) {
        handler = hl;
        wireComponents();
    }

    public void setServer(StreamServer server) {
        this.server = server;
        wireComponents();
    }

    public void setRelay(StreamContainerDecoder relay) {
        this.relay = relay;
        wireComponents();
    }

    /**
     * 
     * @param source
     * @return Redirected URI, or null if the server is not listening.
     */
    public String toProxyUrl(String source) {
        // A URL comes back only when the server is LISTENING after the session start; any other
        // server state, or a null from rewriteUri, yields null.
        try {
            URI uri = this.rewriteUri(new URI(source));
            if (uri == null) {
                return null;
            } else if (this.server.getState() == ServerState.LISTENING) {
                return uri.toString();
            }

        } catch (Exception e) {
            updateState();
            return null;
        }
        return null;
    }

    /**
     * 
     * @param uri
     * @return URI to be redirected.
     */
    public URI rewriteUri(URI uri) {
        // Passing true means waitForReady is never called and server.start(-1) always runs.
        return prepareUri(uri, true);

    }

    /**
     * 
     * @param source
     * @param wait
     * @return URI to be redirected.
     */
    private URI prepareUri(URI source, boolean wait) {
        try {
            if (this.state == ProxyState.CONNECTING || this.state == ProxyState.SERVER_READY
                    || this.state == ProxyState.RUNNING) {
                stop();
            }
            // Leaves only once updateState, called from listener callbacks, has set NOT_RUNNING or
            // ERROR; the volatile state lets the loop see those writes, and it spins until then.
            while (this.state != ProxyState.NOT_RUNNING && this.state != ProxyState.ERROR) {
                // Busy-wait, without locking, until the previous session has stopped.
            }
            LogUtil.logInfo(logTag, "Starting");
            // Cleared before startup so that the next stop call tears this session down.
            this.stopped = false;
            this.relay.start();
            this.client.connect(source);

            if (wait || this.server.waitForReady()) {
                this.server.start(-1);
            }

            String uri = server.getUri().toString() + source.getRawPath();
            return new URI(uri);
        } catch (Exception e) {
            this.updateState();
            return null;
        }
    }

    /**
     * Stops the client, relay and server in that order, then resets the handler, with updateState
     * before and after. All four components must be set, because a null one throws
     * NullPointerException here.
     */
    public void stop() {
        if (this.stopped) {
            return;
        }
        LogUtil.logInfo(logTag, "Stopping");
        this.stopped = true;
        updateState();
        // client.stop fires onStopping, which calls back into this method; the stopped flag set
        // above makes that inner call return.
        client.stop();
        relay.stop();
        server.stop();
        handler.reset();
        updateState();
    }

    private void wireComponents() {
        if (this.client != null) {
            this.client.setListener(clientListener);
            this.client.setDataSink(this.relay);
        }

        if (this.server != null) {
            this.server.setListener(serverListener);
            this.server.setDataProvider(handler);
        }
        if (this.relay != null) {
            this.relay.setFrameListener(handler);
        }
    }

    /**
     * Every client event ends in a state update; the events that end the connection first tear
     * down the whole session.
     */
    private final ClientListener clientListener = new ClientListener() {

        @Override
        public void onStopping() {
            stop();
            updateState();
        }

        @Override
        public void onReconnecting() {
            stop();
            updateState();
        }

        @Override
        public void onErrorReported(ClientErrorReason reason) {
            stop();
            // Forces ERROR even when stop returned early because the session had already been
            // stopped.
            transitionToError(ProxyErrorCode.CLIENT_ERROR);
        }

        @Override
        public void onConnectedEvent() {
            updateState();

        }

        @Override
        public void onConnecting() {
            updateState();
        }
    };

    private final StateListener serverListener = new StateListener() {

        @Override
        public void onConnected() {
            updateState();
        }

        @Override
        public void onNotReady() {
            updateState();
        }

        @Override
        public void onStopping() {
            stop();
            updateState();
        }

        @Override
        public void onReady() {
            // A server reporting ready again while the proxy is RUNNING causes the whole session
            // to be stopped.
            if (state == ProxyState.RUNNING) {
                stop();
            }
            updateState();
        }

        @Override
        public void onListening() {
            updateState();
        }

        @Override
        public void onError() {
            stop();
            transitionToError(ProxyErrorCode.SERVER_ERROR);
        }
    };
}
