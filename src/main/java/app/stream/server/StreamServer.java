/*
 * Abstract streaming server that tracks its lifecycle in a volatile state, reports each change to
 * an optional listener, and leaves listening, sending and closing to subclasses. The enter methods
 * change state only when it differs, log the move and fire the matching callback, and READY, ERROR
 * and STOPPING also wake a thread blocked in waitForReady. stateLock guards that wait, while
 * connectionLock keeps the connect, stop, provider-loss, error and send checks from interleaving.
 * start always runs stop first, then enters LISTENING and hands off to serve.
 */
package app.stream.server;

import io.buffer.LogUtil;
import media.packet.PacketPool;
import java.net.URI;

/**
 * Base class for a server that streams data from a data provider to a
 * connected client.
 * 
 */
public abstract class StreamServer {

	public final String tag = "Server";

	public enum ServerState {
		NOTREADY, READY, LISTENING, CONNECTED, STOPPING, ERROR
	}

	public interface StateListener {
		public enum ErrorCode {
			UNKNOWN, CREATE_PACKET, LISTEN_FAILED, NO_DATA_PROVIDER, OPEN_STREAM_SOCKET, RECEIVE_REQUEST, SEND_RESPONSE, WRONG_MEDIA_TYPE
		}

		void onConnected();

		void onError();

		void onListening();

		void onNotReady();

		void onReady();

		void onStopping();
	}

	/**
	 * Starts as NOTREADY and is volatile, so readers outside the locks, such as getState and stop,
	 * see the latest value.
	 */
	private volatile ServerState state = ServerState.NOTREADY;
	private StateListener listener = null;
	private final Object stateLock = new Object();
	private final Object connectionLock = new Object();
	/**
	 * notifyWaiters clears this to end a wait even when the state is neither READY nor ERROR, and
	 * each call to waitForReady sets it again.
	 */
	private volatile boolean waiting = true;

	/**
	 * Sets the {@link PacketPool} that provides data to the server
	 */
	public abstract void setDataProvider(PacketPool dataProvider);

	/**
	 * Set a listener to observe state changes in {@link StreamServer}
	 */
	public void setListener(StateListener listener) {
		this.listener = listener;
	}

	/**
	 * Waits until either the Server is {@link ServerState#READY READY}, an
	 * {@link ServerState#ERROR error occurs} or {@link #notifyWaiters()} is
	 * called.
	 * 
	 * @return true if the server is ready
	 */
	public boolean waitForReady() {
		synchronized (stateLock) {
			waiting = true;
			try {
				// The loop re-checks after every wakeup, and the state test returns at once if
				// READY or ERROR was reached before the call.
				while (waiting && state != ServerState.READY && state != ServerState.ERROR) {
					LogUtil.logInfo("Server","Waiting for data provider to be ready");
					stateLock.wait();
				}
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			return state == ServerState.READY;
		}
	}

	protected void enterConnected() {
		ServerState newState = ServerState.CONNECTED;
		// Skipping a same-state entry keeps listeners from getting repeated callbacks for one
		// transition.
		if (state != newState) {
			LogUtil.logInfo("Server","State Transition: " + state + " => " + newState);
			state = newState;
			if (listener != null) {
				listener.onConnected();
			}
		}
	}

	protected void enterError(StateListener.ErrorCode err) {
		ServerState newState = ServerState.ERROR;
		if (state != newState) {
			LogUtil.logInfo("Server","State Transition: " + state + " => " + newState + " (" + err + ")");
			state = newState;
			if (listener != null) {
				listener.onError();
			}
			notifyWaiters();
		}
	}

	protected void enterListening() {
		ServerState newState = ServerState.LISTENING;
		if (state != newState) {
			LogUtil.logInfo("Server","State Transition: " + state + " => " + newState);
			state = newState;
			if (listener != null) {
				listener.onListening();
			}
		}
	}

	protected void enterNotReady() {
		ServerState newState = ServerState.NOTREADY;
		if (state != newState) {
			LogUtil.logInfo("Server","State Transition: " + state + " => " + newState);
			state = newState;
			if (listener != null) {
				listener.onNotReady();
			}
		}
	}

	protected void enterReady() {
		ServerState newState = ServerState.READY;
		if (state != newState) {
			LogUtil.logInfo("Server","State Transition: " + state + " => " + newState);
			state = newState;
			if (listener != null) {
				listener.onReady();
			}
			notifyWaiters();
		}
	}

	protected void enterStopping() {
		ServerState newState = ServerState.STOPPING;
		if (state != newState) {
			LogUtil.logInfo("Server","State Transition: " + state + " => " + newState);
			state = newState;
			if (listener != null) {
				listener.onStopping();
			}
			notifyWaiters();
		}
	}

	/** Returns the current {@link ServerState} */
	public ServerState getState() {
		return state;
	}

	/**
	 * Returns a {@link URI} that clients can use to connect to the server
	 */
	public abstract URI getUri();

	/**
	 * Starts the {@link StreamServer}: stops any running session, enters the
	 * {@link ServerState#LISTENING LISTENING} state and calls
	 * {@link #serve(int)}
	 */
	public void start(int maxActiveListeners) {
		// Running stop first closes a listening or connected session and wakes waiters before the
		// new session begins.
		stop();
		enterListening();
		serve(maxActiveListeners);
	}

	/**
	 * Implementation-specific serving of clients, called by {@link #start(int)}
	 */
	public abstract void serve(int maxActiveListeners);

	/**
	 * Stops the {@link StreamServer server} if it is listening or connected and
	 * wakes threads waiting in {@link #waitForReady()}
	 */
	public void stop() {
		// Other states have no connection to close, so in those states only the waiters are woken.
		if (state == ServerState.CONNECTED || state == ServerState.LISTENING) {
			synchronized (connectionLock) {
				enterStopping();
			}
			closeConnection();
		}
		notifyWaiters();
	}

	protected void onClientConnected() {
		synchronized (connectionLock) {
			// Only a listening server becomes CONNECTED, so a client arriving while the server is
			// stopping, not ready or in error leaves the state unchanged.
			if (state == ServerState.LISTENING) {
				enterConnected();
			}
		}
	}

	protected void onProviderLost() {
		synchronized (connectionLock) {
			// Losing the provider does not overwrite an ERROR state with NOTREADY.
			if (state != ServerState.ERROR) {
				enterNotReady();
			}
		}
	}

	public abstract void sendPacket(Object packet);

	protected void sendIfConnected(Object packet) {
		boolean conn;
		// The state is read under the lock but sendPacket runs outside it, so a slow send does not
		// hold up state changes.
		synchronized (connectionLock) {
			conn = state == ServerState.CONNECTED;
		}
		if (conn) {
			sendPacket(packet);
		}
	}

	public abstract void closeConnection();

	/**
	 * Reports an error with the {@link StreamServer}
	 */
	protected void reportError(StateListener.ErrorCode err) {
		synchronized (connectionLock) {
			enterError(err);
		}
	}

	/**
	 * Notifies any objects waiting on the {@link #stateLock} that the state may have
	 * changed
	 */
	public void notifyWaiters() {
		synchronized (stateLock) {
			waiting = false;
			// notifyAll wakes every thread blocked in waitForReady, and clearing waiting first
			// lets them leave their loops.
			stateLock.notifyAll();
		}
	}

}
