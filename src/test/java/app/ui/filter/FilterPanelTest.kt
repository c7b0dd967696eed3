/*
 * Tests the filter panel's pieces. They cover FilterConverter carrying old selections into a new
 * group and colouring its values, and FilterItemMapper turning groups into branches with parent
 * names. They also check FilterTreeMapper rows for a flat tree. The last test drives
 * FilterViewModel through a FilterCommunicator end to end: incoming filters and counts become view
 * state, and updates, searches and clears go back out.
 */
package app.ui.filter

import android.graphics.Color
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.dravono.apps.core.ui.base.BaseDependencies
import filtermodel.EventFilter
import filtermodel.FilterType
import filters.FilterDisplayType
import filters.FilterExpandState
import filters.FilterGroup
import filters.FilterItem
import filters.FilterList
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tree.FilterTree
import ui.filter.adapter.CheckState
import ui.filter.adapter.FilterTreeMapper
import un.ColoringManager

@RunWith(RobolectricTestRunner::class)
class FilterPanelTest {

    /**
     * A fresh ColoringManager holds Coloring.DEFAULT, whose primaryColor the first test expects
     * for a value with no colour.
     */
    private val coloring = ColoringManager()
    private val colors = EventFilter("c", "Colour", type = FilterType.TAGS, values = listOf(
        EventFilter.Group("red", "Red", "#FF0000"), EventFilter.Group("plain", "Plain")))

    @Test
    fun converterKeepsSelectionsByIdAndColoursValues() {
        val previous = FilterGroup("c", FilterDisplayType.TAGS, "Colour", null,
            listOf(FilterItem("red", "Red", checked = true)))
        // Plain is checked only under filter id "x", and red is checked under "c". The result
        // shows selections are matched by filter id as well as value id, so Plain stays unchecked.
        val other = FilterGroup("x", FilterDisplayType.TAGS, "X", null,
            listOf(FilterItem("plain", "Plain", checked = true)))

        val group = FilterConverter(coloring).toFilterGroup(colors, listOf(other, previous), FilterDisplayType.TAGS)

        assertEquals(listOf(true, false), group.values.map { it.checked })
        // "#FF0000" becomes Color.RED, and Plain, having no colour, falls back to the coloring's
        // primary colour.
        assertEquals(listOf(Color.RED, coloring.coloring.primaryColor), group.values.map { it.color })
        // The value id is carried as the item's method.
        assertEquals("red", group.values[0].method)
    }

    @Test
    fun groupsBecomeBranchesCarryingTheirParentName() {
        // g2 has no values, and d2's groupId "nope" matches no group.
        val groups = listOf(
            EventFilter.Group("g1", "Halls", values = listOf(EventFilter.Group("h1", "Hall A", groupId = "g1"))),
            EventFilter.Group("g2", "Empty"),
            EventFilter.Group("g3", "Days", values = listOf(EventFilter.Group("d1", "Monday", groupId = "g3"),
                EventFilter.Group("d2", "Tuesday", groupId = "nope"))))

        val branches = FilterItemMapper().mapToFilterItems(groups)

        assertEquals(listOf(listOf("Hall A"), listOf("Monday", "Tuesday")), branches.map { b -> b.map { it.title } })
        // The empty group yields no branch, and Tuesday still lands in the Days branch but with a
        // null parentName. The parent name therefore follows groupId, not the enclosing group.
        assertEquals(listOf("Halls", "Days", null), branches.flatten().map { it.parentName })
    }

    @Test
    fun treeRowsReportEachLeafsOwnState() {
        val tree = FilterTree(FilterItem("", "root", method = null))
        tree.addBranch(listOf(FilterItem("a", "A", checked = true), FilterItem("b", "B")))

        // The root's id is the only expanded id, so its two children are listed at level 1 and the
        // root itself is not a row.
        val rows = FilterTreeMapper().buildItems(tree, setOf(""))

        assertEquals(listOf("a", "b"), rows.map { it.id })
        assertEquals(listOf(CheckState.CHECKED, CheckState.UNCHECKED), rows.map { it.isChecked })
        assertEquals(listOf(1, 1), rows.map { it.level })
        // Leaves have no children, so they get no arrow and no selection summary.
        assertTrue(rows.all { it.expandState == FilterExpandState.NOT_EXPANDABLE && it.selectedTitles == null })
    }

    @Test
    fun panelBuildsFiltersPushesChangesAndBroadcastsSearch() {
        // Schedulers.trampoline runs work on the calling thread, so each accept below has updated
        // viewState before the next line runs.
        val model = FilterViewModel(BaseDependencies(Schedulers.trampoline()), FilterConverter(coloring), FilterItemMapper())
        val communicator = FilterCommunicator()
        // Subscribed before binding, so it records every search the model sends.
        val searches = communicator.search.test()
        model.bindCommunicator(communicator)

        communicator.eventFilters.accept(listOf(
            colors,
            EventFilter("l", "Type", type = FilterType.LIST, values = listOf(EventFilter.Group("t1", "Shop"))),
            EventFilter("t", "Place", type = FilterType.TREE, values = listOf(
                EventFilter.Group("g", "Halls", values = listOf(EventFilter.Group("h", "Hall A", groupId = "g"))))),
            EventFilter("u", "Unknown")))
        communicator.resultCount.accept(7)

        val filters = model.viewState.filters
        // The untyped "Unknown" filter is dropped. TAGS and LIST map to TAGS and
        // LIST_MULTIPLE_CHOICE, and the TREE filter becomes a FilterList whose root children are
        // the group's values.
        assertEquals(listOf("c", "l", "t"), filters.map { it.id })
        assertEquals(FilterDisplayType.TAGS, filters[0].displayType)
        assertEquals(FilterDisplayType.LIST_MULTIPLE_CHOICE, filters[1].displayType)
        assertEquals(listOf("Hall A"), (filters[2] as FilterList).values.root.children.map { it.value.title })
        assertEquals(7, model.viewState.visibleCount)

        val picked = (filters[0] as FilterGroup).withItemChecked("red", true)
        model.updateFilter(picked)
        // The changed filter replaces index 0 of the communicator's list.
        assertEquals(picked, communicator.filters.value!![0])

        model.submitSearch("hall", true)
        model.clearFilters()
        // The submitted search is followed by Search(null, false) from clearFilters, which also
        // unchecks every filter and resets the query.
        assertEquals(listOf(FilterCommunicator.Search("hall", true), FilterCommunicator.Search(null, false)), searches.values())
        assertTrue(communicator.filters.value!!.all { it.selectedItems.isEmpty() })
        assertNull(model.viewState.query)

        // A cleared view model no longer follows the communicator.
        ViewModelStore().apply { ViewModelProvider(this, viewModelFactory { initializer { model } })[FilterViewModel::class.java] }.clear()
        // After the store's clear, a new count of 3 leaves visibleCount at 7.
        communicator.resultCount.accept(3)
        assertEquals(7, model.viewState.visibleCount)
    }
}
