/* Stand-in for the app tracker's SubjectConfigurationInterface (not in the checkout; its 1.2.6 is not served): the members that
 * SubjectConfiguration implements, as that class declares them. */
package com.conviva.apptracker.internal.tracker;

import com.conviva.apptracker.util.Size;
import org.json.JSONObject;

public interface SubjectConfigurationInterface {
    String getUserId();

    void setUserId(String userId);

    String getNetworkUserId();

    void setNetworkUserId(String networkUserId);

    String getDomainUserId();

    void setDomainUserId(String domainUserId);

    String getUseragent();

    void setUseragent(String useragent);

    String getIpAddress();

    void setIpAddress(String ipAddress);

    String getTimezone();

    void setTimezone(String timezone);

    String getLanguage();

    void setLanguage(String language);

    Size getScreenResolution();

    void setScreenResolution(Size screenResolution);

    Size getScreenViewPort();

    void setScreenViewPort(Size screenViewPort);

    Integer getColorDepth();

    void setColorDepth(Integer colorDepth);
}
