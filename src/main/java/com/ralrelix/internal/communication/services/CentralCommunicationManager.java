/*
 * Drives communications from place events to app listeners, analytics and notifications. As a
 * place event listener it reacts to arrivals and departures, when content is enabled and the user
 * allows communications, by posting the event to the content search endpoint; results are reported
 * as delivered, handed to every registered CommunicationListener through a CommunicationSession,
 * and the callback waits on that session. The nested CommunicationListeners collection also fans
 * out notified, delivered and clicked callbacks, swallowing each listener's exceptions so one
 * failure does not stop the rest. Click handling reports analytics, opens web content URLs and,
 * when nothing else handled the click, brings the app to the front.
 */
package com.ralrelix.internal.communication.services;

import android.app.ActivityManager;
import android.content.Intent;

import com.ralrelix.internal.communication.InternalCommunication;
import com.ralrelix.internal.location.services.InternalPlaceEvent;
import com.ralrelix.internal.location.services.PlaceEventListener;
import com.ralrelix.internal.location.services.PlaceManager;
import com.ralrelix.internal.location.services.PlaceUpdate;
import com.ralrelix.internal.persistance.ListenerCollection;
import com.ralrelix.internal.persistance.LocalDataStore;
import com.ralrelix.internal.persistance.UserPreferences;
import com.ralrelix.internal.places.PlaceCache;
import com.ralrelix.internal.rest.context.RestEndpoint;
import com.ralrelix.internal.rest.context.RestRequest;
import com.ralrelix.internal.util.TaskFinder;
import com.ralrelix.internal.util.UrlLauncher;
import com.zalsavo.faar.protocol.OrganizationPlaceEvent;
import com.zalsavo.faar.protocol.UserContextEventType;
import com.zalsavo.faar.protocol.analytics.AttributeType;
import com.zalsavo.faar.protocol.analytics.ClientEvent;
import com.zalsavo.faar.protocol.analytics.EventType;
import com.zalsavo.faar.protocol.content.ContentDescriptor;

import sdk.core.logging.DebugLogger;
import sdk.core.logging.DebugLoggerFactory;
import sdk.core.services.AppContext;
import sdk.core.services.ClientEventReporter;
import sdk.core.services.ServiceRegistry;
import sdk.core.services.util.PlaceEventConverter;
import sdk.http.async.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

public class CentralCommunicationManager implements PlaceEventListener {
    private static final DebugLogger LOG = DebugLoggerFactory.getLogger(CentralCommunicationManager.class.getName());
    /**
     * Registered listeners; every fan-out below iterates this one collection.
     */
    public final CommunicationListeners listeners;
    private ClientEventReporter analyticsReporter;
    private CommunicationServices communicationServices;
    /**
     * Used only to find or start the app's launch activity after an unhandled click.
     */
    private TaskFinder appLauncher;
    private PlaceManager placeManager;
    private LocalDataStore settings;
    private UserPreferences userPrefs;

    /**
     * Inner class, so its fan-out methods reach the outer manager's analytics reporter and
     * communication services.
     */
    public final class CommunicationListeners extends ListenerCollection<CommunicationListener> {
        protected CommunicationListeners() {
        }

        /**
         * Sends a CONTENT_NOTIFIED event per communication, lets each listener answer through its
         * own handle on a CommunicationResult, and returns one PendingNotification per
         * communication in input order. With a place event the listeners get the place variant
         * carrying event data; without one they get the plain variant. The value i is passed to
         * listeners unchanged.
         */
        protected final List<PendingNotification> notifyCommunicationsNotified(List<InternalCommunication> list, InternalPlaceEvent internalPlaceEvent, int i) throws InterruptedException, TimeoutException {
            ArrayList<PendingNotification> pendingNotifications = new ArrayList<>();
            CommunicationEventData communicationEventData = null;
            if (internalPlaceEvent != null) {
                communicationEventData = new CommunicationEventData();
                communicationEventData.communications = list;
                communicationEventData.place = internalPlaceEvent.getInternalPlace();
                communicationEventData.arrivalTimeMillis = internalPlaceEvent.getArrivalTimeMillis();
                // Departure time is filled in only for departures; for arrivals it keeps its
                // default.
                if (internalPlaceEvent.getEventType().equals(InternalPlaceEvent.InternalPlaceEventType.DEPART_EVENT)) {
                    communicationEventData.departureTimeMillis = internalPlaceEvent.getDepartureTimeMillis();
                }
            }
            for (InternalCommunication internalCommunication : list) {
                ClientEventReporter clientEventReporter = CentralCommunicationManager.this.analyticsReporter;
                ClientEvent clientEvent = clientEventReporter.createContentEvent(internalCommunication, EventType.CONTENT.CONTENT_NOTIFIED.name());
                clientEventReporter.analyticsClient.sendEvent(clientEvent);
                CommunicationResult communicationResult = new CommunicationResult(internalCommunication);
                Iterator it = iterator();
                while (it.hasNext()) {
                    CommunicationListener communicationListener = (CommunicationListener) it.next();
                    // A throwing listener is ignored and the loop continues, so later listeners
                    // still get a handle.
                    try {
                        if (communicationEventData != null) {
                            communicationListener.onPlaceCommunicationNotified(internalCommunication, communicationEventData, i, communicationResult.newHandle());
                        } else {
                            communicationListener.onCommunicationNotified(internalCommunication, i, communicationResult.newHandle());
                        }
                    } catch (Exception ignored) {
                    }
                }
                // Built only after every listener has been called for this communication.
                pendingNotifications.add(communicationResult.buildPendingNotification());
            }
            return pendingNotifications;
        }

        protected final void notifyCommunicationsDelivered(List<InternalCommunication> list) throws InterruptedException, TimeoutException {
            for (InternalCommunication internalCommunication : list) {
                ClientEventReporter clientEventReporter = CentralCommunicationManager.this.analyticsReporter;
                ClientEvent clientEvent = new ClientEvent();
                clientEvent.setType(EventType.CONTENT.CONTENT_DELIVERED.name());
                Map<String, String> attributes = new HashMap<>();
                attributes.put(AttributeType.CONTENT.CONTENT_ID.name(), internalCommunication.getIdentifier());
                // Trigger type is derived from the communication's type; it is also recorded as an
                // attribute of the event sent below.
                UserContextEventType triggerType = ClientEventReporter.toTriggerType(internalCommunication.getType());
                // Only push and time triggered communications are reported here
                if (triggerType == UserContextEventType.PUSH || triggerType == UserContextEventType.TIME) {
                    attributes.put(AttributeType.CONTENT.TRIGGER_TYPE.name(), triggerType.name());
                    clientEvent.setAttributes(attributes);
                    clientEventReporter.analyticsClient.sendEvent(clientEvent);
                } else {
                    internalCommunication.getType();
                }
            }
            // The session is built with a null place event; each listener gets a handle, then the
            // method blocks in awaitCompletion, which may throw InterruptedException or
            // TimeoutException to the caller.
            CommunicationSession communicationSession = new CommunicationSession(CentralCommunicationManager.this.communicationServices.communicationRepository, list, null);
            Iterator it = iterator();
            while (it.hasNext()) {
                CommunicationListener communicationListener = (CommunicationListener) it.next();
                try {
                    communicationListener.onCommunicationsDelivered(list, communicationSession.newHandle());
                } catch (Exception ignored) {
                }
            }
            communicationSession.awaitCompletion();
        }

        /**
         * Returns true when at least one listener is registered, even if that listener threw,
         * since the flag is set after the try; an empty collection returns false.
         */
        protected final boolean notifyCommunicationsClicked(List<InternalCommunication> list) {
            Iterator it = iterator();
            boolean notified = false;
            while (it.hasNext()) {
                CommunicationListener communicationListener = (CommunicationListener) it.next();
                try {
                    communicationListener.onCommunicationsClicked(list);
                } catch (Exception ignored) {
                }
                notified = true;
            }
            return notified;
        }
    }

    public CentralCommunicationManager(PlaceManager placeManager, CommunicationServices communicationServices, PlaceCache placeCache, ClientEventReporter analyticsReporter, LocalDataStore localDataStore, UserPreferences userPreferences, TaskFinder taskFinder) {
        this.placeManager = placeManager;
        this.communicationServices = communicationServices;
        this.analyticsReporter = analyticsReporter;
        this.listeners = new CommunicationListeners();
        // Registers itself with the PlaceManager during construction, so arrive and depart
        // callbacks reach this instance from then on.
        this.placeManager.addPlaceEventListener(this);
        this.settings = localDataStore;
        this.userPrefs = userPreferences;
        this.appLauncher = taskFinder;
    }

    private boolean isCommunicationEnabled() {
        // Both the stored content setting and the user's communication permission must be on.
        return this.settings.isContentEnabled() && this.userPrefs.isCommunicationAllowed();
    }

    /**
     * Posts the place event, converted with the organization id, to the content search endpoint;
     * ContentSearchCallback is given the local callback together with the communication type and
     * event, and onSuccess treats its argument as the list of found communications. Errors are
     * ignored, so a failed search produces no analytics and no listener calls.
     */
    private void searchContent(final InternalPlaceEvent internalPlaceEvent) {
        CommunicationServices services = this.communicationServices;
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public final void onError(int i, String str) {
            }

            @Override
            public final void onSuccess(Object result) {
                List list = (List) result;
                try {
                    CommunicationEventData communicationEventData = new CommunicationEventData();
                    communicationEventData.communications = list;
                    communicationEventData.place = internalPlaceEvent.getInternalPlace();
                    communicationEventData.arrivalTimeMillis = internalPlaceEvent.getArrivalTimeMillis();
                    if (internalPlaceEvent.getEventType().equals(InternalPlaceEvent.InternalPlaceEventType.DEPART_EVENT)) {
                        communicationEventData.departureTimeMillis = internalPlaceEvent.getDepartureTimeMillis();
                    }
                    ClientEventReporter clientEventReporter = CentralCommunicationManager.this.analyticsReporter;
                    // One CONTENT_DELIVERED event per communication, tagged with the event's
                    // coordinates, place uuid, PLACE trigger type, event type string and visit id.
                    for (InternalCommunication internalCommunication : (List<InternalCommunication>) list) {
                        ClientEvent clientEvent = new ClientEvent();
                        clientEvent.setType(EventType.CONTENT.CONTENT_DELIVERED.name());
                        clientEvent.setLatitude(String.valueOf(internalPlaceEvent.getLatitude()));
                        clientEvent.setLongitude(String.valueOf(internalPlaceEvent.getLongitude()));
                        Map<String, String> attributes = new HashMap<>();
                        attributes.put(AttributeType.CONTENT.CONTENT_ID.name(), internalCommunication.getIdentifier());
                        attributes.put(AttributeType.CONTENT.TRIGGER_ID.name(), internalPlaceEvent.getInternalPlace().getUuid());
                        attributes.put(AttributeType.CONTENT.TRIGGER_TYPE.name(), UserContextEventType.PLACE.name());
                        attributes.put(AttributeType.CONTENT.PLACE_EVENT_TYPE.name(), internalPlaceEvent.getEventTypeAsString());
                        attributes.put(AttributeType.V2_EVENTS.VISIT_ID.name(), internalPlaceEvent.getInternalPlace().getVisitID());
                        clientEvent.setAttributes(attributes);
                        clientEventReporter.analyticsClient.sendEvent(clientEvent);
                    }
                    // Only arrivals and departures reach listeners; any other event type gets no
                    // listener call, but the session is still awaited.
                    CommunicationSession communicationSession = new CommunicationSession(CentralCommunicationManager.this.communicationServices.communicationRepository, list, internalPlaceEvent);
                    Iterator it = CentralCommunicationManager.this.listeners.iterator();
                    while (it.hasNext()) {
                        CommunicationListener communicationListener = (CommunicationListener) it.next();
                        try {
                            if (internalPlaceEvent.getEventType().equals(InternalPlaceEvent.InternalPlaceEventType.ARRIVE_EVENT)) {
                                communicationListener.onPlaceArrivalCommunications(communicationEventData, communicationSession.newHandle());
                            } else if (internalPlaceEvent.getEventType().equals(InternalPlaceEvent.InternalPlaceEventType.DEPART_EVENT)) {
                                communicationListener.onPlaceDepartureCommunications(communicationEventData, communicationSession.newHandle());
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    // Waits on the session before the callback returns.
                    communicationSession.awaitCompletion();
                } catch (InterruptedException e) {
                    // Re-asserts the interrupt flag so code further up the thread can see it.
                    Thread.currentThread().interrupt();
                } catch (TimeoutException e) {
                    internalPlaceEvent.getPlaceId();
                }
            }
        };
        // Maps the place event type to the communication type passed to ContentSearchCallback.
        InternalCommunication.CommunicationType communicationType = MessageParser.toCommunicationType(internalPlaceEvent.getEventType());
        OrganizationPlaceEvent organizationPlaceEvent = PlaceEventConverter.toOrganizationPlaceEvent(internalPlaceEvent, services.configProvider.getConfig().getOrganizationId());
        RestRequest restRequest = new RestRequest<>(services.restContext);
        Boolean queryFlag = Boolean.FALSE;
        // The query string is built with a false flag and appended to the search path; the
        // response is parsed as a ContentDescriptor array.
        restRequest.post(services.urlBuilder.buildUrl(RestEndpoint.API, "content", "search" + CommunicationServices.buildQueryString(queryFlag)), organizationPlaceEvent,
                ContentDescriptor[].class, new CommunicationServices.ContentSearchCallback(services, communicationType, internalPlaceEvent, callback));
    }

    /**
     * Arrivals and departures both trigger a content search when communication is enabled; dwell
     * and update events are ignored.
     */
    @Override
    public final void onPlaceArrive(InternalPlaceEvent internalPlaceEvent) {
        if (isCommunicationEnabled()) {
            searchContent(internalPlaceEvent);
        }
    }

    @Override
    public final void onPlaceDepart(InternalPlaceEvent internalPlaceEvent) {
        if (isCommunicationEnabled()) {
            searchContent(internalPlaceEvent);
        }
    }

    @Override
    public final void onPlaceDwell(InternalPlaceEvent internalPlaceEvent) {
    }

    @Override
    public final void onPlaceUpdate(PlaceUpdate placeUpdate) {
    }

    /**
     * Returns null instead of throwing when the listener fan-out is interrupted or times out, so
     * callers must accept a null list.
     */
    public final List<PendingNotification> dispatchCommunications(List<InternalCommunication> list, InternalPlaceEvent internalPlaceEvent, int i) {
        try {
            return this.listeners.notifyCommunicationsNotified(list, internalPlaceEvent, i);
        } catch (InterruptedException e) {
            e.printStackTrace();
            return null;
        } catch (TimeoutException e) {
            e.printStackTrace();
            return null;
        }
    }

    public final void deliverCommunication(InternalCommunication internalCommunication) throws InterruptedException, TimeoutException {
        // When communication is disabled the communication is neither stored nor delivered.
        if (isCommunicationEnabled()) {
            ArrayList communications = new ArrayList();
            communications.add(internalCommunication);
            // Stored in the repository before listeners are told, then the caller blocks until
            // notifyCommunicationsDelivered returns.
            this.communicationServices.communicationRepository.addCommunications(communications);
            this.listeners.notifyCommunicationsDelivered(communications);
        }
    }

    /**
     * Handles a tap on a posted notification, given the communication ids from its intent. Each id
     * is looked up in the communication store and reported as CONTENT_CLICKED; its content URL is
     * opened only if it is non-null, marked for web view and not already opened during this call,
     * so two ids sharing one URL open it once.
     */
    public final void onCommunicationClicked(List<String> communicationIds) {
        HashSet openedUrls = new HashSet();
        StringBuilder sb = new StringBuilder("CentralCommunicationManager.communicationClicked : ");
        sb.append(communicationIds.size());
        ArrayList communications = new ArrayList();
        boolean anyUrlOpened = false;
        for (String communicationId : communicationIds) {
            InternalCommunication internalCommunication = (InternalCommunication) ServiceRegistry.getInstance().communicationStore.findById(communicationId);
            communications.add(internalCommunication);
            ClientEventReporter clientEventReporter = this.analyticsReporter;
            ClientEvent clientEvent = clientEventReporter.createContentEvent(internalCommunication, EventType.CONTENT.CONTENT_CLICKED.name());
            clientEventReporter.analyticsClient.sendEvent(clientEvent);
            String contentUrl = internalCommunication.getContentUrl();
            boolean urlOpened;
            if (contentUrl == null || !internalCommunication.isRenderWebview() || openedUrls.contains(contentUrl)) {
                urlOpened = false;
            } else {
                openedUrls.add(contentUrl);
                // Ensures the application context exists before the URL launcher uses it.
                AppContext.ensureInitialized();
                UrlLauncher.openUrl(contentUrl, AppContext.getContext());
                urlOpened = true;
            }
            if (urlOpened) {
                anyUrlOpened = true;
            }
        }
        // Bring the app to the foreground when no listener handled the click and no URL was opened
        if (!(this.listeners.notifyCommunicationsClicked(communications) || anyUrlOpened)) {
            // Any failure while launching is swallowed, so a click never throws from here.
            try {
                TaskFinder taskFinder = this.appLauncher;
                Intent launchIntentForPackage = taskFinder.context.getPackageManager().getLaunchIntentForPackage(taskFinder.context.getPackageName());
                // With no launch activity for the package there is nothing to start, so the click
                // ends here.
                if (launchIntentForPackage == null) {
                    return;
                }
                // On API 21 and later an existing task for the launch intent is moved to the front
                // instead of starting a new activity; a task without info falls through to a fresh
                // start.
                if (taskFinder.version.sdkVersion >= 21) {
                    ActivityManager.AppTask findTask = taskFinder.findTask(launchIntentForPackage);
                    if (findTask != null && findTask.getTaskInfo() != null) {
                        findTask.moveToFront();
                        return;
                    }
                }
                // The flag is added to the launch intent before it is started from the stored
                // context.
                launchIntentForPackage.addFlags(268435456);
                taskFinder.context.startActivity(launchIntentForPackage);
            } catch (Exception ignored) {
            }
        }
    }
}
