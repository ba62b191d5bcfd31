/*
 * Writes the Shows node list for the Apollo list writer. invoke casts its untyped arguments,
 * delegates to write, and returns Unit as the Kotlin function type requires.
 */
package com.brirevio.clip;

import com.apollographql.apollo.api.internal.ResponseWriter;
import com.brirevio.clip.PodcastModel.ShowNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;

final class ShowsListWriter extends Lambda implements Function2 {
    public static final ShowsListWriter INSTANCE = new ShowsListWriter();
    ShowsListWriter() {
        super(2);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object invoke(Object list, Object listItemWriter) {
        write((List<ShowNode>) list, (ResponseWriter.ListItemWriter) listItemWriter);
        return Unit.INSTANCE;
    }

    public final void write(List<ShowNode> list, ResponseWriter.ListItemWriter listItemWriter) {
        // A null list writes nothing. Each element is written in order, null ones as null objects
        // and the rest through their own marshaller.
        if (list == null)
            return;
        Iterator iterator = list.iterator();
        ShowNode showNode;
        while (iterator.hasNext()) {
            showNode = (ShowNode) iterator.next();
            listItemWriter.writeObject(showNode == null ? null : showNode.marshaller());
        }
    }
}
