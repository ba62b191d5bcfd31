/*
 * Singleton function that PlaylistClip.Fragments.Companion.map passes to responseReader.readFragment. invoke
 * builds the Clip fragment with Clip.Companion.map from com.brirevio.clip.
 */
package com.brirevio;

import com.brirevio.clip.Clip;
import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ClipFragmentReader extends Lambda<Clip> implements Function1<ResponseReader, Clip> {
    public static final ClipFragmentReader INSTANCE = new ClipFragmentReader();

    ClipFragmentReader() {
        super(1);
    }

    @Override
    public final Clip invoke(ResponseReader responseReader) {
        Intrinsics.checkNotNullParameter(responseReader, "reader");
        return Clip.Companion.map(responseReader);
    }
}
