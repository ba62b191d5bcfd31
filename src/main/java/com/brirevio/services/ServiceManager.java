/*
 * Every outgoing message goes through sendServiceMessage: it builds the Message, calls start so
 * the service is bound, and either queues it in mPending or hands it to send. When the binding
 * comes up, onServiceConnected wraps the binder in mService, registers this client and then
 * flushes the queue. unbind reverses this: it unregisters while still connected, then unbinds and
 * clears mService. All of these run on the calling thread and share mPending and mService.
 */
package com.brirevio.services;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;

/**
 * Client side of an {@link AbstractService}: binds it (handing on the advertiser id), registers
 * this client with message 1 so the service's messages reach the given handler, and sends it
 * messages; messages sent before the connection stands wait and go out once it does.
 */
public class ServiceManager {

    private static final String TAG = ServiceManager.class.getSimpleName();

    private final Context mContext;
    private final Class<? extends AbstractService> mServiceClass;
    private final String mAdvertiserId;
    private final Messenger mIncoming;
    /**
     * Messages built while mService is null; onServiceConnected sends them in the order they were
     * added, after the registration message.
     */
    private final ArrayList<Message> mPending = new ArrayList<>();
    private Messenger mService;
    private boolean mBound;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            mService = new Messenger(binder);
            // Registration goes first so the service has this client in its list before it handles
            // any queued message.
            send(Message.obtain(null, 1), true);
            for (Message pending : mPending) {
                send(pending, false);
            }
            mPending.clear();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // From here on, new messages wait in mPending again until onServiceConnected is called
            // once more.
            mService = null;
        }
    };

    public ServiceManager(Context context, Class<? extends AbstractService> serviceClass, Handler incomingHandler, String advertiserId) {
        mContext = context.getApplicationContext();
        mServiceClass = serviceClass;
        mIncoming = new Messenger(incomingHandler);
        mAdvertiserId = advertiserId;
    }

    /** Binds the service (creating it if needed). */
    public void start() {
        if (!mBound) {
            Intent intent = new Intent(mContext, mServiceClass);
            intent.putExtra(MediaPlayerService.INTENT_ADVERTISER_ID, mAdvertiserId);
            // bindService's result becomes mBound, so after a failed bind the next start tries
            // again, while queued messages stay in mPending.
            mBound = mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /** Unregisters this client and unbinds. */
    public void unbind() {
        if (mBound) {
            if (mService != null) {
                // Message 2 with replyTo set to mIncoming is what takes this client out of the
                // service's client list.
                send(Message.obtain(null, 2), true);
            }
            mContext.unbindService(mConnection);
            mBound = false;
            mService = null;
        }
    }

    public void sendServiceMessage(int what) {
        sendServiceMessage(what, -1, -1, null, false);
    }

    /** {@code replyExpected}: the service answers this client (the message's replyTo). */
    public void sendServiceMessage(int what, boolean replyExpected) {
        sendServiceMessage(what, -1, -1, null, replyExpected);
    }

    public void sendServiceMessage(int what, int arg1, int arg2, Bundle data, boolean replyExpected) {
        Message msg = Message.obtain(null, what, arg1, arg2);
        if (data != null) {
            msg.setData(data);
        }
        if (replyExpected) {
            // The service answers through replyTo; without it, replyToClientMessage on the service
            // side does nothing.
            msg.replyTo = mIncoming;
        }
        start();
        if (mService == null) {
            mPending.add(msg);
        } else {
            send(msg, false);
        }
    }

    private void send(Message msg, boolean asClient) {
        if (asClient) {
            // Messages 1 and 2 need replyTo, since the service adds or removes clients by that
            // messenger.
            msg.replyTo = mIncoming;
        }
        try {
            mService.send(msg);
        } catch (RemoteException e) {
            // A failed send is only logged; the message is not put back in mPending.
            Log.w(TAG, "service gone", e);
        }
    }
}
