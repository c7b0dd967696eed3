/*
 * Shows a feed item as a title, category, main image, up to four extra thumbnails, and bookmark
 * and share controls, and passes user taps to a Callbacks implementation. Factory.create inflates
 * the layout and builds the holder. bind then fills every view and click listener from a FeedItem
 * and a Coloring. Because a holder is bound again for each new item, every view and listener is
 * reset on each call. Image taps pass an index into one combined url list: the main image first,
 * then the item's images. The foreground saved at construction is state shared across binds, which
 * bind either restores or copies and tints.
 */
package app.gallery

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.productlist.BookmarkStyler
import com.dravono.apps.core.ui.utils.colorStateList
import com.dravono.apps.core.ui.utils.context
import com.dravono.apps.core.ui.utils.layoutInflater
import com.dravono.apps.core.ui.utils.setTextOrHide
import databinding.ItemImagesBinding
import imageloading.load
import imageresources.ImageColors
import imageresources.PlaceholderImages
import app.ui.adapter.BaseViewHolder
import app.ui.theme.Coloring

class ItemImagesViewHolder private constructor(
    private val binding: ItemImagesBinding,
    private val callbacks: Callbacks
): BaseViewHolder<FeedItem>(binding.root) {

  /**
   * Receives user actions; image taps carry the tapped position and the full url list it indexes.
   */
  interface Callbacks {
    fun onImageClicked(imageIndex: Int, imageUrls: List<String>)
    fun onShareClicked()
    fun onBookmarkClicked()
  }

  companion object Factory {
    
    const val IMAGE_LIMIT = 8
    /**
     * Layout params come from parent, but attaching the view is left to the caller.
     */
    fun create(parent: ViewGroup, callbacks: Callbacks): ItemImagesViewHolder {
      val binding = ItemImagesBinding
        .inflate(
          /* inflater = */ parent.layoutInflater,
          /* parent = */ parent,
          /* attachToParent = */ false)
      return ItemImagesViewHolder(binding, callbacks)
    }
  }
  
  /**
   * Saved at construction so a recycled holder can restore the main image foreground after a
   * tinted copy stood in for a missing image.
   */
  private var defaultForeground: Drawable? = binding.mainImage.foreground
  
  /**
   * Only the four extra images are clipped to their outline; the main image is left as is.
   */
  init {
    listOf(
            binding.firstAdditionalImage,
            binding.secondAdditionalImage,
            binding.thirdAdditionalImage,
            binding.fourthAdditionalImage)
                    .forEach { it.clipToOutline = true }
  }

  override fun bind(item: FeedItem, coloring: Coloring) {
    // The base bind runs first, before any view is filled.
    super.bind(item, coloring)
    with(binding) {
      titleText.text = item.title
      categoryNameText.setTextOrHide(item.categoryName)
      mainImage.load(
        url = item.imageUrl,
        placeHolder = PlaceholderImages.PLACEHOLDER,
        error = PlaceholderImages.ERROR)
      BookmarkStyler.bindFab(item.bookmarkStatus, bookmarkButton, coloring)
      BookmarkStyler.bindSparkButton(item.bookmarkStatus, bookmarkSparkButton, coloring)
      // getOrNull turns a missing slot into null, so an item with fewer than four images hides the
      // unused slots instead of throwing.
      firstAdditionalImage.bindImage(item.images.getOrNull(0), PlaceholderImages.PLACEHOLDER, PlaceholderImages.ERROR)
      secondAdditionalImage.bindImage(item.images.getOrNull(1), PlaceholderImages.PLACEHOLDER, PlaceholderImages.ERROR)
      thirdAdditionalImage.bindImage(item.images.getOrNull(2), PlaceholderImages.PLACEHOLDER, PlaceholderImages.ERROR)
      fourthAdditionalImage.bindImage(item.images.getOrNull(3), PlaceholderImages.PLACEHOLDER, PlaceholderImages.ERROR)
      // The overlay shows only when images outrun the four slots, e.g. 5 images show it and 4 do
      // not.
      imagesOverlay.isVisible = item.images.size > 4
      shareButton.isVisible = item.canShare
      // With no main image url a tinted copy of the foreground stands in as a placeholder;
      // otherwise the saved, untinted foreground is put back, since holders are reused across items.
      if (item.imageUrl.isNullOrEmpty()) {
        // The copy is made from constantState and mutated so the tint stays off defaultForeground;
        // if there is no saved foreground, the foreground becomes null.
        mainImage.foreground = defaultForeground?.constantState?.newDrawable()?.mutate()
          ?.apply { setTint(ContextCompat.getColor(context, ImageColors.PLACEHOLDER_TINT)) }
      } else {
        mainImage.foreground = defaultForeground
      }
      // With a main url the list is [main, images...], so slot 1 opens images[0]; e.g. 6 images
      // give 7 urls. Without one the slots start at 0.
      val imageUrls = listOfNotNull(item.imageUrl) + item.images
      // This is 1 when a main url leads the list and 0 otherwise.
      val first = imageUrls.size - item.images.size
      with(mainImage) {
        setOnClickListener { if (!item.imageUrl.isNullOrEmpty()) callbacks.onImageClicked(0, imageUrls) }
      }
      firstAdditionalImage.setOnClickListener { callbacks.onImageClicked(first, imageUrls) }
      secondAdditionalImage.setOnClickListener { callbacks.onImageClicked(first + 1, imageUrls) }
      thirdAdditionalImage.setOnClickListener { callbacks.onImageClicked(first + 2, imageUrls) }
      fourthAdditionalImage.setOnClickListener { callbacks.onImageClicked(first + 3, imageUrls) }
      // The overlay opens the same position as the fourth slot.
      imagesOverlay.setOnClickListener { callbacks.onImageClicked(first + 3, imageUrls) }
      shareButton.setOnClickListener { callbacks.onShareClicked() }
      listOf(bookmarkButton, bookmarkSparkButton).forEach { 
        it.setOnClickListener {
          // Either button only ever moves the spark button to checked, never back, before the
          // callback runs.
          if (!bookmarkSparkButton.isChecked) bookmarkSparkButton.toggle() 
          callbacks.onBookmarkClicked()
        }
      }
      titleText.setTextColor(coloring.textColor)
      shareButton.imageTintList = coloring.iconColor.colorStateList
    }
  }

  /**
   * INVISIBLE keeps the slot's space in the layout, unlike GONE.
   */
  private fun ImageView.bindImage(url: String?, placeholder: Int?, error: Int?) {
    if (url == null) visibility = View.INVISIBLE
    else {
      visibility = View.VISIBLE
      load(url, placeholder, error)
    }
  }

}
