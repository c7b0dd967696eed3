/*
 * Base holder for chat rows: the holder's item view is the bubble shell's root, while subclasses
 * keep their own content view and supply the callbacks and a bind.
 */
package app.chat.bubble

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.theme.Coloring

/**
 * A chat row: [content] inside a bubble shell ([baseMessageViews]); without [inBubble] the shell
 * draws no bubble behind the content.
 */
abstract class BaseMessageView<T>(
    protected val content: View,
    inBubble: Boolean = true,
    baseMessageViews: MessageViews,
) : RecyclerView.ViewHolder(baseMessageViews.root) {

    init {
        // Runs once per holder, so the bubble choice lasts for the holder's whole life.
        if (!inBubble) baseMessageViews.container.background = null
    }

    open fun bind(item: T, coloring: Coloring) {}

    abstract fun getCallbacks(): BaseMessageCallbacks

    /** What every row reports; each kind of row adds its own calls. */
    interface BaseMessageCallbacks
}
