/*
 * Source of a carousel's pages: the count, the fragment at each position, and the stable ids the
 * adapter uses to match them.
 */
package com.dravono.apps.core.ui.base.carousel

import androidx.fragment.app.Fragment

/**
 * Makes the pages of a [CarouselFragment]; item ids must stay stable for the same page.
 */
interface FragmentFactory<T : Fragment> {

    fun getCount(): Int

    fun createFragment(position: Int): T

    fun getItemId(position: Int): Long

    fun contains(itemId: Long): Boolean

    fun remove(position: Int)
}
