/*
 * Supplies a Coloring through a static composition local: composables read LocalColoring.current
 * and get Coloring.DEFAULT outside AppTheme. A change of coloring recomposes the whole content,
 * not only the composables that read it.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import app.ui.theme.Coloring

/** The coloring that composables inside [AppTheme] paint with. */
val LocalColoring = staticCompositionLocalOf { Coloring.DEFAULT }

/**
 * The app's Compose theme: hands [coloring] down to the composed [content].
 */
@Composable
fun AppTheme(coloring: Coloring, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalColoring provides coloring, content = content)
}
