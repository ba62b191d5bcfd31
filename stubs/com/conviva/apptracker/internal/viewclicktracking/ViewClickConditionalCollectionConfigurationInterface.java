/* Stand-in for the app tracker's ViewClickConditionalCollectionConfigurationInterface (not in the checkout; its 1.2.6 is not served): the members that
 * ViewClickConditionalCollectionConfiguration implements, as that class declares them. */
package com.conviva.apptracker.internal.viewclicktracking;

import com.conviva.apptracker.internal.tracker.Logger;
import org.json.JSONObject;

public interface ViewClickConditionalCollectionConfigurationInterface {
    boolean isViewClickAutoTracking();

    String getCollectBlockConditions();
}
