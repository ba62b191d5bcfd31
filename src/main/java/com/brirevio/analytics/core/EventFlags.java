/*
 * Subscription flag plus a separate custom key set and per-key value lookup.
 */
package com.brirevio.analytics.core;

import java.util.Set;

public interface EventFlags {
    Boolean isUnsubscribed();
    Set<String> getCustomKeys();
    Object getCustomValue(String key);
}
