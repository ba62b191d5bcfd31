/*
 * Parcelable group with an id, title, GroupType and child templates; the type travels by enum name
 * and the children as a count followed by each child's fields inline.
 */
package com.brirevio.media.service.action.strategy.auto.dto

import android.os.Parcel
import android.os.Parcelable

import com.brirevio.media.service.GroupType

data class GroupTemplate(
    val id: String,
    val title: String,
    val type: GroupType,
    val items: List<ChildTemplate>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(title)
            writeString(type.name)
            // Children carry no separators, so this count tells the reader how many to read back.
            writeInt(items.size)

            items.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<GroupTemplate> {

        override fun createFromParcel(parcel: Parcel): GroupTemplate = with(parcel) {
            // A count of 3 gives 1..3 and reads three children in order; 0 gives an empty range
            // and an empty list. An unknown type name makes valueOf throw.
            GroupTemplate(
                id = readString()!!,
                title = readString()!!,
                type = GroupType.valueOf(readString()!!),
                items = (1..readInt()).map { ChildTemplate.createFromParcel(this) }
            )
        }

        override fun newArray(size: Int): Array<out GroupTemplate?> {
            return arrayOfNulls(size)
        }
    }
}
