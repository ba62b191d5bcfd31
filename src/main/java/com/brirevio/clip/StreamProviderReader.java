/*
 * Reads a station's optional stream provider by delegating to
 * StreamProviderByStreamProviderId.Companion.map, which requires the type name and the int id but
 * accepts a null name.
 */
package com.brirevio.clip;

import com.apollographql.apollo.api.internal.ResponseReader;
import com.brirevio.clip.PodcastModel.StreamProviderByStreamProviderId;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StreamProviderReader extends Lambda<StreamProviderByStreamProviderId> implements Function1<ResponseReader, StreamProviderByStreamProviderId> {
    public static final StreamProviderReader INSTANCE = new StreamProviderReader();
    StreamProviderReader() {
        super(1);
    }
    @Override
    public StreamProviderByStreamProviderId invoke(ResponseReader reader) {
        return StreamProviderByStreamProviderId.Companion.map(reader);
    }
}
