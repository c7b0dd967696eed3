/*
 * Kotlin extension helpers for text views, strings and edit fields, gathered into one JVM class so
 * Java calls them as static methods. The span builders share iconSpan, which loads, sizes and
 * tints a drawable and lays it over a leading space. The watchers rest on AfterTextWatcher, which
 * forwards only the finished text; the debounced form adds a main-thread Handler on top.
 */
@file:JvmName("TextExtensions")

package com.dravono.apps.core.ui.utils

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.widget.TextViewCompat
import java.text.NumberFormat
import java.time.ZonedDateTime

/** Shows [text], or hides the view (GONE) when it is null or empty. */
fun TextView.setTextOrGone(text: CharSequence?) {
    this.text = text
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/**
 * Same as setTextOrGone, for String arguments.
 */
fun TextView.setTextOrHide(text: String?) = setTextOrGone(text)

fun TextView.setTextStyle(style: Int) {
    // Passing the current typeface keeps its family, so only the style changes.
    setTypeface(typeface, style)
}

/** Colours the text with [textColor] and its compound icons with [iconColor]. */
fun TextView.setTextStyle(textColor: Int, iconColor: Int) {
    // Both arguments are colour resource ids, resolved through the view's context.
    setTextColor(ContextCompat.getColor(context, textColor))
    TextViewCompat.setCompoundDrawableTintList(this, ContextCompat.getColorStateList(context, iconColor))
}

/** This count grouped for the user's locale: 12345 gives "12,345" in English. */
fun Int.formatCount(context: Context): String =
    NumberFormat.getIntegerInstance(context.resources.configuration.locales[0]).format(this)

/**
 * Returns null when the resource yields no drawable. mutate() gives this drawable its own state,
 * so the tint set below does not spread to other uses of the resource.
 */
private fun iconSpan(context: Context, icon: Int, color: Int?): ImageSpan? {
    val drawable = ContextCompat.getDrawable(context, icon)?.mutate() ?: return null
    // Height falls back to 16 dp when the drawable reports none; width then falls back to that
    // height, giving a square.
    val size = (drawable.intrinsicHeight.takeIf { it > 0 } ?: context.dpToPx(16f))
    drawable.setBounds(0, 0, drawable.intrinsicWidth.takeIf { it > 0 } ?: size, size)
    if (color != null) drawable.setTint(color)
    return ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM)
}

/** [icon], tinted with [color], followed by [suffix] and this text. */
fun String.styled(context: Context, drawableRes: Int, color: Int, suffix: String = " "): CharSequence {
    // The single space is the slot the icon span covers; with no icon it stays a visible space.
    // For "Paris" with the default suffix the result is icon, space, "Paris".
    val builder = SpannableStringBuilder(" ")
    iconSpan(context, drawableRes, color)?.let { builder.setSpan(it, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    return builder.append(suffix).append(this)
}

/** This text led by [icon], tinted with [color] when one is given. */
fun String.format(context: Context, icon: Int, color: Int? = null): CharSequence {
    // Two spaces: the icon covers the first, and the second leaves a gap before the text.
    val builder = SpannableStringBuilder("  ").append(this)
    iconSpan(context, icon, color)?.let { builder.setSpan(it, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    return builder
}

/** The string [stringRes] filled with this text, the whole painted with [color]. */
fun String.formatWith(context: Context, stringRes: Int, color: Int): CharSequence {
    val text = SpannableString(context.getString(stringRes, this))
    text.setSpan(ForegroundColorSpan(color), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return text
}

/**
 * This HTML text with its bold parts painted in turn with the given colour resources (cycling when
 * there are more parts than colours).
 */
fun String.highlighted(context: Context, colorRes: IntArray): CharSequence {
    val html = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
    val text = SpannableStringBuilder(html)
    // Returning early also keeps index % colorRes.size from dividing by zero.
    if (colorRes.isEmpty()) return text
    // Any bold span counts, bold italic included. Sorting by start gives colours in reading order:
    // with two colours, three bold parts get the first, the second, then the first again.
    text.getSpans(0, text.length, StyleSpan::class.java)
        .filter { it.style and Typeface.BOLD != 0 }
        .sortedBy { text.getSpanStart(it) }
        .forEachIndexed { index, span ->
            val color = ContextCompat.getColor(context, colorRes[index % colorRes.size])
            text.setSpan(
                ForegroundColorSpan(color), text.getSpanStart(span), text.getSpanEnd(span),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    return text
}

private open class AfterTextWatcher(private val onChanged: (CharSequence) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    /**
     * A null Editable reaches the callback as an empty string.
     */
    override fun afterTextChanged(s: Editable?) = onChanged(s ?: "")
}

/** Calls [listener] with the new text after every change. */
fun EditText.addTextChangedListener(listener: (CharSequence) -> Unit) {
    // Each call adds another watcher, and the earlier ones keep firing.
    addTextChangedListener(AfterTextWatcher(listener))
}

fun EditText.observeText(listener: (CharSequence) -> Unit) = addTextChangedListener(listener)

/** Calls [listener] once the text has stayed unchanged for [delayMs]. */
fun EditText.observeTextDebounced(delayMs: Long, listener: (CharSequence) -> Unit) {
    val handler = Handler(Looper.getMainLooper())
    var pending: Runnable? = null
    // Every change cancels the pending call and schedules a new one. With 300 ms, edits at 0 and
    // 100 ms leave one call at 400 ms.
    addTextChangedListener { text ->
        pending?.let(handler::removeCallbacks)
        // Copies the text now, since the Editable can change before the delayed call runs.
        val snapshot = text.toString()
        pending = Runnable { listener(snapshot) }.also { handler.postDelayed(it, delayMs) }
    }
}

fun EditText.addDebouncedTextListener(delayMs: Int, listener: (CharSequence) -> Unit) =
    observeTextDebounced(delayMs.toLong(), listener)

/** How long ago (or in how long) this time is, for example "5 minutes ago". */
fun ZonedDateTime.relativeTime(context: Context): CharSequence =
    DateUtils.getRelativeTimeSpanString(
        toInstant().toEpochMilli(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS
    )
