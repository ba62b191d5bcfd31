/*
 * Holds one clip record and converts it both ways through a table of field descriptors: marshaller
 * hands each property to a writer along with its descriptor, and Factory.read rebuilds a Clip from
 * a reader using the same descriptors. Only the array index ties a property to its descriptor, so
 * the fields array, marshaller and read must keep the same order.
 */
package com.brirevio.graphql

import com.brirevio.model.FieldKind
import com.brirevio.model.PublishState
import e.b.a.g.o_2
import e.b.a.g.s.n_2
import e.b.a.g.s.p

data class Clip(
        val __typename: String,
        val id: Int,
        val title: String,
        val imageUrl: String?,
        val audioUrl: String?,
        val description: String?,
        val publishState: PublishState?,
        val publishedDate: Any?,
        val durationSeconds: String?,
        val modifiedDate: Any
) {
    /**
     * Each property goes to the writer with the descriptor at its matching index, and publishState
     * is passed as its rawValue, so a null state passes null.
     */
    fun marshaller(): n_2 = object : n_2 {
        override fun a(writer: p) {
            writer.c(fields[0], __typename)
            writer.e(fields[1], id)
            writer.c(fields[2], title)
            writer.c(fields[3], imageUrl)
            writer.c(fields[4], audioUrl)
            writer.c(fields[5], description)
            writer.c(fields[6], publishState?.rawValue)
            writer.a(fields[7] as o_2.d_2, publishedDate)
            writer.c(fields[8], durationSeconds)
            writer.a(fields[9] as o_2.d_2, modifiedDate)
        }
    }

    companion object Factory {
        /**
         * The fourth argument is false exactly for the properties declared non-nullable. The two
         * date entries, built with FieldKind.DATETIME, are the ones cast to o_2.d_2 in marshaller
         * and read.
         */
        private val fields = arrayOf(
                o_2.g.i("__typename", "__typename", null, false, null),
                o_2.g.f("id", "id", null, false, null),
                o_2.g.i("title", "title", null, false, null),
                o_2.g.i("imageUrl", "imageUrl", null, true, null),
                o_2.g.i("audioUrl", "audioUrl", null, true, null),
                o_2.g.i("description", "description", null, true, null),
                o_2.g.d("publishState", "publishState", null, true, null),
                o_2.g.b("publishedDate", "publishedDate", null, true, FieldKind.DATETIME, null),
                o_2.g.i("durationSeconds", "durationSeconds", null, true, null),
                o_2.g.b("modifiedDate", "modifiedDate", null, false, FieldKind.DATETIME, null))

        /**
         * Non-nullable properties are unwrapped with !!, so a null from the reader for __typename,
         * id, title or modifiedDate throws NullPointerException. The publishState text goes
         * through PublishState.safeValueOf only when present.
         */
        fun read(reader: e.b.a.g.s.o_2) =
                Clip(
                        __typename = reader.j(fields[0])!!,
                        id = reader.b(fields[1])!!,
                        title = reader.j(fields[2])!!,
                        imageUrl = reader.j(fields[3]),
                        audioUrl = reader.j(fields[4]),
                        description = reader.j(fields[5]),
                        publishState = reader.j(fields[6])?.let { PublishState.safeValueOf(it) },
                        publishedDate = reader.f<Any>(fields[7] as o_2.d_2),
                        durationSeconds = reader.j(fields[8]),
                        modifiedDate = reader.f<Any>(fields[9] as o_2.d_2)!!)
    }
}
