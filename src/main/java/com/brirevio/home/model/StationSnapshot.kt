package com.brirevio.home.model

import android.os.Parcel
import android.os.Parcelable
import com.brirevio.api.response.StationsPayload

/**
 * The station a sign-in was started for, carried through AuthenticationActivity's result intent so
 * the favorite action can be resumed afterwards. An id of -1 marks a snapshot without a station.
 */
class StationSnapshot @JvmOverloads constructor(
    val id: Int = -1,
    val name: String = "",
    val subtitle: String? = null,
    val description: String? = null,
    val imageUrl: String = ""
) : Parcelable {

    constructor(station: StationsPayload.Station) : this(
        station.stationId ?: -1,
        station.name.orEmpty(),
        station.slogan,
        station.description,
        station.squareLogoLarge.orEmpty()
    )

    val stationId: Int get() = id

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(subtitle)
        dest.writeString(description)
        dest.writeString(imageUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StationSnapshot> {
        override fun createFromParcel(source: Parcel): StationSnapshot = StationSnapshot(
            source.readInt(), source.readString().orEmpty(), source.readString(),
            source.readString(), source.readString().orEmpty()
        )

        override fun newArray(size: Int): Array<StationSnapshot?> = arrayOfNulls(size)
    }
}
