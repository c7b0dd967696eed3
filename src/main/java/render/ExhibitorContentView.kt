/*
 * Builds everything once at construction: it inflates the layout, binds the children, and wraps
 * them in a renderer that callers use to fill them.
 */
package render

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.ExhibitorContentBinding
import com.dravono.apps.R

/** The exhibitor block of a card or row: logo, name, company, type and a bookmark button. */
class ExhibitorContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    val binding: ExhibitorContentBinding
    val renderer: ExhibitorDataRenderer

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.exhibitor_content, this)
        // Bind runs after inflate because it looks up the children that inflate has just added to
        // this view.
        binding = ExhibitorContentBinding.bind(this)
        renderer = ExhibitorDataRenderer(binding.logo, binding.name, binding.company, binding.type)
    }
}
