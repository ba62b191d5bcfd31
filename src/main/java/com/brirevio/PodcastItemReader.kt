/*
 * Callable that builds a playlist node by handing ShowFromReader to the reader's readObject method.
 */
package com.brirevio

import com.apollographql.apollo.api.internal.ResponseReader
import com.brirevio.StationDetailsQuery.StationPlaylist.Nodes.Fields.ShowFromReader

// Reads a playlist node from a list item reader
object PodcastItemReader : (ResponseReader.ListItemReader) -> StationDetailsQuery.PlaylistNode {
    override fun invoke(reader: ResponseReader.ListItemReader): StationDetailsQuery.PlaylistNode {
       return reader.readObject(ShowFromReader)
    }
}
