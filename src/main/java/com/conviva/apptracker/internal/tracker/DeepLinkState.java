package com.conviva.apptracker.internal.tracker;

/**
 * Keeps current state of a Deep Link
 */
public class DeepLinkState implements State {

    /**
     * The URL of the resource being
     * requested by the App
     */
    public final String url;

    /**
     * The referring App (e.g. the
     * App that directed the user to
     * the resource or the URL of the
     * Web page that directed the user
     * to the resource).
     */
    public final String referrer;

    /**
     * Whether this state is ready to be turned into entities
     * (as opposed to being used for further
     * transitions)
     */
    public boolean readyForOutput = false;

    /**
     * Creates a DeepLinkState using the provided values
     *
     * @param url       URL
     * @param referrer  Referer
     */
    public DeepLinkState(String url, String referrer) {
        // Fields are final; transitions build a new state rather than changing url or referrer.
        this.url = url;
        this.referrer = referrer;
    }
}
