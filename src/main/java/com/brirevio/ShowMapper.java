/*
 * Singleton function that turns a reader positioned on the show field into ShowDetailsQuery.Show
 * by delegating to Show.COMPANION.map; Data's mapper hands it to the reader.
 */
package com.brirevio;

import e.b.a.g.t.o_2;

import kotlin.jvm.internal.Lambda;

final class ShowMapper extends Lambda<ShowDetailsQuery.Show> implements kotlin.jvm.functions.Function1<o_2, ShowDetailsQuery.Show> {
    public static final ShowMapper INSTANCE = new ShowMapper();

    ShowMapper() {
        super(1);
    }

    @Override
    public final ShowDetailsQuery.Show invoke(o_2 reader) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
        return ShowDetailsQuery.Show.COMPANION.map(reader);
    }
}
