/*
 * Writes each playlist node's marshaller through the writer; a null list writes nothing, and null
 * entries pass null.
 */
package com.brirevio

import com.apollographql.apollo.api.internal.ResponseWriter

object PodcastIdListWriter : (List<StationDetailsQuery.PlaylistNode?>?, ResponseWriter.ListItemWriter) -> Unit {
   override fun invoke (items : List<StationDetailsQuery.PlaylistNode?>?, listItemWriter : ResponseWriter.ListItemWriter) {
       items?.forEach { listItemWriter.writeObject(it?.marshaller()) }
   }
}
