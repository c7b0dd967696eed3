/*
 * Draws the agenda tabs as plain Android TextViews in a HorizontalScrollView, hosted in Compose
 * through AndroidView. The factory builds the scroll view and its single LinearLayout once. Each
 * update then reconciles that row with the current arguments instead of rebuilding it: it trims
 * surplus TextViews from the end and appends new ones until there is one per tab. Going from 5
 * tabs to 3, for example, removes the last two and reuses the first three. Colours are read from
 * LocalColoring during composition.
 */
package agendatabs

import android.graphics.Typeface
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import com.dravono.apps.core.ui.utils.dpToPx
import kotlinx.collections.immutable.ImmutableList
import theme.LocalColoring

/**
 * A scrollable row of tabs, [tabLabelProvider] giving each tab's text; the selected one is drawn
 * bold in the accent colour. A tap on a tab reports its index to [onTabSelected].
 */
@Composable
fun AgendaTabRow(
    tabs: ImmutableList<AgendaTab>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
    tabLabelProvider: ImmutableList<String>,
) {
    val coloring = LocalColoring.current
    AndroidView(
        factory = { context ->
            HorizontalScrollView(context).apply {
                isHorizontalScrollBarEnabled = false
                addView(LinearLayout(context))
            }
        },
        update = { scroll ->
            val row = scroll.getChildAt(0) as LinearLayout
            while (row.childCount > tabs.size) row.removeViewAt(row.childCount - 1)
            while (row.childCount < tabs.size) {
                row.addView(TextView(scroll.context).apply {
                    gravity = Gravity.CENTER
                    val padding = context.dpToPx(TAB_PADDING_DP)
                    setPadding(padding, padding, padding, padding)
                })
            }
            tabs.indices.forEach { index ->
                val tab = row.getChildAt(index) as TextView
                val selected = index == selectedIndex
                // tabLabelProvider must hold at least one label per tab, because it is indexed by
                // tab position.
                tab.text = tabLabelProvider[index]
                tab.isSelected = selected
                tab.setTextColor(if (selected) coloring.accentColor else coloring.textColor)
                tab.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                tab.setOnClickListener { onTabSelected(index) }
            }
        },
    )
}

private const val TAB_PADDING_DP = 12f
