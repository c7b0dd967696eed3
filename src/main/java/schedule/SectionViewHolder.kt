/*
 * Shows one ProgramSection as a header, a nested program list and a see-more button. Each bind
 * builds a new AgendaAdapter with full-year dates and callbacks tied to the section's
 * cardInfoSection. Nested row clicks therefore reach SectionViewHolderCallbacks together with that
 * section, while bookmark and paging events pass through unchanged. Layout manager and animator
 * settings are applied once, at construction.
 */
package schedule

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.resources.AppStrings
import app.ui.binding.SectionBinding
import app.ui.adapter.BaseViewHolder
import com.dravono.apps.core.ui.utils.context
import com.dravono.apps.core.ui.utils.formatCount
import com.dravono.apps.core.ui.utils.layoutInflater
import com.dravono.apps.core.ui.utils.setColors
import com.dravono.apps.core.ui.utils.setTextOrGone
import dateformat.DateFormat
import app.ui.theme.Coloring

class SectionViewHolder private constructor(
    binding: SectionBinding,
    private val callbacks: SectionViewHolderCallbacks,
) : BaseViewHolder<ProgramSection>(binding.root) {
    private val recyclerView = binding.recyclerView
    private val headerView = binding.header
    private val seeMoreButton = binding.seeMoreButton

    init {
        // Turning off change animations makes item updates in the nested list redraw in place
        // instead of cross-fading.
        recyclerView.layoutManager = LinearLayoutManager(context)
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    private fun createAdapterCallbacks(section: SectionData) =
        SectionAdapterCallbacks(section)

    override fun bind(item: ProgramSection, coloring: Coloring) {
        super.bind(item, coloring)

        // categoryTitle is treated as a string resource id; a null id stays null instead of being
        // resolved.
        headerView.setTextOrGone(item.categoryTitle?.let(context::getString))

        // A new adapter is built on every bind and replaces the previous one, so no nested list
        // state carries over between sections.
        val adapter = AgendaAdapter(
            createAdapterCallbacks(item.cardInfoSection),
            DateFormat.DATE_FULL_YEAR
        )

        recyclerView.adapter = adapter
        // Items go in first; setFormat then calls notifyDataSetChanged only when the section's
        // format differs from the new adapter's initial UNKNOWN.
        adapter.updateItems(item.values)
        adapter.setFormat(item.format)
        adapter.coloring = coloring
        seeMoreButton.visibility = if (item.hasMore) View.VISIBLE else View.GONE
        seeMoreButton.setColors(coloring.accentColor)
        // The label is the see-more title followed by maxCount, formatted through formatCount and
        // placed in parentheses.
        seeMoreButton.text = "${context.getString(AppStrings.see_more_button_title)} " +
            "(${item.maxCount.formatCount(context)})"
        seeMoreButton.setOnClickListener {
            callbacks.onSectionSeeMore(item)
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            callbacks: SectionViewHolderCallbacks,
        ): SectionViewHolder {
            val binding = SectionBinding.inflate(parent.layoutInflater, parent, false)

            return SectionViewHolder(binding, callbacks)
        }
    }

    /**
     * Inner so it can reach the holder's callbacks. Each instance adds its section to program
     * clicks; the other events pass through as they are.
     */
    private inner class SectionAdapterCallbacks(
        private val section: SectionData,
    ) : AgendaAdapter.AgendaAdapterCallbacks {

        /**
         * onProgramOpened is not overridden here, so program opens also arrive through this method
         * by way of the interface default.
         */
        override fun onProgramSelected(program: Program, allProgram: List<Program>, index: Int) {
            callbacks.onSectionProgramClick(program, allProgram, index, section)
        }

        override fun onProgramBookmarkClick(item: Program) {

            callbacks.onProgramBookmarkClick(item)
        }

        override fun onTopReached() {
            callbacks.onTopReached()
        }

        override fun onBottomReached() {
            callbacks.onBottomReached()
        }
    }

    interface SectionViewHolderCallbacks {
        fun onSectionSeeMore(section: ProgramSection)
        fun onSectionProgramClick(program: Program, allProgram: List<Program>, index: Int, section: SectionData)
        fun onProgramBookmarkClick(program: Program)

        fun onTopReached() = Unit
        fun onBottomReached() = Unit
    }
}
