/*
 * Shows one product as a row in grid mode, built from SparkRowBinding by create. Binding fills the
 * name, first tag, avatar image and bookmark button, and taps go to ProductListCallbacks.
 */
package app.productlist

import android.view.ViewGroup
import app.resources.Drawables
import app.ui.binding.SparkRowBinding
import com.dravono.apps.core.ui.utils.layoutInflater
import app.ui.adapter.BaseViewHolder
import imageloading.loadWithDefaults
import app.ui.theme.Coloring

/**
 * Row-style ViewHolder for products, used by [ProductAdapter] in grid mode.
 *
 * Use [create] to inflate + bind in one step.
 */
class ProductRowHolder private constructor(
    private val binding: SparkRowBinding,
    private val callbacks: ProductListCallbacks,
) : BaseViewHolder<ProductListItem>(binding.root) {

    companion object RowHolderFactory {
        fun create(
            parent: ViewGroup,
            callbacks: ProductListCallbacks,
        ): ProductRowHolder {
            // attachToRoot is false because RecyclerView adds the view to the parent itself.
            val binding = SparkRowBinding.inflate(parent.layoutInflater(), parent, false)
            return ProductRowHolder(binding, callbacks)
        }
    }

    init {
        // Clip the image to its outline.
        binding.avatar.clipToOutline = true
    }

    override fun bind(item: ProductListItem, coloring: Coloring) {
        super.bind(item, coloring)
        binding.titleText.text = item.name
        // Empty tags give null, which clears stale text; otherwise the first tag is shown.
        binding.subtitleText.text = item.tags.takeIf { it.isNotEmpty() }?.firstOrNull()
        loadWithDefaults(binding.avatar, item.imageUrl, Drawables.imagePlaceholder, Drawables.imageError)
        // The button is hidden until the bookmark state is resolved.
        BookmarkStyler.bindSparkButton(item.bookmark.state, binding.sparkButton, coloring)

        itemView.setOnClickListener { callbacks.onProductClicked(item) }
        binding.sparkButton.setOnClickListener {
            // Only an unchecked button is toggled, so a tap never unchecks it here; the callback
            // runs in either case.
            if (!binding.sparkButton.isChecked) {
                binding.sparkButton.toggle()
            }
            callbacks.onBookmarkClicked(item)
        }
    }
}
