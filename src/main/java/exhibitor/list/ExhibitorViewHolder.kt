/*
 * Shows one exhibitor row in any of three layouts and reports clicks and bookmark changes back to
 * ExhibitorAdapter by position. Each factory inflates one layout and hands its renderer and
 * bookmark button to the constructor. bind pushes the item's name, logo, company and category into
 * the renderer, then sets the bookmark state and listener. The holder keeps no item reference, so
 * the adapter resolves positions back to items.
 */
package exhibitor.list

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.ui.binding.ItemExhibitorCompactBinding
import app.ui.binding.ItemExhibitorConstraintBinding
import app.ui.binding.ItemExhibitorGridBinding
import app.ui.adapter.BaseViewHolder
import com.dravono.apps.core.ui.utils.SparkButton
import com.dravono.apps.core.ui.utils.layoutInflater
import render.ExhibitorDataRenderer
import spark.SparkButtonListener
import app.ui.theme.Coloring

class ExhibitorViewHolder(
    view: View,
    private val exhibitorDataRenderer: ExhibitorDataRenderer,
    private val bookmarkButton: SparkButton,
    private val adapter: ExhibitorAdapter,
    private val alwaysHideType: Boolean = false,
) : BaseViewHolder<Exhibitor>(view) {

    /**
     * Clips the row's content to its background outline, such as rounded corners.
     */
    init {
        itemView.clipToOutline = true
        view.setOnClickListener {
            // bindingAdapterPosition is negative when the holder has no position in the adapter,
            // for example during a removal; such clicks are dropped.
            val adapterPosition = bindingAdapterPosition
            if (adapterPosition >= 0) {
                adapter.onExhibitorClicked(adapterPosition)
            }
        }
    }

    /**
     * Holders are reused across rows, so each bind resets the renderer, bookmark state and
     * listener for the new item.
     */
    override fun bind(item: Exhibitor, coloring: Coloring) {
        super.bind(item, coloring)
        exhibitorDataRenderer.bindExhibitor(item.name, item.logo, item.company, item.category)
        exhibitorDataRenderer.applyColoring(coloring)
        if (alwaysHideType) {
            exhibitorDataRenderer.hideType()
        }

        applyBookmarkState(isBookmarked = item.isBookmarked, coloring = coloring)
        // The listener looks up the position when the event fires instead of capturing item, so a
        // recycled holder reports the row it now shows.
        bookmarkButton.setEventListener(
            object : SparkButtonListener {
                override fun onEvent(button: ImageView, buttonState: Boolean) {
                    notifyAdapterBookmark(buttonState)
                }

                override fun onEventAnimationStart(button: ImageView, buttonState: Boolean) {
                }

                override fun onEventAnimationEnd(button: ImageView, buttonState: Boolean) {
                }
            }
        )
    }

    private fun applyBookmarkState(
        isBookmarked: Boolean,
        coloring: Coloring
    ) {
        // The inactive color, active color and active tint all come from the accent color, so the
        // button follows the row's coloring.
        bookmarkButton.setColors(coloring.accentColor, coloring.accentColor)
        bookmarkButton.setActiveImageTint(coloring.accentColor)
        bookmarkButton.setChecked(isBookmarked)
        bookmarkButton.visibility = View.VISIBLE
    }

    private fun notifyAdapterBookmark(isBookmarked: Boolean) {
        // The position is passed unchecked; onBookmarkToggled ignores invalid ones.
        adapter.onBookmarkToggled(bindingAdapterPosition, isBookmarked)
    }

    companion object ExhibitorViewHolderFactory {
        /**
         * Used for a borderless grid outside grid mode; the type is always hidden.
         */
        fun createGridHolder(parent: ViewGroup, adapter: ExhibitorAdapter): ExhibitorViewHolder {
            val binding =
                ItemExhibitorGridBinding.inflate(parent.layoutInflater(), parent, false)
            return ExhibitorViewHolder(
                view = binding.root,
                exhibitorDataRenderer = binding.content.renderer,
                bookmarkButton = binding.content.binding.bookmarkButton,
                adapter = adapter,
                alwaysHideType = true,
            )
        }

        /**
         * Used in grid mode; the type is always hidden.
         */
        fun createConstraintHolder(
            parent: ViewGroup,
            adapter: ExhibitorAdapter
        ): ExhibitorViewHolder {
            val binding =
                ItemExhibitorConstraintBinding.inflate(parent.layoutInflater(), parent, false)
            return ExhibitorViewHolder(
                view = binding.root,
                exhibitorDataRenderer = binding.content.renderer,
                bookmarkButton = binding.content.binding.bookmarkButton,
                adapter = adapter,
                alwaysHideType = true,
            )
        }

        /**
         * Used for the plain list; here the bookmark button belongs to the root binding rather
         * than to content, and the type is not forced hidden.
         */
        fun createCompactHolder(parent: ViewGroup, adapter: ExhibitorAdapter): ExhibitorViewHolder {
            val binding =
                ItemExhibitorCompactBinding.inflate(parent.layoutInflater(), parent, false)
            return ExhibitorViewHolder(
                view = binding.root,
                exhibitorDataRenderer = binding.content.renderer,
                bookmarkButton = binding.bookmarkButton,
                adapter = adapter
            )
        }
    }
}
