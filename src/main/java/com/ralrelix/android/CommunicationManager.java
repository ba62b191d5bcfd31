/*
 * Bridges the SDK's internal communication pipeline to app-supplied CommunicationListener objects.
 * Each registered listener gets its own CommunicationHandler, and the communication service calls
 * that handler through CommunicationCallbacks. Every callback is packed into an android Message
 * with a small holder object and posted, so the listener runs later on the handler's thread rather
 * than on the caller's. handleMessage unpacks the holder, converts internal types to public
 * Communication, Visit and Push objects, and calls the listener. It then maps the listener's
 * answer back to internal objects and hands it to the holder's Callback. A single process-wide
 * instance is created lazily from the service container and app context.
 */
package com.ralrelix.android;

import android.app.Notification;
import android.os.Handler;
import android.os.Message;

import com.ralrelix.internal.communication.InternalCommunication;

import sdk.impl.core.communication.CommunicationCallbacks;
import sdk.impl.core.communication.CommunicationConverter;
import sdk.impl.core.communication.CommunicationService;
import sdk.impl.core.communication.CommunicationStore;
import sdk.impl.core.communication.VisitInfo;
import sdk.impl.core.config.SettingsStore;
import sdk.impl.core.container.AppContext;
import sdk.impl.core.container.ServiceContainer;
import sdk.impl.core.places.PlaceConverter;
import sdk.impl.core.places.VisitAccess;
import sdk.impl.core.push.PushAccess;
import sdk.impl.core.storage.SharedPreferenceStore;
import sdk.impl.core.storage.StateStore;
import sdk.impl.core.util.Callback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class CommunicationManager {
    /**
     * Keys are held weakly, so an entry disappears once its listener is no longer referenced
     * elsewhere. The handler value refers to the listener only through a WeakReference, so it does
     * not keep its own key alive.
     */
    private Map<CommunicationListener, CommunicationHandler> listenerHandlers;

    private CommunicationService communicationService;
    private CommunicationStore communicationStore;
    private SettingsStore settings;

    private static CommunicationManager instance;

    private CommunicationManager(CommunicationService communicationService, CommunicationStore communicationStore, SettingsStore settings) {
        listenerHandlers = new WeakHashMap<CommunicationListener, CommunicationHandler>();

        this.communicationService = communicationService;
        this.communicationStore = communicationStore;
        this.settings = settings;
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. The container's and
     * context's fields are captured once here, so later changes to them are not seen by this
     * instance.
     */
    public synchronized static CommunicationManager getInstance() {
        if (instance == null) {
            instance = new CommunicationManager(ServiceContainer.getInstance().communicationService,
                    ServiceContainer.getInstance().communicationStore, AppContext.getInstance().settings);
        }

        return instance;
    }

    /**
     * Handler's no-argument constructor binds the handler to the calling thread's Looper. This
     * must therefore be called from a thread that has one, and all listener calls arrive on that
     * thread. Registering the same listener again replaces its map entry and passes a new handler
     * to the registry.
     */
    public void registerListener(CommunicationListener communicationListener) {
        CommunicationHandler handler = new CommunicationHandler(communicationListener);
        listenerHandlers.put(communicationListener, handler);
        communicationService.handlerRegistry.register(handler);
    }

    /**
     * Locks are nested store first, then state store. Inside both, the in-memory flag is cleared
     * and true is persisted under the preference key. Any other code taking both locks should use
     * the same order to avoid deadlock.
     */
    public void enableCommunication() {
        CommunicationStore store = communicationStore;
        synchronized (store) {
            StateStore stateStore = store.stateStore;
            synchronized (stateStore) {
                stateStore.communicationEnabled = null;
                ((SharedPreferenceStore) stateStore.preferences).putBoolean("Communicate_Enabled", Boolean.TRUE);
            }
        }
    }

    /**
     * Pairs a result Callback with the positional arguments of one request. first is a shortcut
     * for args[0], so at least one argument is required or the constructor throws
     * ArrayIndexOutOfBoundsException.
     */
    public static class CallbackHolder<R, A> {
        public final Callback<R> callback;
        public final A[] args;
        public final A first;

        public CallbackHolder(Callback<R> callback, A... args) {
            this.callback = callback;
            this.args = args;
            this.first = args[0];
        }
    }

    public static class CollectionMessage extends CallbackHolder<Collection<InternalCommunication>, Collection<InternalCommunication>> {
        public CollectionMessage(Callback<Collection<InternalCommunication>> callback, Collection<InternalCommunication> from) {
            super(callback, from);
        }
    }

    public static class VisitMessage extends CallbackHolder<Collection<InternalCommunication>, VisitInfo> {
        public VisitMessage(Callback<Collection<InternalCommunication>> callback, VisitInfo from) {
            super(callback, from);
        }
    }

    /**
     * args holds [communication, notificationId as Integer]. handleMessage reads them back by
     * these positions, so the order here and there must match.
     */
    public static class PushBuilderMessage extends CallbackHolder<Notification.Builder, Object> {
        public PushBuilderMessage(Callback<Notification.Builder> callback, InternalCommunication communication, int notificationId) {
            super(callback, communication, notificationId);
        }
    }

    /**
     * args holds [communication, visitInfo, notificationId as Integer], which handleMessage reads
     * by index 0, 1 and 2.
     */
    public static class NotificationMessage extends CallbackHolder<Notification.Builder, Object> {
        public NotificationMessage(Callback<Notification.Builder> callback, InternalCommunication communication, VisitInfo visitInfo, int notificationId) {
            super(callback, communication, visitInfo, notificationId);
        }
    }

    /**
     * Holds the listener only weakly, so a registered handler does not keep the app's listener
     * alive. Once the listener is collected, queued messages are dropped and their callbacks are
     * never called.
     */
    public class CommunicationHandler extends Handler implements CommunicationCallbacks {
        /**
         * First and repeat visits share one branch in handleMessage, so they differ only in which
         * callback posted them.
         */
        private static final int MSG_FILTER_ON_APP = 0;
        private static final int MSG_FIRST_VISIT = 1;
        private static final int MSG_REPEAT_VISIT = 2;
        private static final int MSG_SEND_COMMUNICATIONS = 3;

        private static final int MSG_BUILD_NOTIFICATION = 4;
        private static final int MSG_BUILD_PUSH = 5;

        public final WeakReference<CommunicationListener> listenerRef;

        public CommunicationHandler(CommunicationListener communicationListener) {
            this.listenerRef = new WeakReference<>(communicationListener);
        }

        // CommunicationCallbacks

        @Override
        public void requestPushFilter(Collection<InternalCommunication> communications, sdk.impl.core.util.Callback<Collection<InternalCommunication>> callback) {
            // Each CommunicationCallbacks method takes a pooled Message, tags it with its code and
            // holder, posts it and returns at once. The result reaches the caller only later,
            // through the holder's callback.
            Message msg = Message.obtain();
            msg.what = MSG_FILTER_ON_APP;
            msg.obj = new CollectionMessage(callback, communications);
            sendMessage(msg);
        }

        @Override
        public void deliverCommunications(List<InternalCommunication> communications) {
            Message msg = Message.obtain();
            msg.what = MSG_SEND_COMMUNICATIONS;
            // The list itself is posted without a holder, since this request has no result
            // callback.
            msg.obj = communications;
            sendMessage(msg);
         }

        @Override
        public void requestFirstVisitFilter(VisitInfo visitInfo, sdk.impl.core.util.Callback<Collection<InternalCommunication>> callback) {
            Message msg = Message.obtain();
            msg.what = MSG_FIRST_VISIT;
            msg.obj = new VisitMessage(callback, visitInfo);
            sendMessage(msg);
        }

        @Override
        public void requestRepeatVisitFilter(VisitInfo visitInfo, sdk.impl.core.util.Callback<Collection<InternalCommunication>> callback) {
            Message msg = Message.obtain();
            msg.what = MSG_REPEAT_VISIT;
            msg.obj = new VisitMessage(callback, visitInfo);
            sendMessage(msg);
        }

        @Override
        public void requestVisitNotification(InternalCommunication internalCommunication, VisitInfo visitInfo, int notificationId, sdk.impl.core.util.Callback<Notification.Builder> callback) {
            Message msg = Message.obtain();
            msg.what = MSG_BUILD_NOTIFICATION;
            msg.obj = new NotificationMessage(callback, internalCommunication, visitInfo, notificationId);
            sendMessage(msg);
        }

        @Override
        public void requestPushNotification(InternalCommunication internalCommunication, int notificationId, sdk.impl.core.util.Callback<Notification.Builder> callback) {
            Message msg = Message.obtain();
            msg.what = MSG_BUILD_PUSH;
            msg.obj = new PushBuilderMessage(callback, internalCommunication, notificationId);
            sendMessage(msg);
        }

        /**
         * Only INSTANT_PUSH and TIME_TRIGGERED set pushType; any other type yields a Push whose
         * pushType this method leaves untouched.
         */
        public final Push createPush(InternalCommunication.CommunicationType type) {
            Push push = new Push();
            if (type == InternalCommunication.CommunicationType.INSTANT_PUSH) {
                PushAccess.pushAccessor.setField(push, "pushType", Push.PushType.INSTANT);
            } else if (type == InternalCommunication.CommunicationType.TIME_TRIGGERED) {
                PushAccess.pushAccessor.setField(push, "pushType", Push.PushType.TIME_TRIGGERED);
            }

            return push;
        }

        /**
         * A missing arrival or departure time becomes 0. For example, arrivalTime 1000 with
         * departureTime null sets 1000 and 0. The visit ID comes from the internal place, not from
         * visitInfo itself.
         */
        public final Visit createVisit(VisitInfo visitInfo) {
            Place place = PlaceConverter.toPlace(visitInfo.internalPlace);
            Long arrivalTime = visitInfo.arrivalTime;
            Long departureTime = visitInfo.departureTime;
            String visitId = visitInfo.internalPlace.getVisitID();

            Visit visit = new Visit();
            VisitAccess.visitAccessor.setField(visit, "place", place);
            VisitAccess.visitAccessor.setField(visit, "arrivalTimeInMillis", arrivalTime != null ? arrivalTime : 0);
            VisitAccess.visitAccessor.setField(visit, "departureTimeInMillis", departureTime != null ? departureTime : 0);
            VisitAccess.visitAccessor.setField(visit, "visitID", visitId);

            return visit;
        }

        //iterates through the internal communications and tests identifiers to see which ones of them were
        //not filtered out by the user's implementation of the callback
        public final Collection<InternalCommunication> filterCommunications(Collection<InternalCommunication> internalCommunications, Collection<Communication> filteredCommunications) {

            // The result follows the listener's order: returning [B, A] from [A, B, C] gives [B,
            // A]. A returned item whose identifier matches nothing is skipped, and each returned
            // item adds only the first internal match, so a duplicate return adds a duplicate. A
            // null return yields an empty list, dropping everything.
            Collection<InternalCommunication> comms = new ArrayList<InternalCommunication>();
            if (filteredCommunications != null) {
                for (Iterator<Communication> iter1 = filteredCommunications.iterator(); iter1.hasNext(); ) {
                    Communication communication = iter1.next();
                    for(Iterator<InternalCommunication> iter2 = internalCommunications.iterator(); iter2.hasNext(); ) {
                        InternalCommunication internalCommunication = iter2.next();
                        if (internalCommunication.getIdentifier().equals(communication.getIdentifier())) {
                            comms.add(internalCommunication);
                            break;
                        }
                    }
                }
            }

            return comms;
        }

        // Handler

        @Override
        public void handleMessage(Message msg) {
            // With the listener gone, the message is ignored and no callback is invoked.
            CommunicationListener listener = listenerRef.get();
            if (listener == null) {
                return;
            }

            switch (msg.what) {
                case MSG_SEND_COMMUNICATIONS: {
                    // A null list is skipped, so the listener is never called with nothing.
                    List<InternalCommunication> communicationList = (List<InternalCommunication>) msg.obj;

                    if (communicationList != null) {
                        listener.onCommunicationsReceived(CommunicationConverter.toCommunications(communicationList));
                    }
                }
                break;

                case MSG_FIRST_VISIT:
                case MSG_REPEAT_VISIT: {
                    VisitMessage msgVisit = (VisitMessage) msg.obj;

                    // The listener sees public copies of visitInfo's communications and returns
                    // the ones to keep. Matching by identifier maps those back to the internal
                    // objects passed to the callback.
                    Visit visit = createVisit(msgVisit.first);
                    Collection<Communication> filteredCommunications = listener.filterVisitCommunications(CommunicationConverter.toCommunications(msgVisit.first.communications), visit);
                    Collection<InternalCommunication> filteredInternalCommunications = filterCommunications(msgVisit.first.communications, filteredCommunications);
                    msgVisit.callback.onResult(filteredInternalCommunications);
                }
                break;

                case MSG_FILTER_ON_APP: {
                    CollectionMessage msgFilter = (CollectionMessage) msg.obj;

                    // Only the first communication's type decides the Push shown to the listener,
                    // since the body returns after one pass. The listener still receives the whole
                    // collection, because args[0] and first are the same object. An empty
                    // collection skips the loop, and the input is passed back unfiltered.
                    for (Iterator<InternalCommunication> iter = msgFilter.first.iterator(); iter.hasNext(); ) {
                        InternalCommunication communication = iter.next();
                        Push push = createPush(communication.getType());
                        Collection<Communication> filteredCommunications = listener.filterPushCommunications(CommunicationConverter.toCommunications(msgFilter.args[0]), push);
                        Collection<InternalCommunication> filteredInternalCommunications = filterCommunications(msgFilter.first, filteredCommunications);
                        msgFilter.callback.onResult(filteredInternalCommunications);
                        return;
                    }
                    msgFilter.callback.onResult(msgFilter.first);
                }
                break;

                case MSG_BUILD_NOTIFICATION: {
                    NotificationMessage msgNotification = (NotificationMessage) msg.obj;
                    // A message posted without a holder ends here, reaching neither the listener
                    // nor any callback.
                    if (msgNotification == null) {
                        return;
                    }

                    InternalCommunication communication = (InternalCommunication) msgNotification.args[0];
                    Visit visit = createVisit((VisitInfo) msgNotification.args[1]);
                    // Unboxes the Integer stored by the NotificationMessage constructor.
                    int notificationId = (Integer) msgNotification.args[2];
                    Notification.Builder builder = listener.buildVisitNotification(CommunicationConverter.toCommunication(communication), visit, notificationId);

                    msgNotification.callback.onResult(builder);
                }
                break;

                case MSG_BUILD_PUSH: {
                    PushBuilderMessage msgPush = (PushBuilderMessage) msg.obj;
                    if (msgPush == null) {
                        return;
                    }

                    InternalCommunication communication = (InternalCommunication) msgPush.args[0];
                    int notificationId = (Integer) msgPush.args[1];
                    Push push = createPush(communication.getType());
                    // The listener's builder is passed to the callback unchanged.
                    Notification.Builder builder = listener.buildPushNotification(CommunicationConverter.toCommunication(communication), push, notificationId);

                    msgPush.callback.onResult(builder);
                }
                break;
            }
        }
    }
}
