/*
 * Shows the state of the parent fragment's view model as a list, with a banner image stacked above
 * it in a vertical layout built in code. It takes the parent's view model instead of creating one,
 * so it must be hosted as a child of ExhibitorsListFragment. Each render picks the grid or linear
 * layout manager and shows or hides the banner. It loads the image and reports the banner to the
 * view model only when the banner id changes.
 */
package com.dravono.apps.feature.exhibitors.list

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravono.apps.R
import com.dravono.apps.core.ui.adapter.general.MultiSpanLayoutManager
import exhibitor.list.Exhibitor
import exhibitor.list.ExhibitorAdapter
import exhibitor.list.ExhibitorListItem
import imageloading.loadImage
import list.ListFragment

/**
 * The rows of [ExhibitorsListFragment]'s view model, under the banner it serves. A shown banner
 * counts as loaded; a click on it opens its link.
 */
class ExhibitorsListContentFragment :
    ListFragment<ExhibitorListItem, ExhibitorsListState<ExhibitorListItem>, ExhibitorsListViewModel>(),
    ExhibitorAdapter.ExhibitorAdapterCallbacks {

    private val adapter = ExhibitorAdapter(this)
    private var bannerView: ImageView? = null
    private var shownBannerId: String? = null

    override fun createViewModel(): ExhibitorsListViewModel = (requireParentFragment() as ExhibitorsListFragment).viewModel

    override fun getAdapter(): ExhibitorAdapter = adapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = super.onCreateView(inflater, container, savedInstanceState)
        val banner = ImageView(inflater.context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            visibility = View.GONE
        }
        bannerView = banner
        // Reset with each new view, so the first render after the view is recreated loads the
        // banner into the new ImageView and reports it as loaded again.
        shownBannerId = null
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(banner, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.exhibitorBannerHeight)))
            // A height of 0 with weight 1 lets the list fill whatever space the banner leaves.
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onDestroyView() {
        // Cleared so that render, which returns early while this is null, never touches a view
        // that has been destroyed.
        bannerView = null
        super.onDestroyView()
    }

    override fun render(state: ExhibitorsListState<ExhibitorListItem>) {
        val grid = viewModel.isGridLayout
        adapter.setGrid(grid)
        // A grid shows two cards a row, with the rows the adapter calls full span across both.
        recyclerView?.takeIf { grid != it.layoutManager is MultiSpanLayoutManager }?.let {
            it.layoutManager = if (grid) MultiSpanLayoutManager(it.context, adapter) else LinearLayoutManager(it.context)
        }
        // Rows are rendered after the layout manager is settled, so they lay out with the right
        // manager.
        super.render(state)
        val view = bannerView ?: return
        val banner = state.banner
        view.visibility = if (banner == null) View.GONE else View.VISIBLE
        // The same id as last time means the image and the listener are already in place, so only
        // the visibility is updated.
        if (banner != null && banner.id != shownBannerId) {
            shownBannerId = banner.id
            view.loadImage(banner.imageUrl)
            view.setOnClickListener {
                viewModel.onBannerClicked(banner.id)
                banner.clickUrl?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            }
            viewModel.onBannerLoaded(banner.id)
        }
    }

    override fun onExhibitorOpened(exhibitor: Exhibitor, allExhibitors: List<Exhibitor>, index: Int) {
    }

    override fun onBookmarkChanged(exhibitor: Exhibitor, isBookmarked: Boolean) {
        viewModel.toggleBookmarkState(exhibitor)
    }
}
