/* Stand-in for the older proximity SDK's communication services (not in the checkout): the communication repository,
 * the SDK's configuration (organization id from the SDK's preferences), the REST context, the URL builder for the
 * SDK's server (the url.proximity_sdk setting) and the content search callback, which turns the found content into
 * communications of the searched type, keeps them and hands them on. */
package com.ralrelix.internal.communication.services;

import android.content.Context;

import com.ralrelix.internal.communication.InternalCommunication;
import com.ralrelix.internal.location.services.InternalPlaceEvent;
import com.ralrelix.internal.rest.context.RestContext;
import com.ralrelix.internal.rest.context.RestEndpoint;
import com.zalsavo.faar.protocol.content.ContentDescriptor;

import java.util.ArrayList;
import java.util.List;

import sdk.http.async.callback.ResponseCallback;

/**
 * The repository and config provider are built from the given context, while the REST context and
 * URL builder need none; buildUrl appends each part to a base URL read from a system property,
 * adding a slash only where the URL built so far does not end in one, so parts "a" and "b" give
 * the base followed by "a/b".
 */
public class CommunicationServices {
    public final CommunicationRepository communicationRepository;
    public final ConfigProvider configProvider;
    public final RestContext restContext = new RestContext() {
    };
    public final UrlBuilder urlBuilder = new UrlBuilder();

    public CommunicationServices(Context context) {
        communicationRepository = new CommunicationRepository(context);
        configProvider = new ConfigProvider(context);
    }

    static String buildQueryString(Boolean preview) {
        return Boolean.TRUE.equals(preview) ? "?preview=true" : "";
    }

    public static final class ConfigProvider {
        private final Context context;

        ConfigProvider(Context context) {
            this.context = context;
        }

        public Config getConfig() {
            return new Config(context.getSharedPreferences("com.ralrelix.sdk", Context.MODE_PRIVATE)
                    .getString("Organization_ID", null));
        }
    }

    public static final class Config {
        private final String organizationId;

        Config(String organizationId) {
            this.organizationId = organizationId;
        }

        public String getOrganizationId() {
            return organizationId;
        }
    }

    public static final class UrlBuilder {
        public String buildUrl(RestEndpoint endpoint, String... parts) {
            StringBuilder url = new StringBuilder(System.getProperty("url.proximity_sdk", "https://proximity-sdk.example/api/"));
            for (String part : parts) {
                if (url.charAt(url.length() - 1) != '/') url.append('/');
                url.append(part);
            }
            return url.toString();
        }
    }

    static final class ContentSearchCallback implements ResponseCallback<ContentDescriptor[]> {
        private final CommunicationServices services;
        private final InternalCommunication.CommunicationType type;
        private final ResponseCallback callback;

        /**
         * The place event passed in is not kept, so the found communications carry only the
         * searched type.
         */
        ContentSearchCallback(CommunicationServices services, InternalCommunication.CommunicationType type,
                              InternalPlaceEvent placeEvent, ResponseCallback callback) {
            this.services = services;
            this.type = type;
            this.callback = callback;
        }

        @Override
        public void onSuccess(ContentDescriptor[] found) {
            List<InternalCommunication> communications = new ArrayList<>();
            for (ContentDescriptor content : found) {
                communications.add(new InternalCommunication(content.identifier, type, content.title, content.description));
            }
            services.communicationRepository.addCommunications(communications);
            callback.onSuccess(communications);
        }

        @Override
        public void onError(int status, String message) {
            callback.onError(status, message);
        }
    }
}
