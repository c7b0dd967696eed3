package app.productlist

import android.content.Context
import androidx.core.view.isVisible
import app.resources.AppColors
import app.resources.Drawables
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dravono.apps.core.data.model.BookmarkState
import com.dravono.apps.core.data.model.isBookmarked
import com.dravono.apps.core.ui.utils.SparkButton
import com.dravono.apps.core.ui.utils.resolveColor
import com.dravono.apps.core.ui.utils.toColorStateList
import app.ui.theme.Coloring

/**
 * Shared bookmark styling for FAB and SparkButton widgets.
 */
object BookmarkStyler {

    /**
     * The FAB shows bookmark status through the icon shape: filled when bookmarked, outline
     * otherwise.
     */
    private fun iconResFor(bookmarked: Boolean): Int =
        if (bookmarked) Drawables.bookmarkFilled else Drawables.bookmarkOutline

    /**
     * Unbookmarked tint is resolved against the given context, so it follows that context's theme.
     */
    private fun tintFor(bookmarked: Boolean, context: Context, coloring: Coloring): Int =
        if (bookmarked) coloring.accentColor else context.resolveColor(AppColors.inactiveIcon)

    /**
     * All colour slots use the accent. Checked versus unchecked is shown by the button's own
     * state, set separately in bindSparkButton.
     */
    private fun styleSparkButton(sparkButton: SparkButton, coloring: Coloring) {
        sparkButton.isVisible = true
        sparkButton.setColors(coloring.accentColor, coloring.accentColor)
        sparkButton.setActiveImageTint(coloring.accentColor)
    }

    private fun styleFab(bookmarked: Boolean, bookmarkButton: FloatingActionButton, coloring: Coloring) {
        // Visibility is restored because a recycled button may have been hidden by an earlier
        // NotBookmarked bind.
        bookmarkButton.isVisible = true
        bookmarkButton.setImageResource(iconResFor(bookmarked))
        bookmarkButton.imageTintList = bookmarkButton.context.run {
            tintFor(bookmarked, this, coloring).toColorStateList()
        }
    }

    /**
     * Binds [bookmarkState] to [bookmarkButton], updating its visibility and icon accordingly.
     *
     * When state is [BookmarkState.Bookmarkable.Resolved]: shows the button with a filled/outline
     *   bookmark icon and the matching tint.
     * When state is Pending or [BookmarkState.Unavailable]: hides the button.
     */
    fun bindFab(
        bookmarkState: BookmarkState,
        bookmarkButton: FloatingActionButton,
        coloring: Coloring,
    ) {
        // Both branches set visibility, so a reused button never keeps the visibility from its
        // previous bind.
        when (bookmarkState) {
            is BookmarkState.Bookmarkable.Resolved ->
                styleFab(bookmarkState.isBookmarked, bookmarkButton, coloring)
            is BookmarkState.Bookmarkable.Pending, BookmarkState.Unavailable -> bookmarkButton.isVisible = false
        }
    }

    /**
     * Binds [bookmarkState] to [sparkButton] and syncs the button's checked state.
     *
     * When state is [BookmarkState.Bookmarkable.Resolved]: shows the button with accent colours and
     *   sets [SparkButton.setChecked] to the current bookmarked value.
     * When state is Pending or [BookmarkState.Unavailable]: hides the button.
     */
    fun bindSparkButton(
        bookmarkState: BookmarkState,
        sparkButton: SparkButton,
        coloring: Coloring,
    ) {
        when (bookmarkState) {
            is BookmarkState.Bookmarkable.Resolved -> {
                styleSparkButton(sparkButton, coloring)
                // Set on every bind so a recycled button doesn't keep the previous item's checked
                // state.
                sparkButton.setChecked(bookmarkState.isBookmarked)
            }
            is BookmarkState.Bookmarkable.Pending, BookmarkState.Unavailable -> sparkButton.isVisible = false
        }
    }

}
