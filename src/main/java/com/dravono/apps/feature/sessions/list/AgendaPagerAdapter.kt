/*
 * Maps each Aggregation key to one page that holds its own RecyclerView and AgendaAdapter, and all
 * pages share the same callbacks. setPages replaces the keys and the rows together and rebinds
 * every page.
 */
package com.dravono.apps.feature.sessions.list

import aggregation.Aggregation
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import schedule.AgendaAdapter
import schedule.ScheduleItem

/**
 * The pages of an agenda for a ViewPager2: one list of rows per [Aggregation] (a day, a group),
 * in the order given to [setPages].
 */
class AgendaPagerAdapter(
    private val callbacks: AgendaAdapter.AgendaAdapterCallbacks,
) : RecyclerView.Adapter<AgendaPagerAdapter.PageHolder>() {

    /**
     * Positions index into this list. Only setPages changes it, always from the keys of pages, so
     * every position maps to a key.
     */
    var items: List<Aggregation> = emptyList()
        private set

    private var pages: Map<Aggregation, List<ScheduleItem>> = emptyMap()

    fun setPages(pages: Map<Aggregation, List<ScheduleItem>>) {
        this.pages = pages
        items = pages.keys.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val list = RecyclerView(parent.context).apply {
            // ViewPager2 requires its pages to fill it and throws for other sizes.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutManager = LinearLayoutManager(parent.context)
        }
        return PageHolder(list, AgendaAdapter(callbacks))
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        // orEmpty turns a key without rows into an empty page.
        holder.adapter.updateItems(pages[items[position]].orEmpty())
    }

    class PageHolder(list: RecyclerView, val adapter: AgendaAdapter) : RecyclerView.ViewHolder(list) {
        init {
            list.adapter = adapter
        }
    }
}
