/*
 * Writes each playlist node's marshaller through the writer; a null list writes nothing, and null
 * entries pass null.
 */
package com.brirevio

import e.b.a.g.t.p

object PodcastIdListWriter : (List<StationDetailsQuery.PlaylistNode?>?, p.b_2) -> Unit {
   override fun invoke (items : List<StationDetailsQuery.PlaylistNode?>?, listItemWriter : p.b_2) {
       items?.forEach { listItemWriter.a(it?.marshaller()) }
   }
}
