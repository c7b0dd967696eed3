/*
 * Shows a progress row with a text, a percentage label, a bar level, an optional accent tint and a
 * valid icon. Unlike the other form holders, it uses no shared form card.
 */
package forms

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import colors.ColorBlender
import com.dravono.apps.core.ui.utils.layoutInflater
import com.dravono.apps.core.ui.utils.toColorStateList
import databinding.ProgressFormBinding
import formitems.ProgressFormItem
import app.ui.adapter.BaseViewHolder
import app.ui.theme.Coloring

class ProgressFormViewHolder private constructor(
    binding: ProgressFormBinding,
) : BaseViewHolder<ProgressFormItem>(binding.root) {

    private val progressBar: ProgressBar = binding.progress
    private val textView: TextView = binding.text
    private val percentageView: TextView = binding.percentage
    private val validIconView: ImageView = binding.validIcon

    /**
     * Mixes the color with white at a weight of 0.5, giving a lighter tint for the bar.
     */
    private fun blendWithWhite(color: Int): Int {
        return ColorBlender.blend(
            color,
            Color.WHITE,
            0.5f
        )
    }

    @SuppressLint("SetTextI18n")
    override fun bind(item: ProgressFormItem, coloring: Coloring) {
        super.bind(item, coloring)

        textView.text = item.text
        // A null percentage produces "null%" here, but the label is hidden below in that case.
        percentageView.text = "${item.percentage}%"
        // With no percentage, the bar is drawn full at 100.
        progressBar.progress = item.percentage ?: 100

        // A null tint clears the tint left on a reused holder by an earlier tinted item.
        val progressBarTint = if (item.isTinted) blendWithWhite(coloring.accentColor) else null

        ((progressBar.progressDrawable as? LayerDrawable)?.getDrawable(1))
            ?.setTintList(
                progressBarTint?.toColorStateList()
            )

        // Both visibilities are set on every bind because holders are recycled between items.
        validIconView.visibility = if (item.isValid) View.VISIBLE else View.GONE
        percentageView.visibility = if (item.percentage == null) View.GONE else View.VISIBLE
    }


    companion object {
        fun create(
            parent: ViewGroup,
        ): ProgressFormViewHolder {
            val binding = ProgressFormBinding.inflate(
                parent.layoutInflater(),
                parent,
                false
            )

            return ProgressFormViewHolder(binding)
        }
    }
}
