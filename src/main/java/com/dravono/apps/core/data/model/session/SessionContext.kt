/*
 * Parcels a session's context by hand: writeToParcel writes a tag, 0 for a community or 1 for an
 * event, and then the id, and CREATOR reads them back in the same order. The writer and reader
 * must change together, or a parcelled context will come back as the wrong kind or with the wrong
 * id.
 */
package com.dravono.apps.core.data.model.session

import android.os.Parcel
import android.os.Parcelable

/** Where a session lives: in a community (standalone) or in an event. */
sealed class SessionContext : Parcelable {
    data class Community(val communityId: String) : SessionContext()
    data class Event(val eventId: String) : SessionContext()

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        when (this) {
            is Community -> { dest.writeInt(0); dest.writeString(communityId) }
            is Event -> { dest.writeInt(1); dest.writeString(eventId) }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SessionContext> {
            // Any tag other than 0 reads as an event, and a null id string throws here.
            override fun createFromParcel(source: Parcel): SessionContext =
                if (source.readInt() == 0) Community(source.readString()!!) else Event(source.readString()!!)

            override fun newArray(size: Int): Array<SessionContext?> = arrayOfNulls(size)
        }
    }
}
