/*
 * Writes an AudioContentItem list back through a ListItemWriter for StationPlaylist's marshaller,
 * making exactly one call per element so positions and null elements are kept.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseWriter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class PlaylistNodesWriter extends Lambda implements Function2 {
    public static final PlaylistNodesWriter INSTANCE = new PlaylistNodesWriter();

    PlaylistNodesWriter() {
        super(2);
    }

    /**
     * A null list writes nothing. Otherwise [A, null, B] leads to three calls to listItemWriter.writeObject:
     * A.marshaller(), then null, then B.marshaller().
     */
    public final void write(List<PageQuery.AudioContentItem> list, ResponseWriter.ListItemWriter listItemWriter) {
        ResponseFieldMarshaller marshaller;
        Intrinsics.checkNotNullParameter(listItemWriter, "listItemWriter");
        if (list != null) {
            for (PageQuery.AudioContentItem audioContentItem : list) {
                if (audioContentItem != null) {
                    marshaller = audioContentItem.marshaller();
                } else {
                    marshaller = null;
                }
                listItemWriter.writeObject(marshaller);
            }
        }
    }

    @Override
    public Object invoke(Object list, Object listItemWriter) {
        write((List) list, (ResponseWriter.ListItemWriter) listItemWriter);
        return Unit.INSTANCE;
    }
}
