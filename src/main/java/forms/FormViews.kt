package forms

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import datetime.DateTimeAgoFormatter

/** The views every form card shares; [container] holds the form's own content. */
data class FormViews(
    val root: View,
    val separator: View,
    val title: TextView,
    val agoText: TextView,
    val details: TextView,
    val submitButton: Button,
    val infoText: TextView,
    val loader: View,
    val container: ViewGroup,
)

/** The "ago" formatter the form cards' headers share. */
internal val dateFormatter = DateTimeAgoFormatter()
