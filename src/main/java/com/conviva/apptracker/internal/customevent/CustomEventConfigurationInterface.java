/*
 * Exposes the set of blocked custom event names as strings.
 */
package com.conviva.apptracker.internal.customevent;

import java.util.Set;

public interface CustomEventConfigurationInterface {
    Set<String> getCustomEventBlockList();
}
