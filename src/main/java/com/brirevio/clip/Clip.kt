/*
 * Models one clip as an immutable value with its GraphQL field descriptors. The companion
 * `unmarshal` builds a `Clip` from a `ResponseReader`, and `toMarshaller` writes the same values
 * back through a writer. Both walk the shared `fields` array by the same fixed index, so each
 * index always maps to one property. `equals`, `hashCode` and `toString` cover all ten properties,
 * which makes clips compare by content rather than identity.
 */
package com.brirevio.clip

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.brirevio.model2.CustomScalarType
import com.brirevio.model2.PublishStatus

class Clip (
    val typename: String,
    val id: Int,
    val title: String,
    val imageUrl: String?,
    val audioUrl: String?,
    val description: String?,
    val publishState: PublishStatus?,
    val publishedDate: Any?,
    val durationSeconds: String?,
    val modifiedDate: Any
) {
    /**
     * Two clips are equal only when every property matches. For `publishedDate` and
     * `modifiedDate`, typed `Any`, the result rests on the `equals` of whatever scalar objects the
     * reader produced.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Clip) return false

        return typename == other.typename &&
                id == other.id &&
                title == other.title &&
                imageUrl == other.imageUrl &&
                audioUrl == other.audioUrl &&
                description == other.description &&
                publishState == other.publishState &&
                publishedDate == other.publishedDate &&
                durationSeconds == other.durationSeconds &&
                modifiedDate == other.modifiedDate
    }

    /**
     * Folds the same ten properties as `equals` with the usual multiply-by-31 scheme, and null
     * properties add 0. This keeps equal clips hashing alike. Any property added to `equals` must
     * be added here too.
     */
    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (audioUrl?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (publishState?.hashCode() ?: 0)
        result = 31 * result + (publishedDate?.hashCode() ?: 0)
        result = 31 * result + (durationSeconds?.hashCode() ?: 0)
        result = 31 * result + modifiedDate.hashCode()
        return result
    }

    /**
     * Each write uses the descriptor at the index matching its property (0 is `typename`, 9 is
     * `modifiedDate`). Reordering `fields` without updating this block, and `unmarshal` with it,
     * would pair values with the wrong field names.
     */
    fun toMarshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(Clip.fields[0], typename)
            writer.writeInt(Clip.fields[1], id)
            writer.writeString(Clip.fields[2], title)
            writer.writeString(Clip.fields[3], imageUrl)
            writer.writeString(Clip.fields[4], audioUrl)
            writer.writeString(Clip.fields[5], description)
            // The enum is written as its `rawValue` string, and null stays null. `unmarshal`
            // reverses this through `PublishStatus.fromRawValue`.
            writer.writeString(Clip.fields[6], publishState?.rawValue)
            // The cast is needed because `fields` is typed as plain `ResponseField`. Only indexes
            // 7 and 9 were built with `forCustomType` as `DATETIME` scalars.
            writer.writeCustom(Clip.fields[7] as ResponseField.CustomTypeField, publishedDate)
            writer.writeString(Clip.fields[8], durationSeconds)
            writer.writeCustom(Clip.fields[9] as ResponseField.CustomTypeField, modifiedDate)
        }
    }

    override fun toString(): String {
        return "Clip(__typename=$typename, " +
                "id=$id, " +
                "title=$title, " +
                "imageUrl=$imageUrl, " +
                "audioUrl=$audioUrl, " +
                "description=$description, " +
                "publishState=$publishState, " +
                "publishedDate=$publishedDate, " +
                "durationSeconds=$durationSeconds, " +
                "modifiedDate=$modifiedDate)"
    }

    companion object {
        /**
         * The order here fixes the index contract shared by both directions of conversion. The
         * fourth argument marks a field optional: it is false only for `__typename`, `id`, `title`
         * and `modifiedDate`, the four non-null properties.
         */
        private val fields = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("id", "id", null, false, null),
            ResponseField.forString("title", "title", null, false, null),
            ResponseField.forString("imageUrl", "imageUrl", null, true, null),
            ResponseField.forString("audioUrl", "audioUrl", null, true, null),
            ResponseField.forString("description", "description", null, true, null),
            ResponseField.forEnum("publishState", "publishState", null, true, null),
            ResponseField.forCustomType("publishedDate", "publishedDate", null, true, CustomScalarType.DATETIME, null),
            ResponseField.forString("durationSeconds", "durationSeconds", null, true, null),
            ResponseField.forCustomType("modifiedDate", "modifiedDate", null, false, CustomScalarType.DATETIME, null)
        )

        private const val fragmentDefinition = "fragment clip on Clip {\n" +
                "  __typename\n" +
                "  id\n" +
                "  title\n" +
                "  imageUrl\n" +
                "  audioUrl\n" +
                "  description\n" +
                "  publishState\n" +
                "  publishedDate\n" +
                "  publishState\n" +
                "  durationSeconds\n" +
                "  modifiedDate\n" +
                "}"

        /** Reads a clip from the reader the root-level query readers pass on. */
        fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): Clip = unmarshal(reader)

        /**
         * Reads each field by index into the constructor in declaration order. The `!!` on indexes
         * 0, 1, 2 and 9 throws a `NullPointerException` if the response lacks a required field.
         * Nullable fields simply pass null through, and a null `publishState` skips the enum
         * lookup.
         */
        fun unmarshal(reader: ResponseReader): Clip {
            return Clip(
                reader.readString(Clip.fields[0])!!, 
                reader.readInt(Clip.fields[1])!!, 
                reader.readString(Clip.fields[2])!!, 
                reader.readString(Clip.fields[3]), 
                reader.readString(Clip.fields[4]), 
                reader.readString(Clip.fields[5]), 
                reader.readString(Clip.fields[6])?.let { PublishStatus.Companion.fromRawValue(it) }, 
                reader.readCustomType<Any>(Clip.fields[7] as ResponseField.CustomTypeField), 
                reader.readString(Clip.fields[8]), 
                reader.readCustomType<Any>(Clip.fields[9] as ResponseField.CustomTypeField)!!
            )
        }
    }
}
