package com.conviva.apptracker.event;

import com.conviva.apptracker.internal.utils.Preconditions;

import java.util.HashMap;
import java.util.Map;

/**
 * An individual PageView event.
 * See the method documentation for further details.
 */
public class PageView extends AbstractPrimitive {

    private final String pageUrl;
    private String pageTitle;
    private String referrer;

    /**
     * Constructs a PageView event.
     * @param pageUrl URL of the page viewed (required)
     */
    public PageView (final String pageUrl) {
        // Validated before assignment, so a PageView never exists with a null or empty URL.
        Preconditions.checkNotNull(pageUrl);
        Preconditions.checkArgument(!pageUrl.isEmpty(), "pageUrl cannot be empty");

        this.pageUrl = pageUrl;

    }

    /**
     * Set the pageTitle field for the event.
     * @param pageTitle This event's page
     */
    public PageView pageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
        return this;
    }

    /**
     * Set the referrer field for the event.
     * @param referrer This event's referrer
     */
    public PageView referrer(String referrer) {
        this.referrer = referrer;
        return this;
    }

    @Override
    public Map<String, Object> getDataPayload() {
        final HashMap<String, Object> payload = new HashMap<String, Object>();
        payload.put("url", this.pageUrl);
        // Title and referrer are omitted only when null. Empty strings are still sent.
        if (this.pageTitle != null) payload.put("page", this.pageTitle);
        if (this.referrer != null) payload.put("refr", this.referrer);
        return payload;
    }
    
    @Override
    public String getName() {
        return "pv";
    }
}
