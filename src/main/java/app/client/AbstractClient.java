/*
 * Holds the connection state machine shared by concrete clients. Subclasses supply openTransport
 * and closeTransport, and report progress through the protected onConnected, onDisconnected,
 * onError and sendData methods. Each state change is logged and passed on to a single listener,
 * and data received while connected is forwarded to the sink. connect shuts down any live
 * connection before opening the new one, and most transitions run under one lock, while the
 * volatile state can be read without it.
 */
package app.client;

import io.buffer.LogUtil;
import java.net.URI;

/**
 * Base class for clients that read stream data from a source URI.
 * 
 * <p>
 * The client manages its lifecycle, including connecting and stopping, and
 * reports errors and state changes to its listener.
 * </p>
 */

public abstract class AbstractClient {

    /*
     * ---------- Variables / Variables -----------------------------------------------
     */

    private volatile ClientState state = ClientState.INITIAL;
    /**
     * Guards state transitions and the connected check in sendData; connect changes state without
     * it, and most listener callbacks run while it is held.
     */
    private final Object lock = new Object();
    private ClientListener listener;
    protected DataSink dataSink;

    /**
     * Stored by connect before openTransport runs, so implementations can read the target here.
     */
    protected URI uri;
    protected String agent = "ExampleVendor Streaming Proxy";

    /**
     * State representation of the client
     * 
     * Should not be set manually and will changed based on events/callbacks
     * 
     */

    public enum ClientState {
        INITIAL,
        CONNECTING,
        CONNECTED,
        DISCONNECTED,
        STOPPING,
        RECONNECTING,
        ERROR
    }

    /*
     * ---------- Interface / Interface -----------------------------------------------
     */

    /**
     * Receives the data read by the client.
     */
    public interface DataSink {

        /**
         * Store data to be redirected to the next component.
         * 
         * @param data:
         *                         The bytes that you want to send to the next component.
         * @param size:
         *                         The amount of actual data in the array
         * @return If the data was processed successfully or not.
         */
        boolean write(byte[] data, int size);
    }

    /**
     * Receives the state changes and errors of the client.
     */

    public interface ClientListener {

        // Error reasons reported to the listener
        enum ClientErrorReason {
            UNKNOWN,
            MALFORMED_URI,
            UNSUPPORTED_URI,
            ENQUEUE_NEW_DATA
        }

        /** Called when the client connection is established */
        void onConnectedEvent();

        /** Called when the client is starting to connect. */
        void onConnecting();

        /** Called when the client has been disconnected. */
        void onReconnecting();

        /** Called when the client is stopping. */
        void onStopping();

        /** Called when an error came up. */
        void onErrorReported(ClientErrorReason errCode);

    }

    /**
     * Moves to the error state and reports the reason to the listener.
     * 
     * @param reason
     */

    private void transitionToError(ClientListener.ClientErrorReason reason) {
        // Only the first error notifies the listener; later errors are dropped while the state
        // stays ERROR.
        if (state != ClientState.ERROR) {
            LogUtil.logInfo("Client", "State Transition: " + state + " => " + ClientState.ERROR + " (" + reason + ")");
            state = ClientState.ERROR;
            if (listener != null) {
                listener.onErrorReported(reason);
            }
        }
    }

    /*
     * ---------- Functions / Functions ---------------------------------------------------
     */

    /**
     * This function is to open the connection to the source. State can
     * be read back to determine the current state.
     * 
     * @param uri the source uri to open
     */
    public void connect(URI uri) {
        // Closes an active or pending connection first; in any other state this call does nothing.
        this.stop();
        this.uri = uri;

        if (state != ClientState.CONNECTING) {
            LogUtil.logInfo("Client", "State Transition: " + state + " => " + ClientState.CONNECTING);
            state = ClientState.CONNECTING;
            if (listener != null) {
                listener.onConnecting();
            }
        }
        // Runs without the lock and after the listener has been told, so a transport that connects
        // at once can call onConnected from CONNECTING.
        openTransport();
    }

    /**
     * Opens the underlying transport for the client.
     * This method must be implemented by subclasses to establish the client's
     * data connection.
     */
    public abstract void openTransport();

    /**
     * Closes the client's transport.
     *
     * <p>
     * This method is called after the client has transitioned to the
     * STOPPING state.
     * </p>
     */
    public abstract void closeTransport();

    /**
     * This will close the connection. If called before connecting, it will do
     * nothing.
     */
    public void stop() {
        // Only a live or pending connection is stopped; INITIAL, DISCONNECTED, STOPPING and ERROR
        // return at once, which also ends recursion when a listener calls stop again.
        if (this.getState() != ClientState.CONNECTED &&
                this.getState() != ClientState.CONNECTING &&
                this.state != ClientState.RECONNECTING) {
            return;
        }

        synchronized (lock) {
            if (state != ClientState.STOPPING) {
                LogUtil.logInfo("Client", "State Transition: " + state + " => " + ClientState.STOPPING);
                state = ClientState.STOPPING;
                if (listener != null) {
                    listener.onStopping();
                }
            }
        }
        // Runs once per accepted stop, outside the lock and after the listener has seen STOPPING.
        closeTransport();

    }

    /**
     * This function returns the current state of the client
     * 
     * @return current internal state of the client
     */
    public ClientState getState() {
        return state;
    }

    /**
     * Notify when the connection has been successfully established.
     */
    protected void onConnected() {
        synchronized (lock) {
            // Only a pending connection can become CONNECTED; a late notice after a stop,
            // disconnect or error is ignored.
            if (state == ClientState.CONNECTING || state == ClientState.RECONNECTING) {
                if (state != ClientState.CONNECTED) {
                    LogUtil.logInfo("Client", "State Transition: " + state + " => " + ClientState.CONNECTED);
                    state = ClientState.CONNECTED;
                    if (listener != null) {
                        listener.onConnectedEvent();
                    }
                }
            }
        }
    }

    /**
     * 
     * Notify the client has been disconnected.
     * Open the transport if reconnection state, otherwise set disconnected state if
     * not in error.
     */
    protected void onDisconnected() {
        synchronized (lock) {
            // In RECONNECTING the transport is reopened with no state change and no listener call.
            if (state == ClientState.RECONNECTING) {
                this.openTransport();

            } else if (state != ClientState.ERROR) {
                if (state != ClientState.DISCONNECTED) {
                    LogUtil.logInfo("Client", "State Transition: " + state + " => " + ClientState.DISCONNECTED);
                    state = ClientState.DISCONNECTED;
                    if (listener != null) {
                        listener.onReconnecting();
                    }
                }
            }
        }
    }

    /**
     * 
     * Notify an error occurred. set error State.
     * 
     * @param errcode
     */
    protected void onError(ClientListener.ClientErrorReason errcode) {
        synchronized (lock) {
            transitionToError(errcode);
        }
    }

    /**
     * 
     * Send data to sink.
     * 
     * @param data Data package array.
     * @param len  Package size.
     */
    protected void sendData(byte[] data, int len) {
        boolean isconnected = false;

        synchronized (lock) {
            // Only the state check holds the lock; the write runs outside it, so a stop that races
            // with this call can still be followed by one more write.
            isconnected = (state == ClientState.CONNECTED);
        }
        // Data that arrives in any other state is discarded without notice.
        if (isconnected) {
            // A false return from the sink while still connected moves the client to ERROR with
            // ENQUEUE_NEW_DATA, and all later data is then discarded.
            if (!dataSink.write(data, len)) {
                synchronized (lock) {
                    if (state == ClientState.CONNECTED) {
                        transitionToError(ClientListener.ClientErrorReason.ENQUEUE_NEW_DATA);
                    }
                }
            }
        }
    }

    /**
     * Set DataSink component that will process the data stream.
     * 
     * @param dataSink The DataSink component to be processed.
     * 
     */
    public void setDataSink(DataSink dataSink) {
        this.dataSink = dataSink;
    }

    public void setListener(ClientListener listener) {
        this.listener = listener;
    }

    /**
     * Set agent.
     * 
     * @param ag Agent to be set.
     */
    public void setAgent(String ag) {
        // A null agent keeps the previous value.
        if (ag != null) {
            agent = ag;
        }
    }
}
