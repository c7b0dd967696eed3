/*
 * Shows the categories of a CategoryItem as a horizontal, start-snapping carousel inside the
 * shared section layout. It owns a CategoryAdapter whose taps are forwarded to CategoryCallbacks,
 * so ItemListAdapter only needs to pass its callbacks to create. Each bind replaces the adapter's
 * categories and coloring. It also hides the header, icon and see-all button, which the section
 * layout carries for the product section as well.
 */
package itemlist

import android.view.Gravity
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.BaseViewHolder
import catalog.ProductCategory
import com.dravono.apps.core.ui.utils.context
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.dravono.apps.core.ui.utils.dp
import com.dravono.apps.core.ui.utils.inflater
import com.dravono.apps.feature.items.list.CategoryItem
import databinding.SectionBinding
import app.ui.theme.Coloring

class CategoryCarouselViewHolder(
    private val binding: SectionBinding,
    private val callbacks: CategoryCallbacks
) : BaseViewHolder<CategoryItem>(binding.root) {

    /**
     * This is 8 dp converted to pixels, applied to both the left and right side of the list.
     */
    private val horizontalPadding = context.dp(8f)
    private val adapter = CategoryAdapter {
        callbacks.onCategoryClick(it)
    }
    private val snapHelper = GravitySnapHelper(Gravity.START)

    init {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        snapHelper.attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    override fun bind(item: CategoryItem, coloring: Coloring) {
        super.bind(item, coloring)
        adapter.updateItems(item.categories)
        adapter.coloring = coloring
        // These are hidden on every bind because this carousel shows no heading, icon or see-all
        // action.
        binding.headerText.isGone = true
        binding.iconImage.isGone = true
        binding.seeAllButton.isGone = true
    }

    interface CategoryCallbacks {
        fun onCategoryClick(category: ProductCategory)
    }

    companion object {
        /**
         * Inflates the section layout without attaching it to the parent, since RecyclerView adds
         * the view itself.
         */
        fun create(parent: ViewGroup, callbacks: CategoryCallbacks): CategoryCarouselViewHolder {
            return CategoryCarouselViewHolder(
                binding = SectionBinding.inflate(parent.inflater, parent, false),
                callbacks = callbacks
            )
        }
    }
}
