/*
 * Turns a message's text into a spannable that holds Linkify's URL spans plus one clickable span
 * per @word, and lets LinkMovementMethod send taps to them. The mention colour is kept in a field
 * that each span reads when it draws, so setLinkColors followed by invalidate recolours mentions
 * already shown.
 */
package com.dravono.apps.feature.chat.chatroom

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import model.TextMessage

/** A chat message's text: web links and @mentions are clickable, mentions go to [onMentionClickedListener]. */
class TextMessageTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    var onMentionClickedListener: Callbacks? = null
    /**
     * Read once at construction from the layout's link colours. If none are set, it falls back to
     * the text colour.
     */
    private val defaultLinkColor = linkTextColors?.defaultColor ?: currentTextColor
    private var mentionColor = defaultLinkColor

    fun setMessage(message: TextMessage) {
        val text = SpannableString(message.text)
        Linkify.addLinks(text, Linkify.WEB_URLS)
        MENTION.findAll(message.text).forEach {
            // substring(1) drops the @, so "@team" calls back with "team". The end is range.last +
            // 1 because IntRange is inclusive while the end of setSpan is exclusive.
            text.setSpan(MentionSpan(it.value.substring(1)), it.range.first, it.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Without this movement method the spans would still draw, but taps would not reach them.
        movementMethod = LinkMovementMethod.getInstance()
        setText(text)
    }

    /** Back to the link colours of the layout. */
    fun applyDefaults() = setLinkColors(defaultLinkColor, defaultLinkColor)

    fun setLinkColors(linkColor: Int, mentionColor: Int) {
        setLinkTextColor(linkColor)
        this.mentionColor = mentionColor
        invalidate()
    }

    private inner class MentionSpan(private val name: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            onMentionClickedListener?.onMentionClicked(name)
        }

        override fun updateDrawState(ds: TextPaint) {
            // Only the colour is set and super is not called, so mentions get no underline, unlike
            // the Linkify links.
            ds.color = mentionColor
        }
    }

    interface Callbacks {
        fun onMentionClicked(name: String)
    }

    private companion object {
        val MENTION = Regex("@\\w+")
    }
}
