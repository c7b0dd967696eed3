/*
 * Bundles the views of a filtering screen so they can be passed around together as one immutable
 * value.
 */
package app.ui.filter

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.ui.binding.ActionButtonsBinding

data class FilteringViews(
    val root: View,
    val toolbar: Toolbar,
    val bottomSheetBinding: ActionButtonsBinding,
    val touchInterceptorView: View,
    val shadowView: View,
    val contentView: ViewGroup
)
