/*
 * Draws a media field row straight onto a canvas instead of composing text children. An empty
 * Layout takes the full width and a 56 dp height. drawBehind paints the title, the file address
 * and a delete mark, and a pointer loop turns each release into exactly one callback.
 */
package fields

import android.graphics.Paint
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.dp
import customfield.MediaCustomField
import theme.LocalColoring

/**
 * A media field row: the title over the file's address, with a delete spot at the end while a file
 * is set. A tap on a field that can't be edited calls [onNotEditable]; otherwise the delete spot
 * calls [onDelete], an empty field [onSelectFile] and a filled one [onRequestUpdate].
 */
@Composable
fun EditMediaCustomField(
    data: MediaCustomField,
    onRequestUpdate: (MediaCustomField) -> Unit,
    onSelectFile: (MediaCustomField) -> Unit,
    onDelete: (MediaCustomField) -> Unit,
    onNotEditable: () -> Unit,
) {
    val density = LocalDensity.current
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = LocalColoring.current.textColor
        textSize = with(density) { 14.dp.toPx() }
    }
    // Both sizes are 56 dp. At density 2 the row is 112 px high, and the delete spot is the last
    // 112 px of the width.
    val rowHeight = with(density) { 56.dp.roundToPx() }
    val deleteWidth = with(density) { 56.dp.toPx() }
    Layout(
        content = {},
        modifier = Modifier
            .drawBehind {
                drawIntoCanvas {
                    // ascent is negative, so a baseline at -ascent puts the title's top at the
                    // row's top.
                    it.nativeCanvas.drawText(data.title, 0f, -paint.ascent(), paint)
                    it.nativeCanvas.drawText(data.value.orEmpty(), 0f, size.height - paint.descent(), paint)
                    if (data.value != null) it.nativeCanvas.drawText("✕", size.width - deleteWidth / 2, size.height / 2, paint)
                }
            }
            .pointerInput(data) {
                awaitPointerEventScope {
                    while (true) {
                        val event = awaitPointerEvent()
                        // Only releases count, so one tap fires one callback. Presses and moves
                        // are skipped, and a release after a drag still counts.
                        if (event.type != PointerEventType.Release) continue
                        val x = event.changes.first().position.x
                        // Order matters: a read-only field reports onNotEditable even over the
                        // delete spot. Worked example, a filled 400 px row with a 112 px spot: a
                        // release at x = 350 deletes, and one at x = 200 requests an update.
                        when {
                            !data.isEditable -> onNotEditable()
                            data.value != null && x >= size.width - deleteWidth -> onDelete(data)
                            data.value == null -> onSelectFile(data)
                            else -> onRequestUpdate(data)
                        }
                    }
                }
            },
    ) { _, constraints ->
        layout(constraints.maxWidth, constraints.constrainHeight(rowHeight)) {}
    }
}
