/*
 * Callable that builds a playlist node by handing ShowFromReader to the reader's b method.
 */
package com.brirevio

import e.b.a.g.t.o_2

// Reads a playlist node from a list item reader
object PodcastItemReader : (o_2.b_2) -> StationDetailsQuery.PlaylistNode {
    override fun invoke(reader: o_2.b_2): StationDetailsQuery.PlaylistNode {
       return reader.b(ShowFromReader)
    }
}
