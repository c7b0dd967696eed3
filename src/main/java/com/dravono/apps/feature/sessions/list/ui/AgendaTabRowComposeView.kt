/*
 * Mirrors a ViewPager2 and its AgendaPagerAdapter into a Compose tab row held in Compose state.
 * bindAdapter registers an adapter data observer and a page callback, then builds tabs from the
 * adapter items and copies the pager's current page. After that, adapter changes rebuild the tabs
 * and page swipes update the selected index. Tapping a tab sets the index and moves the pager, so
 * both directions write the same selectedTabIndex. unbindAdapter drops both registrations and the
 * references to pager and adapter.
 */
package com.dravono.apps.feature.sessions.list.ui

import agendatabs.AgendaTab
import agendatabs.AgendaTabRow
import agendatabs.TabLabelProvider
import agendatabs.TabMapper
import agendatabs.TabsDataObserver
import aggregation.Aggregation
import aggregation.CustomAggregation
import aggregation.DateAggregation
import aggregation.NoAggregation
import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import androidx.viewpager2.widget.ViewPager2
import com.dravono.apps.feature.sessions.list.AgendaPagerAdapter
import java.time.Month
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Hosts the Compose agenda tab row and keeps it in sync with a [ViewPager2] and its adapter.
 */
class AgendaTabRowComposeView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : AbstractComposeView(context, attrs, defStyleAttr) {
        // Backed by Compose state so that assigning a new list recomposes Content; it starts
        // empty, which keeps the row hidden until tabs are built.
        private val tabsStateHolder = mutableStateOf<ImmutableList<AgendaTab>>(persistentListOf())

        private var tabsState: ImmutableList<AgendaTab>
            get() = tabsStateHolder.value
            set(value) {
                tabsStateHolder.value = value
            }

        // Written both by the pager callback and by tab taps; reading it inside Content subscribes
        // the row to its changes.
        private val selectedTabIndexState = mutableIntStateOf(0)
        var selectedTabIndex: Int
            get() = selectedTabIndexState.intValue
            set(value) {
                selectedTabIndexState.intValue = value
            }

        private var viewPager: ViewPager2? = null
        private var adapter: AgendaPagerAdapter? = null

        private val tabMapper = TabMapper()
        private val tabLabelProvider = TabLabelProvider()

        private val pageChangeListener = PageChangeListener()
        private val adapterDataObserver =
            TabsDataObserver { refreshTabsFromAdapter() }

        @Composable
        override fun Content() {
            val tabs = tabsState
            // The row is drawn only for two or more tabs; with zero or one tab Content emits
            // nothing.
            if (tabs.size > 1) {
                val selected = selectedTabIndex
                AgendaTabRow(
                    tabs = tabs,
                    selectedIndex = selected,
                    onTabSelected = ::selectTab,
                    tabLabelProvider = tabLabelProvider.labelsFor(tabs),
                )
            }
        }

        fun bindAdapter(
            adapter: AgendaPagerAdapter,
            viewPager: ViewPager2,
        ) {
            this.viewPager = viewPager
            this.adapter = adapter
            adapter.registerAdapterDataObserver(adapterDataObserver)
            viewPager.registerOnPageChangeCallback(pageChangeListener)
            updateTabs(adapter.items)
            // Copied after updateTabs so the row highlights the page the pager already shows
            // instead of the default 0.
            selectedTabIndex = viewPager.currentItem
        }

        fun unbindAdapter() {
            viewPager?.unregisterOnPageChangeCallback(pageChangeListener)
            viewPager = null
            adapter?.unregisterAdapterDataObserver(adapterDataObserver)
            adapter = null
        }

        private fun refreshTabsFromAdapter() {
            adapter?.items?.let { updateTabs(it) }
        }

        private fun selectTab(index: Int) {
            selectedTabIndex = index
            // ViewPager2 then reports the new page through onPageSelected, which writes the same
            // index again.
            viewPager?.setCurrentItem(index)
        }

        private fun updateTabs(data: List<Aggregation>) {
            // Computed once over the whole list and passed to every mapping, so all tabs share the
            // same labelling choice.
            val sameMonth = data.allSameMonth()
            tabsState =
                data
                    .map { tabMapper.map(it, sameMonth) }
                    .toImmutableList()
        }

        // True for an empty list, a single item, or items that all share one month key;
        // NoAggregation and CustomAggregation all share the null key. Example: dates in March and
        // April give two keys, so false; one March date plus a NoAggregation also gives two keys
        // (March and null), so false.
        private fun List<Aggregation>.allSameMonth(): Boolean =
            this.distinctBy { it.monthOf() }.size <= 1

        // Only DateAggregation carries a month; the other kinds return null so they group together
        // in allSameMonth.
        private fun Aggregation.monthOf(): Month? =
            when (this) {
                NoAggregation, is CustomAggregation -> null
                is DateAggregation -> this.date.month
            }

        private inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectedTabIndex = position
            }
        }
    }
