/*
 * Delegates to Shows.Companion.map, so the podcast's shows object can be read as a Kotlin
 * one-argument function.
 */
package com.brirevio.clip;

import com.apollographql.apollo.api.internal.ResponseReader;
import com.brirevio.clip.PodcastModel.Shows;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ShowsReader extends Lambda<Shows> implements Function1<ResponseReader, Shows> {
    public static final ShowsReader INSTANCE = new ShowsReader();
    ShowsReader() {
        super(1);
    }

    @Override
    public Shows invoke(ResponseReader reader) {
        return Shows.Companion.map(reader);
    }

}
