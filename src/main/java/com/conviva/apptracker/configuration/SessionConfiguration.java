/*
 * Holds foreground and background session timeouts and an optional callback for session state
 * updates, all readable and writable through the interface. The JSON constructor first applies
 * 30-minute defaults through the two-timeout constructor. It then replaces both timeouts with
 * second values read from "foregroundTimeout" and "backgroundTimeout". copy passes the same
 * timeout objects and callback to a new instance.
 */
package com.conviva.apptracker.configuration;

import androidx.core.util.Consumer;

import com.conviva.apptracker.internal.session.SessionConfigurationInterface;
import com.conviva.apptracker.tracker.SessionState;
import com.conviva.apptracker.util.TimeMeasure;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * {@link SessionConfiguration} is used to set the timeouts for background and
 * foreground sessions.
 */
public class SessionConfiguration implements SessionConfigurationInterface, Configuration {
    public TimeMeasure foregroundTimeout;
    public TimeMeasure backgroundTimeout;
    /**
     * Null until set by setOnSessionUpdate or onSessionUpdate.
     */
    public Consumer<SessionState> onSessionUpdate;

    public SessionConfiguration(TimeMeasure foregroundTimeout, TimeMeasure backgroundTimeout) {
        this.foregroundTimeout = foregroundTimeout;
        this.backgroundTimeout = backgroundTimeout;
    }

    @Override
    public TimeMeasure getForegroundTimeout() {
        return this.foregroundTimeout;
    }

    @Override
    public void setForegroundTimeout(TimeMeasure foregroundTimeout) {
        this.foregroundTimeout = foregroundTimeout;
    }

    @Override
    public TimeMeasure getBackgroundTimeout() {
        return this.backgroundTimeout;
    }

    @Override
    public void setBackgroundTimeout(TimeMeasure backgroundTimeout) {
        this.backgroundTimeout = backgroundTimeout;
    }

    @Override
    public Consumer<SessionState> getOnSessionUpdate() {
        return onSessionUpdate;
    }

    @Override
    public void setOnSessionUpdate(Consumer<SessionState> onSessionUpdate) {
        this.onSessionUpdate = onSessionUpdate;
    }

    /**
     * Fluent form of setOnSessionUpdate that returns this so calls can chain, as copy does.
     */
    public SessionConfiguration onSessionUpdate(Consumer<SessionState> onSessionUpdate) {
        this.onSessionUpdate = onSessionUpdate;
        return this;
    }

    @Override
    public Configuration copy() {
        return new SessionConfiguration(foregroundTimeout, backgroundTimeout).onSessionUpdate(onSessionUpdate);
    }

    public SessionConfiguration(JSONObject jsonObject) {
        this(new TimeMeasure(30, TimeUnit.MINUTES), new TimeMeasure(30, TimeUnit.MINUTES));
        // Missing keys default to 1800 seconds (30 * 60), the same 30 minutes as the defaults
        // above; for example, foregroundTimeout 600 becomes a 600-second TimeMeasure.
        int foregroundTimeoutInSeconds = jsonObject.optInt("foregroundTimeout", 30 * 60);
        int backgroundTimeOutInSeconds = jsonObject.optInt("backgroundTimeout", 30 * 60);
        this.foregroundTimeout = new TimeMeasure(foregroundTimeoutInSeconds, TimeUnit.SECONDS);
        this.backgroundTimeout = new TimeMeasure(backgroundTimeOutInSeconds, TimeUnit.SECONDS);

    }
}
