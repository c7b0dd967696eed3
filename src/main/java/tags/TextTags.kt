/*
 * Renders tags in a classic TextView inside Compose. The update block rebuilds the whole spannable
 * on each update, writing every tag as # plus its text plus two spaces and colouring that whole
 * run.
 */
package tags

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import com.dravono.apps.core.ui.adapter.tags.TextTagWithColorMode
import kotlinx.collections.immutable.ImmutableList
import theme.LocalColoring

/** A line of text tags, each in its own colour (the theme's accent when it has none). */
@Composable
fun TextTags(tags: ImmutableList<TextTagWithColorMode>) {
    val accent = LocalColoring.current.accentColor
    AndroidView(factory = { TextView(it) }, update = { view ->
        view.text = SpannableStringBuilder().apply {
            tags.forEach { tag ->
                val start = length
                append("#${tag.text}  ")
                // With tags a and bc, the spans cover 0..4 and 4..9.
                setSpan(ForegroundColorSpan(tag.color ?: accent), start, length, 0)
            }
        }
    })
}
