/*
 * Resolves the given station's stream as soon as it is constructed, with no arguments or live
 * handling.
 */
package com.brirevio.playerComponents.stub;

import com.brirevio.api.response.StationsPayload;
import com.brirevio.playerComponents.StreamResolver;

public final class PreloadedSession extends StreamResolver {
    public PreloadedSession(StationsPayload.Station station) {
        super(station);
        resolve(station);
    }
}
