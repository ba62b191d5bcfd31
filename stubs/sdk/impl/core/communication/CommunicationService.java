/*
 * Stand-in for the proximity SDK's communication service, which the checkout does not hold. It
 * keeps the registered handlers and, while communication is enabled, asks them to filter a
 * visit's communications and to build a notification for each one that passes.
 */
package sdk.impl.core.communication;

import android.app.Notification;
import com.ralrelix.internal.communication.InternalCommunication;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CommunicationService {

    public static class HandlerRegistry {
        final List<CommunicationCallbacks> handlers = new CopyOnWriteArrayList<>();

        public void register(CommunicationCallbacks handler) {
            handlers.add(handler);
        }
    }

    public final HandlerRegistry handlerRegistry = new HandlerRegistry();
    private final CommunicationStore store;
    private int nextNotificationId = 1;

    public CommunicationService(CommunicationStore store) {
        this.store = store;
    }

    /** Hands a visit to every handler: first visit or repeat visit, then a notification per kept communication. */
    public void onVisit(final VisitInfo visitInfo, boolean firstVisit) {
        if (!store.stateStore.isCommunicationEnabled()) return;
        for (final CommunicationCallbacks handler : handlerRegistry.handlers) {
            sdk.impl.core.util.Callback<Collection<InternalCommunication>> kept = communications -> {
                for (InternalCommunication communication : communications) {
                    handler.requestVisitNotification(communication, visitInfo, nextNotificationId++, (Notification.Builder builder) -> {
                    });
                }
            };
            if (firstVisit) handler.requestFirstVisitFilter(visitInfo, kept);
            else handler.requestRepeatVisitFilter(visitInfo, kept);
        }
    }

    /** Hands a pushed communication to every handler: its push filter, then a notification for each kept one. */
    public void onPush(InternalCommunication communication) {
        if (!store.stateStore.isCommunicationEnabled()) return;
        for (final CommunicationCallbacks handler : handlerRegistry.handlers) {
            handler.requestPushFilter(java.util.Collections.singletonList(communication), kept -> {
                for (InternalCommunication each : kept) {
                    handler.requestPushNotification(each, nextNotificationId++, (Notification.Builder builder) -> {
                    });
                }
            });
        }
    }
}
