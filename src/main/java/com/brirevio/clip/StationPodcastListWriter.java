/*
 * Writes the stationPodcast node list for the Apollo list writer. invoke casts its untyped
 * arguments, delegates to write, and returns Unit as the Kotlin function type requires.
 */
package com.brirevio.clip;

import com.apollographql.apollo.api.internal.ResponseWriter;
import com.brirevio.clip.PodcastModel.StationNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;

final class StationPodcastListWriter extends Lambda implements Function2 {
    public static final StationPodcastListWriter INSTANCE = new StationPodcastListWriter();
    StationPodcastListWriter() {
        super(2);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object invoke(Object list, Object listItemWriter) {
        write((List<StationNode>) list, (ResponseWriter.ListItemWriter) listItemWriter);
        return Unit.INSTANCE;
    }

    public final void write(List<StationNode> list, ResponseWriter.ListItemWriter listItemWriter) {
        Iterator iterator;
        // A null list writes nothing. Each StationNode is written in list order through its
        // marshaller, which also writes the nested station, and null elements become null objects.
        if(list == null)
            return;
        iterator = list.iterator();
        StationNode stationNode;
        while(iterator.hasNext()) {
            stationNode = (StationNode) iterator.next();
            listItemWriter.writeObject(stationNode == null ? null : stationNode.marshaller());
        }
    }

}
