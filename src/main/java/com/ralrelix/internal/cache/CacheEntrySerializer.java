/*
 * Converts cache entries to and from strings with the shared Serializer. Because T is erased at
 * runtime, the constructor registers a profile stating which class the "value" property holds.
 * Both methods log any exception and return null, so callers must handle a null result.
 */
package com.ralrelix.internal.cache;

import lib.shared.data.serialization.Serializer;
import lib.shared.data.serialization.TypeProfile;
import lib.shared.logging.Logger;
import lib.shared.logging.LoggerFactory;

public class CacheEntrySerializer<T> {

    protected Serializer serializer;
    private static final Logger log = LoggerFactory.getLogger(CacheEntrySerializer.class.getName());

    public CacheEntrySerializer(final Class<T> valueClass) {
        this.serializer = new Serializer();

        final TypeProfile typeProfile = new TypeProfile();
        // The property name must match the value property of CacheEntry, or the value cannot be
        // decoded as valueClass.
        typeProfile.setPropertyType("value", valueClass);
        this.serializer.registerProfile(typeProfile, CacheEntry.class);
    }

    public final CacheEntry<T> deserialize(final String value) {
        CacheEntry<T> result = null;
        try {
            result = this.serializer.deserialize(CacheEntry.class, value);
        } catch (final Exception e) {
            log.warn("Problem deserializing cache entry", e);
        }
        return result;
    }

    public final String serialize(final CacheEntry<T> value) {
        String result = null;
        try {
            result = this.serializer.serialize(value);
        } catch (final Exception e) {
            log.warn("Problem serializing cache entry", e);
        }
        return result;
    }
}
