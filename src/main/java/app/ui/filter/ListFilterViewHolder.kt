package app.ui.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.theme.Coloring
import com.dravono.apps.core.ui.base.BaseDependencies
import com.dravono.apps.core.ui.base.BaseViewModelFragment
import io.reactivex.rxjava3.schedulers.Schedulers
import ui.filter.adapter.FilterAdapter
import un.ColoringManager

/**
 * The filter panel inside a [FiltersBottomSheetFragment]: the sheet's filters, each change sent on
 * through the sheet's [FilterCommunicator]. A touch on the content outside the sheet collapses it.
 */
class ListFilterViewHolder : BaseViewModelFragment<FilterState, FilterViewModel>() {

    var onCollapseRequest: (() -> Unit)? = null
    var onToggleRequest: (() -> Boolean)? = null
    var onResetUpdateRequest: (() -> Unit)? = null

    private val adapter = FilterAdapter()

    override fun createViewModel(): FilterViewModel =
        FilterViewModel(BaseDependencies(Schedulers.io()), FilterConverter(ColoringManager()), FilterItemMapper()).apply {
            bindCommunicator((requireParentFragment() as FiltersBottomSheetFragment<*, *>).filterCommunicator)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ListFilterViewHolder.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.setOnFilterChangedListener { filter ->
            viewModel.updateFilter(filter)
            onResetUpdateRequest?.invoke()
        }
    }

    override fun applyColoring(coloring: Coloring) {
        super.applyColoring(coloring)
        adapter.coloring = coloring
    }

    override fun render(state: FilterState) {
        adapter.updateItems(state.filters)
    }

    fun onInterceptedTouch() {
        onCollapseRequest?.invoke()
    }

    fun resetSelection() {
        viewModel.clearFilters()
        onResetUpdateRequest?.invoke()
    }

    companion object {
        fun newInstance() = ListFilterViewHolder()
    }
}
