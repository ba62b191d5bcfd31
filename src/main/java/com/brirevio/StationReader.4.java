/*
 * Wraps Station.Companion.invoke as a one-argument function object so Fragments can pass it to the
 * reader; everyone shares the single INSTANCE.
 */
package com.brirevio;

import com.brirevio.clip.Station;
import e.b.a.g.t.o_2;

import j.j0.d.k_2;
import j.j0.d.l_2;

final class StationReader extends l_2<Station> implements j.j0.c.l_2<o_2, Station> {
    public static final StationReader INSTANCE = new StationReader();

    StationReader() {
        super(1);
    }

    public final Station invoke(o_2 reader) {
        k_2.e(reader, "reader");
        return Station.Companion.invoke(reader);
    }
}
