/*
 * Singleton function that builds a show's ShowFragment by delegating to
 * ShowFragment.Companion.read; ShowFragments passes it to the reader so the fragment comes from the
 * same object as the Show.
 */
package com.brirevio;

import com.brirevio.clip.ShowFragment;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.internal.Lambda;

final class ShowEntityMapper extends Lambda<ShowFragment> implements kotlin.jvm.functions.Function1<ResponseReader, ShowFragment> {
    public static final ShowEntityMapper INSTANCE = new ShowEntityMapper();

    ShowEntityMapper() {
        super(1);
    }

    @Override
    public final ShowFragment invoke(ResponseReader reader) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
        return ShowFragment.Companion.read(reader);
    }
}
