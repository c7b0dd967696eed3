/*
 * Its view is a ViewPager2 built in code. A FragmentStateAdapter asks the subclass's
 * FragmentFactory for the page count, the fragments and their stable ids.
 */
package com.dravono.apps.core.ui.base.carousel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dravono.apps.R
import com.dravono.apps.core.ui.base.BaseFragment

/**
 * Pages through the fragments that [getFragmentFactory] makes, starting at [getStartPosition].
 * Only the page on screen is resumed, so only it has the focus.
 */
abstract class CarouselFragment<T : CarouselPageFragment<*, *>> : BaseFragment() {

    abstract fun getFragmentFactory(): FragmentFactory<T>

    abstract fun getStartPosition(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val factory = getFragmentFactory()
        return ViewPager2(inflater.context).apply {
            // The fixed id lets the pager save and restore its state, including the current page.
            id = R.id.carousel_pager
            adapter = object : FragmentStateAdapter(this@CarouselFragment) {
                override fun getItemCount(): Int = factory.getCount()
                override fun createFragment(position: Int): Fragment = factory.createFragment(position)
                // getItemId and containsItem are overridden together so restored page fragments
                // are matched to positions by id.
                override fun getItemId(position: Int): Long = factory.getItemId(position)
                override fun containsItem(itemId: Long): Boolean = factory.contains(itemId)
            }
            // Only on first creation; after a restore the pager keeps its saved page, and false
            // jumps without animation.
            if (savedInstanceState == null) setCurrentItem(getStartPosition(), false)
        }
    }
}
