/*
 * Parses the station fragment from the current reader through Station.Companion.map.
 * Fragments.Companion.map passes the shared INSTANCE.
 */
package com.brirevio;

import com.brirevio.clip.Station;

import e.b.a.g.t.o_2;

import j.j0.d.l_2;

final class StationReader extends l_2<Station> implements j.j0.c.l_2<o_2, Station> {
    public static final StationReader INSTANCE = new StationReader();

    StationReader() {
        super(1);
    }

    @Override
    public final Station invoke(o_2 reader) {
        j.j0.d.k_2.e(reader, "reader");
        return Station.Companion.map(reader);
    }
}
