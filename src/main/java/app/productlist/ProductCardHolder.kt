/*
 * Shows one product as a card, using the simple or the full layout chosen once at creation.
 * Binding fills the name, first tag, image and bookmark button, and taps go to the
 * ProductListCallbacks passed to create.
 */
package app.productlist

import android.view.ViewGroup
import app.resources.Drawables
import app.ui.binding.ProductCardBinding
import app.ui.binding.SimpleProductCardBinding
import com.dravono.apps.core.ui.utils.layoutInflater
import app.ui.adapter.BaseViewHolder
import imageloading.loadWithDefaults
import app.ui.theme.Coloring

/**
 * Card-style ViewHolder for products.
 *
 * Holds typed view references via [CardViews].
 * Use [create] to inflate the layout and build the holder in one step.
 */
class ProductCardHolder private constructor(
    private val views: CardViews,
    private val callbacks: ProductListCallbacks,
) : BaseViewHolder<ProductListItem>(views.root) {

    /** Factory for [ProductCardHolder]. */
    companion object CardHolderFactory {
        fun create(
            parent: ViewGroup,
            callbacks: ProductListCallbacks,
            useSimpleCardLayout: Boolean = false,
        ): ProductCardHolder {
            // The layout is picked here, and the holder only sees CardViews, so bind runs the same
            // code for both layouts.
            val views = createViews(parent, useSimpleCardLayout)
            return ProductCardHolder(views, callbacks)
        }

        private fun createViews(parent: ViewGroup, useSimpleCardLayout: Boolean): CardViews {
            return if (useSimpleCardLayout) {
                val binding =
                    SimpleProductCardBinding.inflate(parent.layoutInflater(), parent, false)
                // The simple layout has no divider, so the last field is null and the divider step
                // in bind does nothing for it.
                CardViews(
                    binding.root,
                    binding.image,
                    binding.name,
                    binding.description,
                    binding.tagButton,
                    null
                )
            } else {
                val binding =
                    ProductCardBinding.inflate(parent.layoutInflater(), parent, false)
                CardViews(
                    binding.root,
                    binding.image,
                    binding.name,
                    binding.description,
                    binding.tagButton,
                    binding.divider
                )
            }
        }
    }

    init {
        // Clip the image to its outline.
        views.image.clipToOutline = true
    }

    // Binds list item data to the card holder's views.
    override fun bind(item: ProductListItem, coloring: Coloring) {
        super.bind(item, coloring)
        views.title.text = item.name
        // An empty tag list gives null, which clears text left from a reused holder; tags ["a",
        // "b"] show "a".
        views.subtitle.text = item.tags.takeIf { it.isNotEmpty() }?.firstOrNull()
        loadWithDefaults(views.image, item.imageUrl, Drawables.imagePlaceholder, Drawables.imageError)
        // Hides the button unless the bookmark state is resolved; otherwise sets its checked state
        // from the item.
        BookmarkStyler.bindSparkButton(item.bookmark.state, views.sparkButton, coloring)

        // Listeners are set on every bind so they capture the item now shown, because holders are
        // reused for other positions.
        itemView.setOnClickListener { callbacks.onProductClicked(item) }
        views.sparkButton.setOnClickListener {
            // Toggle the button only if it is not checked yet.
            if (!views.sparkButton.isChecked) {
                views.sparkButton.toggle()
            }
            // Runs whether or not the button was toggled; the next bind sets the checked state
            // from the item's bookmark state again.
            callbacks.onBookmarkClicked(item)
        }
        views.divider?.setBackgroundColor(coloring.accentColor)
    }
}
