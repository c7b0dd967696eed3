/*
 * Each concrete case writes only its id string to a Parcel and has its own CREATOR that rebuilds
 * it, since Android looks for CREATOR on the concrete class.
 */
package com.dravono.apps.core.ui.web.web

import android.os.Parcel
import android.os.Parcelable

/**
 * Where the page was opened from: a community or an event.
 */
sealed class WebViewContext : Parcelable {

    data class Community(val communityId: String) : WebViewContext() {
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(communityId)

        companion object {
            // @JvmField exposes CREATOR as the static field that the Parcelable machinery reads.
            @JvmField
            val CREATOR = object : Parcelable.Creator<Community> {
                // A missing string reads back as an empty id rather than null.
                override fun createFromParcel(source: Parcel) = Community(source.readString().orEmpty())
                override fun newArray(size: Int) = arrayOfNulls<Community>(size)
            }
        }
    }

    data class Event(val eventId: String) : WebViewContext() {
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(eventId)

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Event> {
                override fun createFromParcel(source: Parcel) = Event(source.readString().orEmpty())
                override fun newArray(size: Int) = arrayOfNulls<Event>(size)
            }
        }
    }

    /**
     * Nothing here holds file descriptors.
     */
    override fun describeContents() = 0
}
