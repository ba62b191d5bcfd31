/* Stand-in for the app tracker's SessionConfigurationInterface (not in the checkout; its 1.2.6 is not served): the members that
 * SessionConfiguration implements, as that class declares them. */
package com.conviva.apptracker.internal.session;

import androidx.core.util.Consumer;
import com.conviva.apptracker.tracker.SessionState;
import com.conviva.apptracker.util.TimeMeasure;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;

public interface SessionConfigurationInterface {
    TimeMeasure getForegroundTimeout();

    void setForegroundTimeout(TimeMeasure foregroundTimeout);

    TimeMeasure getBackgroundTimeout();

    void setBackgroundTimeout(TimeMeasure backgroundTimeout);

    Consumer<SessionState> getOnSessionUpdate();

    void setOnSessionUpdate(Consumer<SessionState> onSessionUpdate);
}
