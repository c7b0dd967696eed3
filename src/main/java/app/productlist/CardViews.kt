package app.productlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dravono.apps.core.ui.utils.SparkButton

/** The views a product card binds, whichever card layout holds them. */
data class CardViews(
    val root: View,
    val image: ImageView,
    val title: TextView,
    val subtitle: TextView,
    val sparkButton: SparkButton,
    val divider: View?,
)
