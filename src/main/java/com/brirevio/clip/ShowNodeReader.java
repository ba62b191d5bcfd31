/*
 * Reads the Show nested in a ShowNode by delegating to Show.Companion.map; only the type name is
 * required there.
 */
package com.brirevio.clip;

import com.apollographql.apollo.api.internal.ResponseReader;
import com.brirevio.clip.PodcastModel.Show;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ShowNodeReader extends Lambda<Show> implements Function1<ResponseReader, Show> {
    public static final ShowNodeReader INSTANCE = new ShowNodeReader();
    ShowNodeReader() {
        super(1);
    }
    @Override
    public Show invoke(ResponseReader reader) {
        return Show.Companion.map(reader);
    }
}
