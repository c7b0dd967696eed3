/*
 * Writes exhibitor data into four views it is given and never inflates. bindExhibitor fills them,
 * applyColoring tints the name and the type, and hideType can hide the type.
 */
package render

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import imageloading.loadImage
import app.ui.theme.Coloring

/** Fills the shared exhibitor content views (logo, name, company and type) of a row or card. */
class ExhibitorDataRenderer(
    private val logo: ImageView,
    private val name: TextView,
    private val company: TextView,
    private val type: TextView,
) {
    fun bindExhibitor(name: String, logo: String?, company: String?, category: String?) {
        this.name.text = name
        this.logo.loadImage(logo)
        this.company.text = company
        this.company.isGone = company.isNullOrEmpty()
        type.text = category
        type.isVisible = !category.isNullOrEmpty()
    }

    fun applyColoring(coloring: Coloring) {
        name.setTextColor(coloring.textColor)
        type.setTextColor(coloring.accentColor)
    }

    /**
     * Call after bindExhibitor, because that method shows the type again whenever the category is
     * non-empty.
     */
    fun hideType() {
        type.isGone = true
    }
}
