/*
 * Parcelable tab with a title, an icon and an id, used as the element type that
 * ApplyRootTemplateAction carries in its bundle.
 */
package com.brirevio.media.service.action.strategy.auto.dto

import android.os.Parcel
import android.os.Parcelable

data class TabTemplate(
    val title: String,
    val icon: TabIcon,
    val id: String,
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            // The icon is sent as its enum name, so renaming a TabIcon constant makes valueOf fail
            // on parcels written with the old name.
            writeString(icon.name)
            writeString(id)
        }
    }

    companion object CREATOR : Parcelable.Creator<TabTemplate> {

        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            TabTemplate(
                title = readString()!!,
                icon = TabIcon.valueOf(readString()!!),
                id = readString()!!,
            )
        }

        override fun newArray(size: Int): Array<out TabTemplate?> {
            return arrayOfNulls(size)
        }
    }
}
