/*
 * Renders a horizontal, start-snapping strip of recommended products with a header and an optional
 * see-all button. It owns a ProductAdapter that shares this holder's callbacks, so the cards'
 * events and the see-all button report to the same listener. Each bind replaces the adapter's
 * products and then toggles its footer, so the footer index is computed from the new list.
 */
package itemlist

import android.view.Gravity
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ui.adapter.BaseViewHolder
import com.dravono.apps.core.ui.utils.context
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.dravono.apps.core.ui.utils.dp
import com.dravono.apps.core.ui.utils.inflater
import com.dravono.apps.core.ui.utils.tint
import com.dravono.apps.feature.items.list.ProductSection
import databinding.SectionBinding
import resources.R
import app.ui.theme.Coloring

/**
 * The constructor is private, so holders come only from create, which inflates the section layout.
 */
class ProductSectionViewHolder private constructor(
    private val binding: SectionBinding,
    private val callbacks: Callbacks
) : BaseViewHolder<ProductSection>(binding.root) {

    private var section: ProductSection? = null
    /**
     * Created once per holder and reused across binds, with the same callbacks as the holder.
     */
    private val adapter = ProductAdapter(callbacks)
    private val horizontalPadding = context.dp(8f)
    private val snapHelper = GravitySnapHelper(Gravity.START)

    init {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        snapHelper.attachToRecyclerView(binding.recyclerView)

        // Disable change animations on item updates
        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.let {
            it.supportsChangeAnimations = false
        }
    }

    override fun bind(item: ProductSection, coloring: Coloring) {
        super.bind(item, coloring)
        section = item
        // Products are replaced before the footer is toggled because setLoadMoreVisible computes
        // the footer index from itemCount.
        adapter.updateItems(item.products)
        adapter.setLoadMoreVisible(item.showSeeAll)
        adapter.coloring = coloring
        binding.headerText.isVisible = true
        // The header always shows the recommended-products title, whatever products the section
        // holds.
        binding.headerText.setText(R.string.recommended_products)
        binding.seeAllButton.isVisible = item.showSeeAll
        binding.seeAllButton.tint(coloring.primaryColor)
        // The listener is replaced on every bind, and a click asks the listener to load more.
        binding.seeAllButton.setOnClickListener {
            callbacks.onLoadMore()
        }
    }

    /**
     * Adds nothing of its own. Through it, ItemListAdapter.Callbacks also takes on
     * ProductAdapter's callbacks.
     */
    interface Callbacks : ProductAdapter.Callbacks

    companion object {
        fun create(parent: ViewGroup, callbacks: Callbacks): ProductSectionViewHolder {
            return ProductSectionViewHolder(SectionBinding.inflate(parent.inflater, parent, false), callbacks)
        }
    }
}
