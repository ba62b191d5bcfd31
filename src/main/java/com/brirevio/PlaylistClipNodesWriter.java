/*
 * Writes a PlaylistClipNode list back through a ListItemWriter, making exactly one call per
 * element so positions and null elements are kept. PlaylistClips' marshaller uses it for the nodes
 * field.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseWriter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class PlaylistClipNodesWriter extends Lambda implements Function2 {
    public static final PlaylistClipNodesWriter INSTANCE = new PlaylistClipNodesWriter();

    PlaylistClipNodesWriter() {
        super(2);
    }

    /**
     * A null list writes nothing. Otherwise [A, null, B] leads to three calls to listItemWriter.writeObject:
     * A.marshaller(), then null, then B.marshaller().
     */
    public final void write(List<PageQuery.PlaylistClipNode> list, ResponseWriter.ListItemWriter listItemWriter) {
        ResponseFieldMarshaller marshaller;
        Intrinsics.checkNotNullParameter(listItemWriter, "listItemWriter");
        if (list != null) {
            for (PageQuery.PlaylistClipNode playlistClipNode : list) {
                if (playlistClipNode != null) {
                    marshaller = playlistClipNode.marshaller();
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
