/*
 * Ties a ListViewModel to a pull-to-refresh RecyclerView built in code. Scrolling near the end
 * asks the view model for the next page, pulling down restarts from the first page, and every
 * rendered state stops the refresh spinner and hands the state's items to the adapter. The views
 * are held only between onCreateView and onDestroyView.
 */
package list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.adapter.BaseAdapter
import app.ui.theme.Coloring
import com.dravono.apps.core.ui.base.BaseViewModelFragment
import com.dravono.apps.core.ui.utils.tintWith

/**
 * A list screen: the items of its view model's state in [getAdapter], pulled down to refresh, and
 * the next page asked for when the end comes near.
 */
abstract class ListFragment<T, S : ListState<T>, VM : ListViewModel<T, S>> : BaseViewModelFragment<S, VM>() {

    /**
     * Called at view creation and again on every render and coloring, so it must return the same
     * adapter each time, or updates go to an adapter the list does not show.
     */
    abstract fun getAdapter(): BaseAdapter<T, *>

    private var refreshLayout: SwipeRefreshLayout? = null

    /** The list while the view exists; a subclass may give it another layout manager. */
    protected var recyclerView: RecyclerView? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val recyclerView = RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ListFragment.getAdapter()
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // GridLayoutManager extends LinearLayoutManager and still pages; any other
                    // layout manager ends paging here.
                    val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                    // Runs on every scroll step: with 40 rows, seeing row 35 gives 35 >= 40 - 5
                    // and asks for more. Repeat calls do nothing while a page is still awaited.
                    if (manager.findLastVisibleItemPosition() >= manager.itemCount - NEXT_PAGE_DISTANCE) {
                        viewModel.loadNextPage()
                    }
                }
            })
        }
        this.recyclerView = recyclerView
        return SwipeRefreshLayout(inflater.context).apply {
            addView(recyclerView)
            setOnRefreshListener { viewModel.refresh(fromPullToRefresh = true) }
            refreshLayout = this
        }
    }

    override fun onDestroyView() {
        refreshLayout = null
        recyclerView = null
        super.onDestroyView()
    }

    override fun applyColoring(coloring: Coloring) {
        super.applyColoring(coloring)
        getAdapter().coloring = coloring
        refreshLayout?.tintWith(coloring)
    }

    override fun render(state: S) {
        refreshLayout?.isRefreshing = false
        getAdapter().updateItems(state.items)
    }

    private companion object {
        /** How many rows before the end the next page is asked for. */
        const val NEXT_PAGE_DISTANCE = 5
    }
}
