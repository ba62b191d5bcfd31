/*
 * Declares a string-keyed store for reading and writing Long values.
 */
package com.zalsavo.faar.service.cache.privateapi;

public interface KeyValueStore {
    Long getLong(String key);

    void putLong(String key, Long value);
}
