/*
 * Parcelable value for one child entry, four strings and a progress double, written and read in
 * one fixed order.
 */
package com.brirevio.media.service.action.strategy.auto.dto

import android.os.Parcel
import android.os.Parcelable

data class ChildTemplate(
    val title: String,
    val iconUrl: String,
    val id: String,
    val subTitle: String,
    val progress: Double
) : Parcelable {
    
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel reads are positional, so this order must match createFromParcel; GroupTemplate
     * depends on it by writing children inline, one after another.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeString(iconUrl)
            writeString(id)
            writeString(subTitle)
            writeDouble(progress)
        }
    }
    
    companion object CREATOR : Parcelable.Creator<ChildTemplate> {

        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Each !! turns a null string into a NullPointerException while unparceling.
            ChildTemplate(
                title = readString()!!,
                iconUrl = readString()!!,
                id = readString()!!,
                subTitle = readString()!!,
                progress = readDouble(),
            )
        }

        override fun newArray(size: Int): Array<out ChildTemplate?> {
            return arrayOfNulls(size)
        }
    }
}
