/*
 * Session program entry that can be passed as an Android Parcelable. writeToParcel writes the six
 * fields in a fixed order, and the nested creator reads them back in that same order.
 */
package com.dravono.apps.feature.sessions.details

import android.os.Parcel
import android.os.Parcelable
import com.dravono.apps.core.data.model.session.SessionContext
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import java.time.ZonedDateTime

data class Program (
    val id: String,
    val sessionContext: SessionContext,
    val title: String,
    val startsAt: ZonedDateTime,
    val endsAt: ZonedDateTime,
    val format: ProgramFormat
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order here must match the read order in createFromParcel. Swapping two writes
     * would make the reader misread the data or fail.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeParcelable(sessionContext, flags)
        dest.writeString(title)
        // ZonedDateTime is Serializable, so it goes through Java serialization and is cast back on
        // read.
        dest.writeSerializable(startsAt)
        dest.writeSerializable(endsAt)
        // The enum is stored by constant name. ProgramFormat.valueOf throws
        // IllegalArgumentException if the name no longer matches a constant.
        dest.writeString(format.name)
    }

    override fun toString(): String =
        "SimpleProgramInfo(id=$id, sessionContext=$sessionContext, title=$title, startsAt=$startsAt, endsAt=$endsAt, format=$format)"

    class SimpleProgramInfoCreator : Parcelable.Creator<Program> {
        /**
         * Each !! throws NullPointerException if the parcel held null where a value is required.
         */
        override fun createFromParcel(parcel: Parcel): Program {
            return Program(
                parcel.readString()!!,
                parcel.readParcelable<SessionContext>(Program::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readSerializable() as ZonedDateTime,
                parcel.readSerializable() as ZonedDateTime,
                ProgramFormat.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<Program?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Program> = SimpleProgramInfoCreator()
    }

}
