/* Stand-in for the app tracker's TraceparentGenerationConfigurationInterface (not in the checkout; its 1.2.6 is not served): the members that
 * TraceparentGenerationConfiguration implements, as that class declares them. */
package com.conviva.apptracker.internal.traceparent;

import com.conviva.apptracker.internal.constants.TrackerConstants;
import com.conviva.apptracker.internal.tracker.Logger;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONObject;

public interface TraceparentGenerationConfigurationInterface {
    boolean getEnabled();

    boolean getForceApply();

    Set<String> getTargetUrl();

    TrackerConstants.ConfigPreference getPreference();
}
