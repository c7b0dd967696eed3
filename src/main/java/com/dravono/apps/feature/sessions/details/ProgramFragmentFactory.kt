/*
 * Creates one ProgramFragment per program for the carousel and maps positions to stable item ids
 * derived from program ids. It is Parcelable so it can travel inside CarouselArgs. writeToParcel
 * and createFromParcel must keep the same order: count, then each program, then the start index.
 */
package com.dravono.apps.feature.sessions.details

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.dravono.apps.core.common.TextUtils
import com.dravono.apps.core.ui.base.carousel.FragmentFactory

@Keep
class ProgramFragmentFactory(private val programs: List<Program>, private val startIndex: Int) :
    FragmentFactory<ProgramFragment>, Parcelable {

    override fun getCount(): Int {
        return programs.size
    }

    /**
     * Only the fragment at startIndex is told it is the starting one.
     */
    override fun createFragment(position: Int): ProgramFragment = ProgramFragment.newInstance(programs[position], startIndex == position)

    override fun contains(itemId: Long): Boolean {
        return programs.any { TextUtils.stableId(it.id) == itemId }
    }

    override fun remove(position: Int) {
        TODO("not implemented")
    }

    override fun getItemId(position: Int): Long {
        // Out-of-range positions give -1; with 3 programs, position 3 or -1 returns -1.
        return if (position < 0 || position > programs.size - 1) -1 else TextUtils.stableId(programs[position].id)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(programs.size)
        programs.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(startIndex)
    }

    companion object CREATOR : Parcelable.Creator<ProgramFragmentFactory> {
        override fun createFromParcel(parcel: Parcel): ProgramFragmentFactory {
            val size = parcel.readInt()
            // Reads exactly size programs before the start index, mirroring the write order.
            val programs = (0 until size).mapTo(ArrayList()) { Program.CREATOR.createFromParcel(parcel) }
            return ProgramFragmentFactory(programs, parcel.readInt())
        }

        override fun newArray(size: Int): Array<ProgramFragmentFactory?> = arrayOfNulls(size)
    }
}
