/*
 * Writes a station's genre node list for the Apollo list writer. invoke casts its untyped
 * arguments, delegates to write, and returns Unit as the Kotlin function type requires.
 */
package com.brirevio.clip;

import com.apollographql.apollo.api.internal.ResponseWriter;
import com.brirevio.clip.PodcastModel.StationGenreNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;

final class StationGenreListWriter extends Lambda implements Function2 {
    public static final StationGenreListWriter INSTANCE = new StationGenreListWriter();
    StationGenreListWriter() {
        super(2);
    }
    @SuppressWarnings("unchecked")
    @Override
    public Object invoke(Object list, Object listItemWriter) {
        write((List<StationGenreNode>) list, (ResponseWriter.ListItemWriter) listItemWriter);
        return Unit.INSTANCE;
    }

    public final void write(List<StationGenreNode> list, ResponseWriter.ListItemWriter listItemWriter) {
        // A null list is skipped entirely. Each element is written in order, null ones as null
        // objects and the rest through their own marshaller, which also writes the nested genre.
        if(list == null)
            return;

        Iterator iterator = list.iterator();
        StationGenreNode stationGenreNode;
        while (iterator.hasNext()) {
            stationGenreNode = (StationGenreNode)iterator.next();
            listItemWriter.writeObject(stationGenreNode == null ? null : stationGenreNode.marshaller());
        }
    }
}
