/*
 * Holds one scheduled show's times, name, image and replay flag, and carries it between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order. The three constructors cover restoring from a parcel, a name-only
 * placeholder, and building from a schedule entry.
 */
package com.brirevio.model

import android.os.Parcel
import android.os.Parcelable
import com.brirevio.api.interactive.response.ScheduleShowModel
import com.brirevio.api.interactive.response.SegmentsModel
import java.util.Date

/** [ShowInfo] is a data object which holds the necessary information for displaying a show.
 */
class ShowInfo : Parcelable {

    var startTime: Date
    var endTime: Date
    var showName: String? = null
    var imageUrl: String? = null
    var startMillis: Long? = null
    var replayable: Boolean? = null
    val isReplayable: Boolean? get() = replayable
    var showId: String? = null
    var position: Int = 0

    var segments: List<SegmentsModel>? = null
    var adSegments: List<SegmentsModel>? = null

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a null startMillis comes
     * back as 0 and a null replayable as false.
     */
    constructor(parcel: Parcel) {
        @Suppress("UNCHECKED_CAST")
        startTime = parcel.readSerializable() as Date
        @Suppress("UNCHECKED_CAST")
        endTime = parcel.readSerializable() as Date
        showName = parcel.readString()
        imageUrl = parcel.readString()
        startMillis = parcel.readLong()
        replayable = parcel.readInt() == 1
        showId = parcel.readString()
        position = parcel.readInt()
    }

    /**
     * Placeholder show: both times are set to the current moment and replayable is false.
     */
    constructor(showName: String, imageURL: String?) {
        this.showName = showName
        this.imageUrl = imageURL
        startTime = Date()
        endTime = Date()
        this.startMillis = null
        this.replayable = false
        this.showId = null
    }

    /**
     * startMillis is taken from start.time. With a null model, the name, image and replayable stay
     * null.
     */
    constructor(start: Date, end: Date, showModelShape: ScheduleShowModel?, showId: String?) {
        startTime = start
        endTime = end
        showName = showModelShape?.name
        imageUrl = showModelShape?.imageUrl
        startMillis = start.time
        this.showId = showId
        replayable = showModelShape?.isReplayable
        position = 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "showName: $showName, start: $startTime end: $endTime"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(startTime)
        parcel.writeSerializable(endTime)
        parcel.writeString(showName)
        parcel.writeString(imageUrl)
        parcel.writeLong(startMillis ?: 0L)
        parcel.writeInt(if (replayable == true) 1 else 0)
        parcel.writeString(showId)
        parcel.writeInt(position)
    }

    /**
     * Named CREATOR so that Kotlin emits the static CREATOR field Android looks up to rebuild a
     * ShowInfo from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<ShowInfo> {
        override fun createFromParcel(parcel: Parcel): ShowInfo {
            return ShowInfo(parcel)
        }

        override fun newArray(size: Int): Array<ShowInfo?> {
            return arrayOfNulls(size)
        }
    }
}
