package com.brirevio.services;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;

/**
 * Base of the older bound services: clients bind through {@link ServiceManager} and talk to the
 * service by messages. Message 1 registers the sender's replyTo messenger as a client, message 2
 * unregisters it; every message then reaches {@link #onReceiveMessage}. The intent of the first
 * bind is kept in {@link #mStartIntent} before {@link #onStartService} runs.
 */
public abstract class AbstractService extends Service {

    private static final String TAG = AbstractService.class.getSimpleName();

    /** Messengers of the registered clients. */
    protected final ArrayList<Messenger> mClients = new ArrayList<>();

    /** The intent the service was first bound or started with. */
    protected Intent mStartIntent;

    private boolean mStarted;

    private final Messenger mMessenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && msg.replyTo != null && !mClients.contains(msg.replyTo)) {
                mClients.add(msg.replyTo);
            } else if (msg.what == 2) {
                mClients.remove(msg.replyTo);
            }
            onReceiveMessage(msg);
        }
    });

    public abstract void onStartService();

    public abstract void onStopService();

    public abstract void onReceiveMessage(Message msg);

    @Override
    public IBinder onBind(Intent intent) {
        startOnce(intent);
        return mMessenger.getBinder();
    }

    private void startOnce(Intent intent) {
        if (!mStarted) {
            mStarted = true;
            mStartIntent = intent;
            onStartService();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mStarted) {
            onStopService();
        }
    }

    /** Sends a message to every registered client; a client that is gone is dropped. */
    protected void sendClientMessage(int what) {
        sendClientMessage(what, null);
    }

    protected void sendClientMessage(int what, Bundle data) {
        sendClientMessage(what, -1, -1, data);
    }

    protected void sendClientMessage(int what, int arg1, int arg2, Bundle data) {
        for (int i = mClients.size() - 1; i >= 0; i--) {
            try {
                mClients.get(i).send(buildMessage(what, data, arg1, arg2));
            } catch (RemoteException e) {
                mClients.remove(i);
            }
        }
    }

    /** Answers the client that sent {@code msg} (its replyTo); nothing when it gave none. */
    protected void replyToClientMessage(Message msg, int what, Bundle data) {
        replyToClientMessage(msg, what, data, -1, -1);
    }

    protected void replyToClientMessage(Message msg, int what, Bundle data, int arg1, int arg2) {
        if (msg.replyTo == null) {
            return;
        }
        try {
            msg.replyTo.send(buildMessage(what, data, arg1, arg2));
        } catch (RemoteException e) {
            Log.w(TAG, "client gone", e);
            mClients.remove(msg.replyTo);
        }
    }

    private static Message buildMessage(int what, Bundle data, int arg1, int arg2) {
        Message reply = Message.obtain(null, what, arg1, arg2);
        if (data != null) {
            reply.setData(data);
        }
        return reply;
    }
}
