/*
 * Shared helpers for the list tests: show an adapter in a laid-out RecyclerView and read back the
 * holders it created. relayout must run after any adapter change that should reach the views,
 * because the main looper only runs work when a test drives it.
 */
package lists

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Shows [adapter] in a RecyclerView of a started activity and lays it out. */
fun showList(adapter: RecyclerView.Adapter<*>, layout: (AppCompatActivity) -> RecyclerView.LayoutManager = { LinearLayoutManager(it) }): RecyclerView {
    // A new activity per call, so lists from earlier calls stay on their own screens.
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    val list = RecyclerView(activity).apply { layoutManager = layout(activity); this.adapter = adapter }
    activity.setContentView(list)
    relayout(list)
    return list
}

fun relayout(list: RecyclerView) {
    // Runs pending adapter updates before measuring.
    shadowOf(Looper.getMainLooper()).idle()
    // An exact 6000 pixel height, so every row of these short lists is laid out and has a holder.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 6000)
    // Runs work posted during layout.
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Holders in the child order of the laid-out views.
 */
fun RecyclerView.holders(): List<RecyclerView.ViewHolder> = (0 until childCount).map { getChildViewHolder(getChildAt(it)) }

/**
 * Throws a NullPointerException if the position has no laid-out holder.
 */
fun RecyclerView.holderAt(position: Int): RecyclerView.ViewHolder = findViewHolderForAdapterPosition(position)!!
