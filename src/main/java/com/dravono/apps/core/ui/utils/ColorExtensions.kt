/*
 * Reads colours from resources or theme attributes, builds single-colour ColorStateLists, changes
 * alpha, and tints views with a Coloring. The file's JvmName makes Java callers see these as
 * static methods of ColorExtensions. That is why two overloads that would compile to the same
 * signature carry their own JvmName.
 */
@file:JvmName("ColorExtensions")

package com.dravono.apps.core.ui.utils

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import androidx.core.widget.TextViewCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.theme.Coloring

/**
 * Same lookup as colorOf and getColorCompat; an unknown id throws Resources.NotFoundException.
 */
fun Context.color(id: Int): Int = ContextCompat.getColor(this, id)

fun Context.colorOf(id: Int): Int = ContextCompat.getColor(this, id)

fun Context.getColorCompat(id: Int): Int = ContextCompat.getColor(this, id)

/** The colour of a theme attribute, or of a colour resource when [id] is not an attribute. */
fun Context.resolveColor(id: Int): Int {
    // Chooses by the id's resource type: an R.attr id is resolved through the theme, an R.color id
    // is read directly, and an id that is no resource throws.
    if (resources.getResourceTypeName(id) != "attr") return ContextCompat.getColor(this, id)
    return resolveAttr(id)
}

/** The theme's value for [attrId], resolved to a colour. */
fun Context.resolveAttr(attrId: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attrId, value, true)
    // A non-zero resourceId means the attribute points to a colour resource, which is then loaded;
    // otherwise data holds the colour itself. An attribute missing from the theme leaves both 0,
    // giving 0.
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}

/** The app's coloring taken from this context's theme. */
fun Context.resolveColoring(): Coloring = Coloring(
    primaryColor = resolveAttr(androidx.appcompat.R.attr.colorPrimary),
    accentColor = resolveAttr(androidx.appcompat.R.attr.colorAccent),
    backgroundColor = resolveAttr(android.R.attr.colorBackground),
)

fun colorStateList(color: Int): ColorStateList = ColorStateList.valueOf(color)

/**
 * Without this name it would clash on the JVM with colorStateList(color: Int).
 */
@JvmName("colorStateListOf")
fun Int.colorStateList(): ColorStateList = ColorStateList.valueOf(this)

val Int.colorStateList: ColorStateList
    get() = ColorStateList.valueOf(this)

fun Int.toColorStateList(): ColorStateList = ColorStateList.valueOf(this)

fun tintList(color: Int): ColorStateList = ColorStateList.valueOf(color)

/** This colour with its alpha replaced by [alpha] (0..255). */
fun Int.withAlpha(alpha: Int): Int = ColorUtils.setAlphaComponent(this, alpha)

/**
 * Renamed on the JVM because it would share a signature with Int.withAlpha; e.g. 0xFF336699 with
 * alpha 0x80 gives 0x80336699.
 */
@JvmName("colorWithAlpha")
fun withAlpha(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)

/** Tints an image, the text and icons of a text view, or else the background. */
fun View.tint(color: Int) {
    // ImageView is checked before TextView; any TextView, buttons included, gets its text and
    // compound drawables tinted.
    when (this) {
        is ImageView -> imageTintList = ColorStateList.valueOf(color)
        is TextView -> {
            setTextColor(color)
            TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(color))
        }
        else -> backgroundTintList = ColorStateList.valueOf(color)
    }
}

/** Paints a text button's text and icons with [color]. */
fun TextView.setColors(color: Int) = tint(color)

/** Paints a button with the given coloring colour. */
fun View.applyColoring(color: Int) = tint(color)

/** Tints every image inside this group with the coloring's accent. */
fun ViewGroup.applyTintColor(coloring: Coloring) {
    children.forEach { child ->
        when (child) {
            is ImageView -> child.imageTintList = ColorStateList.valueOf(coloring.accentColor)
            is ViewGroup -> child.applyTintColor(coloring)
        }
    }
}

/** Fills the stars with the accent colour. */
fun RatingBar.colorize(coloring: Coloring) {
    progressTintList = ColorStateList.valueOf(coloring.accentColor)
    secondaryProgressTintList = ColorStateList.valueOf(coloring.accentColor)
}

fun SwipeRefreshLayout.tintWith(coloring: Coloring) {
    setColorSchemeColors(coloring.accentColor, coloring.primaryColor)
}
