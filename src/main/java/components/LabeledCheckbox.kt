/*
 * Hosts a platform AppCompat checkbox inside Compose. It colours the box from the current theme
 * colouring and keeps it in step with the caller's checked state on every recomposition.
 */
package components

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.widget.CompoundButtonCompat
import com.dravono.apps.core.ui.utils.ViewUtils
import theme.LocalColoring

/** A checkbox row with its [title]; a tap reports the new state to [onCheckedChange]. */
@Composable
fun LabeledCheckbox(title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    val coloring = LocalColoring.current
    // The factory builds the box once and update reruns on each recomposition. The listener is
    // detached before isChecked is written, so that write cannot call onCheckedChange. It is then
    // reattached with the latest callback.
    AndroidView(factory = { AppCompatCheckBox(it) }, update = { box ->
        box.setOnCheckedChangeListener(null)
        box.text = title
        box.setTextColor(coloring.textColor)
        CompoundButtonCompat.setButtonTintList(box, ViewUtils.toColorStateList(coloring.accentColor))
        box.isChecked = checked
        box.setOnCheckedChangeListener { _, selected -> onCheckedChange(selected) }
    })
}
