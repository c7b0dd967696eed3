/*
 * Extension shortcuts for views and contexts, compiled into one JVM class for Java callers.
 * Several names are aliases that delegate to the same one-line lookup, such as the inflater and
 * context accessors, so any of them can be used in the same way.
 */
@file:JvmName("ViewExtensions")

package com.dravono.apps.core.ui.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/** The context of a holder's item view. */
val RecyclerView.ViewHolder.context: Context
    get() = itemView.context

fun RecyclerView.ViewHolder.context(): Context = itemView.context

fun contextOf(holder: RecyclerView.ViewHolder): Context = holder.itemView.context

/** An inflater for children of this group. */
val ViewGroup.layoutInflater: LayoutInflater
    /**
     * The getter needs its own JVM name, because the getLayoutInflater() function below would
     * otherwise compile to the same static method signature.
     */
    @JvmName("layoutInflaterOfGroup") get() = LayoutInflater.from(context)

fun ViewGroup.layoutInflater(): LayoutInflater = LayoutInflater.from(context)

fun ViewGroup.getLayoutInflater(): LayoutInflater = LayoutInflater.from(context)

fun ViewGroup.layoutInflaterOf(): LayoutInflater = LayoutInflater.from(context)

val ViewGroup.inflater: LayoutInflater
    get() = LayoutInflater.from(context)

val ViewGroup.inflaterFrom: LayoutInflater
    get() = LayoutInflater.from(context)

/** Inflates [layoutId] with this group's layout params, without attaching it. */
fun ViewGroup.inflate(layoutId: Int): View =
    LayoutInflater.from(context).inflate(layoutId, this, false)

fun ViewGroup.inflateLayout(layoutId: Int): View = inflate(layoutId)

/** Removes the view from its parent, if it has one. */
fun View.detachFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

/** The activity this context belongs to, unwrapping context wrappers; null when there is none. */
fun Context.findActivity(): Activity? {
    var current: Context? = this
    // Walks down the wrapper chain: a ContextThemeWrapper around an activity yields the activity
    // on the second pass. A chain that ends in a context that is not a wrapper gives null.
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}

fun Context.activity(): Activity? = findActivity()

/** [value] dp in whole pixels. */
fun Context.dpToPx(value: Float): Int = (value * resources.displayMetrics.density).roundToInt()

/**
 * Alias of dpToPx: 10 dp at density 2.625 is 26.25 px, rounded to 26.
 */
fun Context.dp(value: Float): Int = dpToPx(value)

fun Context.showToast(resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}

/**
 * Checks only the device feature, not whether this activity is set up for picture-in-picture.
 */
fun Activity.supportsPictureInPicture(): Boolean =
    packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
