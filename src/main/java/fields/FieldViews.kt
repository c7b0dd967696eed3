package fields

import android.view.View
import android.widget.TextView

/** The views every titled field has: its label, the not-editable info button and the row itself. */
data class FieldViews(
    val label: TextView,
    val disabledInfoButton: View,
    val root: View,
)
