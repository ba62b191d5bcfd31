/*
 * Singleton function that turns a reader positioned on the show field into ShowDetailsQuery.Show
 * by delegating to Show.COMPANION.map; Data's mapper hands it to the reader.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.internal.Lambda;

final class ShowMapper extends Lambda<ShowDetailsQuery.Show> implements kotlin.jvm.functions.Function1<ResponseReader, ShowDetailsQuery.Show> {
    public static final ShowMapper INSTANCE = new ShowMapper();

    ShowMapper() {
        super(1);
    }

    @Override
    public final ShowDetailsQuery.Show invoke(ResponseReader reader) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
        return ShowDetailsQuery.Show.COMPANION.map(reader);
    }
}
