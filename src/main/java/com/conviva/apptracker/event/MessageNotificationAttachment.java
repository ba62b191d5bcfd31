package com.conviva.apptracker.event;

import java.util.HashMap;

/**
 * A Message Notification Attachment used to keep
 * track of an attachment used in a push notification.
 *
 * This is a subclass of HashMap for convenience, see
 * the parameters below for further details.
 *
 * Required parameters are:
 *        identifier:   `PARAM_IDENTIFIER`
 *        type:         `PARAM_TYPE`
 *        url:          `PARAM_URL`
 */
@SuppressWarnings("serial")
public class MessageNotificationAttachment extends HashMap<String,Object> {

    /**
     * Individual Push Notification Attachment paramters.
     */

    public static final String PARAM_IDENTIFIER = "identifier";
    public static final String PARAM_TYPE = "type";
    public static final String PARAM_URL = "url";

    /**
     * Default constructor to build a Push Notification Attachment.
     *
     *
     * @param identifier:   Identifier, required
     * @param type:         Type, required
     * @param url:          Url, required
     */
    public MessageNotificationAttachment(String identifier, String type, String url) {
        // Each argument is stored under its fixed key, and a null value is kept as a null entry.
        // More keys can be added later through the usual HashMap methods.
        super();
        put(PARAM_IDENTIFIER, identifier);
        put(PARAM_TYPE, type);
        put(PARAM_URL, url);
    }
}
