package app.productlist

import android.view.ViewGroup
import androidx.core.view.isVisible
import app.resources.Drawables
import app.ui.binding.SparkDetailBinding
import com.dravono.apps.core.ui.utils.layoutInflater
import app.ui.adapter.BaseViewHolder
import imageloading.load
import app.ui.theme.Coloring

/**
 * Row-style ViewHolder for products with a separator above every row but the first.
 * Rendered by [ProductAdapter] when grid mode is off.
 * The grid equivalent is [ProductRowHolder].
 *
 * Use [create] to inflate the layout and build the holder in one step.
 */
class ProductSeparatorHolder private constructor(
    private val binding: SparkDetailBinding,
    private val callbacks: ProductListCallbacks,
) : BaseViewHolder<ProductListItem>(binding.root) {

    /** Factory for [ProductSeparatorHolder]. */
    companion object SeparatorHolderFactory {
        fun create(
            parent: ViewGroup,
            callbacks: ProductListCallbacks,
        ): ProductSeparatorHolder {
            val binding = SparkDetailBinding.inflate(parent.layoutInflater(), parent, false)
            return ProductSeparatorHolder(binding, callbacks)
        }
    }

    init {
        // Set once at creation, since the flag stays on the view when the holder is reused.
        binding.avatar.clipToOutline = true
    }

    // Binds list item data to the row including name, first tag, image, and bookmark state.
    override fun bind(item: ProductListItem, coloring: Coloring) {
        super.bind(item, coloring)
        binding.titleText.text = item.name
        // Shows only the first tag. An empty tag list gives null, which clears text left from a
        // previously bound item.
        binding.subtitleText.text = item.tags.takeIf { it.isNotEmpty() }?.firstOrNull()
        // No separator above the first row. bindingAdapterPosition is read at bind time and is -1
        // (NO_POSITION) when the holder has no adapter position, which also hides the separator.
        binding.divider.isVisible = bindingAdapterPosition > 0
        load(
            binding.avatar,
            item.imageUrl,
            Drawables.imagePlaceholder,
            Drawables.imageError,
        )
        BookmarkStyler.bindSparkButton(item.bookmark.state, binding.sparkButton, coloring)

        itemView.setOnClickListener { callbacks.onProductClicked(item) }
        binding.sparkButton.setOnClickListener {
            // Toggle the button only if it is not checked yet.
            if (!binding.sparkButton.isChecked) {
                binding.sparkButton.toggle()
            }
            // onBookmarkClicked fires on every tap, including taps on a button that was already
            // checked.
            callbacks.onBookmarkClicked(item)
        }
    }
}
