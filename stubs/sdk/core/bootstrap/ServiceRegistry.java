/* Stand-in for the older proximity SDK's service registry (not in the checkout), which the GCM push receiver reads:
 * its central communication manager, built once for each application the SDK was initialized with. The listener
 * it is given hands each delivered communication to the SDK version the app starts (its push processor, as an FCM
 * push goes), which runs the app's push filter and notification builder. */
package sdk.core.bootstrap;

import android.content.Context;
import android.os.Build;

import com.ralrelix.internal.communication.InternalCommunication;
import com.ralrelix.internal.communication.services.CentralCommunicationManager;
import com.ralrelix.internal.communication.services.CommunicationEventData;
import com.ralrelix.internal.communication.services.CommunicationListener;
import com.ralrelix.internal.communication.services.CommunicationResult;
import com.ralrelix.internal.communication.services.CommunicationServices;
import com.ralrelix.internal.communication.services.CommunicationSession;
import com.ralrelix.internal.location.services.PlaceManager;
import com.ralrelix.internal.persistance.LocalDataStore;
import com.ralrelix.internal.persistance.UserPreferences;
import com.ralrelix.internal.places.PlaceCache;
import com.ralrelix.internal.util.DeviceVersion;
import com.ralrelix.internal.util.TaskFinder;

import java.util.List;

import lib.mobile.core.app.Services;
import sdk.core.services.ClientEventReporter;

/**
 * Keeps one CentralCommunicationManager for the application held by the container's AppContext,
 * and builds a new one whenever that application differs from the cached one. Its listener hands
 * each delivered communication, in order, to the push processor of Services, and completes the
 * session handle even if processing throws. Arrival and departure sessions are completed at once
 * with no work, and notified and clicked events are ignored.
 */
public final class ServiceRegistry {
    private static ServiceRegistry instance;
    private final Context context;
    public final CentralCommunicationManager communicationManager;

    private ServiceRegistry(Context context) {
        this.context = context;
        communicationManager = new CentralCommunicationManager(new PlaceManager(), new CommunicationServices(context),
                new PlaceCache(), new ClientEventReporter(), new LocalDataStore(context), new UserPreferences(context),
                new TaskFinder(context, new DeviceVersion(Build.VERSION.SDK_INT, Build.VERSION.RELEASE)));
        communicationManager.listeners.add(new PushedCommunications());
    }

    public static synchronized ServiceRegistry getInstance() {
        Context application = sdk.impl.core.container.AppContext.getInstance().application;
        if (instance == null || instance.context != application) instance = new ServiceRegistry(application);
        return instance;
    }

    private static final class PushedCommunications implements CommunicationListener {
        @Override
        public void onCommunicationsDelivered(List<InternalCommunication> communications, CommunicationSession.Handle handle) {
            try {
                for (InternalCommunication communication : communications) {
                    Services.instance().pushProcessor.process(communication);
                }
            } finally {
                handle.complete();
            }
        }

        @Override
        public void onCommunicationNotified(InternalCommunication communication, int notificationId, CommunicationResult.Handle handle) {
        }

        @Override
        public void onPlaceCommunicationNotified(InternalCommunication communication, CommunicationEventData eventData,
                                                 int notificationId, CommunicationResult.Handle handle) {
        }

        @Override
        public void onCommunicationsClicked(List<InternalCommunication> communications) {
        }

        @Override
        public void onPlaceArrivalCommunications(CommunicationEventData eventData, CommunicationSession.Handle handle) {
            handle.complete();
        }

        @Override
        public void onPlaceDepartureCommunications(CommunicationEventData eventData, CommunicationSession.Handle handle) {
            handle.complete();
        }
    }
}
