/*
 * Most members are one-line forwards to the extension helpers, LayoutInflater or ColorStateList.
 * makeSnackbar is the only one that builds and styles a view.
 */
package com.dravono.apps.core.ui.utils

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar

/** Callable forms of the view helpers, for callers that prefer `ViewUtils.x(...)`. */
object ViewUtils {

    fun layoutInflater(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)

    fun context(holder: RecyclerView.ViewHolder): Context = holder.itemView.context

    fun dpToPx(context: Context, dp: Float): Int = context.dpToPx(dp)

    fun resolveColor(context: Context, id: Int): Int = context.resolveColor(id)

    /**
     * Both build a state list with one colour for every state.
     */
    fun toColorStateList(color: Int): ColorStateList = ColorStateList.valueOf(color)

    fun colorStateList(color: Int): ColorStateList = ColorStateList.valueOf(color)

    fun findActivity(context: Context): Activity? = context.findActivity()

    /** A snackbar on [view] with the given text colour and background; the caller shows it. */
    fun makeSnackbar(
        view: View,
        messageRes: Int,
        snackbarDuration: Int = Snackbar.LENGTH_SHORT,
        msgColor: Int,
        backgroundColor: Int,
    ): Snackbar {
        // make walks up from view to find a parent to attach the snackbar to.
        val snackbar = Snackbar.make(view, messageRes, snackbarDuration)
        snackbar.view.setBackgroundColor(backgroundColor)
        // The lookup may find no text view; the message then keeps its default colour.
        snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            ?.setTextColor(msgColor)
        // The action text gets the message colour too.
        snackbar.setActionTextColor(msgColor)
        return snackbar
    }
}
