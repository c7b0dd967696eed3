/*
 * Shows a FilterList's tree as a flat list of indented checkbox rows inside the filter row. Each
 * bind stores the coloring and replaces both row callbacks so they act on the list now bound, then
 * rebuilds the rows with FilterTreeMapper from the tree and the open node ids. Opening or closing
 * a node changes only expandedIds, which the holder keeps across binds, and redraws rows locally.
 * Checking a node builds a new FilterList with its whole subtree set and hands it to the
 * FilterAdapter. TreeRow lays out the arrow and the checkbox side by side after the indent.
 */
package ui.filter.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapter.BaseAdapter
import app.ui.adapter.BaseViewHolder
import app.ui.binding.ComposeViewBinding
import app.ui.binding.FilterGroupBinding
import app.ui.theme.Coloring
import com.dravono.apps.R
import com.dravono.apps.core.ui.utils.ViewUtils
import components.LabeledCheckbox
import filters.FilterExpandState
import filters.FilterList
import theme.AppTheme

/**
 * Row of a tree filter: the visible nodes of its tree (FilterTreeMapper's rows) as checkbox rows,
 * indented by level; a node with children opens and closes from its arrow.
 */
class ListFilterViewHolder(
  binding: FilterGroupBinding,
  parentAdapter: FilterAdapter
) : FilterViewHolder<FilterList>(binding, parentAdapter) {

  private val filterAdapter = parentAdapter
  private val treeMapper = FilterTreeMapper()
  private val rowsAdapter = TreeRowsAdapter()
  /** Ids of the opened nodes; the root's own id is always added so the top level shows. */
  private val expandedIds = HashSet<String>()

  init {
    with (filterRecyclerView) {
      layoutManager = LinearLayoutManager(ViewUtils.context(this@ListFilterViewHolder))
      adapter = rowsAdapter
    }
  }

  override fun bind(item: FilterList, coloring: Coloring) {
    super.bind(item, coloring)
    rowsAdapter.coloring = coloring
    rowsAdapter.onCheckedChange = { row, checked -> filterAdapter.dispatchFilterChanged(withChecked(item, row.id, checked)) }
    // remove returns false when the id was not open, so this one line flips membership. With {a}
    // open, toggling a gives {} and toggling b gives {a, b}. Nothing is dispatched to the
    // FilterAdapter for an expand.
    rowsAdapter.onExpandToggle = { row ->
      if (!expandedIds.remove(row.id)) expandedIds.add(row.id)
      showRows(item)
    }
    showRows(item)
  }

  private fun showRows(item: FilterList) {
    // The plus builds a new set each call. The top level therefore always shows, whatever
    // expandedIds holds, and the root id is never stored in it.
    rowsAdapter.updateItems(treeMapper.buildItems(item.values, expandedIds + item.values.root.value.id))
  }

  /** The filter with node [id] and everything under it checked or unchecked. */
  private fun withChecked(item: FilterList, id: String, checked: Boolean): FilterList {
    // The walk starts at the node itself and goes up through its parents, so a node is picked when
    // it is id or lies under it. The root is left out so it is never changed. With root > g > h,
    // id g picks g and h.
    val ids = item.values.filterNodes { node ->
      generateSequence(node) { it.parent }.any { it.value.id == id } && !node.isRoot
    }.map { it.value.id }.toSet()
    return item.copy(values = item.values.map { if (it.id in ids) it.copy(checked = checked) else it })
  }

  private class TreeRowsAdapter : BaseAdapter<FilterTreeItem, TreeRowsAdapter.RowHolder>() {

    var onCheckedChange: ((FilterTreeItem, Boolean) -> Unit)? = null
    var onExpandToggle: ((FilterTreeItem) -> Unit)? = null

    override fun areItemsTheSame(oldItem: FilterTreeItem, newItem: FilterTreeItem) = oldItem.id == newItem.id

    inner class RowHolder(binding: ComposeViewBinding) : BaseViewHolder<FilterTreeItem>(binding.root) {
      private val composeView = binding.composeView

      override fun bind(item: FilterTreeItem, coloring: Coloring) {
        super.bind(item, coloring)
        // Level 1 sits flush and each deeper level adds 24dp, so level 3 gets 48dp in pixels.
        // Levels below 1 clamp to no indent.
        val indent = ViewUtils.dpToPx(composeView.context, 24f) * (item.level - 1).coerceAtLeast(0)
        composeView.setContent {
          AppTheme(coloring = coloring) {
            TreeRow(item, indent, { onExpandToggle?.invoke(item) }, { onCheckedChange?.invoke(item, it) })
          }
        }
      }
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
      holder.bind(items[position], coloring)
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RowHolder =
      RowHolder(ComposeViewBinding.inflate(ViewUtils.layoutInflater(parent), parent, false))
  }
}

/** One tree node: its arrow when it has children, then its checkbox with the summary of a closed node. */
@Composable
private fun TreeRow(row: FilterTreeItem, indent: Int, onExpandToggle: () -> Unit, onCheckedChange: (Boolean) -> Unit) {
  val title = row.selectedTitles?.let { "${row.title} ($it)" } ?: row.title
  Layout(content = {
    if (row.expandState != FilterExpandState.NOT_EXPANDABLE) {
      AndroidView(factory = { ImageView(it).apply { setImageResource(R.drawable.filter_arrow) } }, update = { arrow ->
        arrow.rotationX = if (row.expandState == FilterExpandState.EXPANDED) 180F else 0F
        arrow.setOnClickListener { onExpandToggle() }
      })
    }
    LabeledCheckbox(title, row.isChecked == CheckState.CHECKED, onCheckedChange)
  }) { measurables, constraints ->
    var x = indent
    // Each child may use only the width left after the indent and the children before it, never
    // below zero, so the checkbox narrows instead of running past the row.
    val placeables = measurables.map { child ->
      child.measure(constraints.copy(minWidth = 0, maxWidth = (constraints.maxWidth - x).coerceAtLeast(0)))
        .also { x += it.width }
    }
    // The row is as tall as its tallest child, or 0 with none, and each child is centred
    // vertically in that height.
    val height = placeables.maxOfOrNull { it.height } ?: 0
    layout(constraints.maxWidth, height) {
      var left = indent
      placeables.forEach {
        it.place(left, (height - it.height) / 2)
        left += it.width
      }
    }
  }
}
