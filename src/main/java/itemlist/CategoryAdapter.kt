/*
 * Binds product categories as image cards, each showing a name, an image and a tinted divider, and
 * reports a tap on a card through the lambda given to the constructor. The adapter's coloring is
 * passed to each holder as it binds.
 */
package itemlist

import android.view.ViewGroup
import app.ui.adapter.BaseAdapter
import app.ui.adapter.BaseViewHolder
import catalog.ProductCategory
import com.dravono.apps.core.ui.utils.inflater
import com.dravono.apps.core.ui.utils.withAlpha
import app.ui.binding.ImageCardBinding
import imageloading.loadImage
import app.ui.theme.Coloring

class CategoryAdapter(
    private val onCategorySelected: (ProductCategory) -> Unit
) : BaseAdapter<ProductCategory, CategoryAdapter.CategoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return CategoryViewHolder(ImageCardBinding.inflate(parent.inflater, parent, false))
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(items[position], coloring)
    }

    /**
     * The holder is inner so that it can call the adapter's onCategorySelected.
     */
    inner class CategoryViewHolder(
        private val binding: ImageCardBinding
    ) : BaseViewHolder<ProductCategory>(binding.root) {

        override fun bind(item: ProductCategory, coloring: Coloring) {
            super.bind(item, coloring)
            binding.titleText.text = item.name
            binding.imageView.loadImage(item.imageUrl)
            binding.divider.setBackgroundColor(item.color.withAlpha(164))
            // The listener is replaced on every bind, so a recycled card reports the item it now
            // shows rather than an earlier one.
            itemView.setOnClickListener {
                onCategorySelected(item)
            }
        }
    }
}
