/* Stand-in for comScore's Configuration (see Analytics.java): the publisher configurations and the auto-update mode. */
package com.comscore;

import java.util.ArrayList;
import java.util.List;

public class Configuration {
    final List<PublisherConfiguration> clients = new ArrayList<>();
    int usagePropertiesAutoUpdateMode;

    public void addClient(PublisherConfiguration client) {
        clients.add(client);
    }

    public void setUsagePropertiesAutoUpdateMode(int mode) {
        usagePropertiesAutoUpdateMode = mode;
    }
}
