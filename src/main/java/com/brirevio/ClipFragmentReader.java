/*
 * Singleton function that PlaylistClip.Fragments.Companion.map passes to responseReader.a. invoke
 * builds the Clip fragment with Clip.Companion.map from com.brirevio.clip.
 */
package com.brirevio;

import com.brirevio.clip.Clip;
import e.b.a.g.t.o_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ClipFragmentReader extends Lambda<Clip> implements Function1<o_2, Clip> {
    public static final ClipFragmentReader INSTANCE = new ClipFragmentReader();

    ClipFragmentReader() {
        super(1);
    }

    @Override
    public final Clip invoke(o_2 responseReader) {
        Intrinsics.checkNotNullParameter(responseReader, "reader");
        return Clip.Companion.map(responseReader);
    }
}
