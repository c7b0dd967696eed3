/*
 * Shows a checkbox form inside the shared form card. The factory inflates the common form views
 * and attaches the checkbox layout to their container. bind fills the shared header through
 * FormItemBinder, then reuses or inflates one checkbox per option so that child i of the group
 * always holds option i. The submit button is visible only while at least one box is checked, and
 * it animates when the user toggles a box. On submit, the checked states are read back from the
 * views by index and copied onto the item's options before the item goes to onSubmitForm.
 */
package forms

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.transition.TransitionManager
import colors.ColorBlender
import com.dravono.apps.core.ui.utils.context
import com.dravono.apps.core.ui.utils.getColorCompat
import com.dravono.apps.core.ui.utils.inflate
import com.dravono.apps.core.ui.utils.layoutInflater
import databinding.CheckboxFormBinding
import formitems.CheckboxFormItem
import formitems.OptionItem
import formresources.ColorResources
import formresources.LayoutResources
import app.ui.adapter.BaseViewHolder
import app.ui.theme.Coloring

class CheckboxFormViewHolder private constructor(
    private val formViews: FormViews,
    binding: CheckboxFormBinding,
    private val onSubmitForm: (CheckboxFormItem) -> Unit,
) : BaseViewHolder<CheckboxFormItem>(formViews.root) {

    /**
     * Read once at construction and used as the background tint of unchecked boxes.
     */
    private val disabledColor = this.context().getColorCompat(ColorResources.optionBackground)
    private val group: LinearLayout = binding.group
    private val submitButton: Button = formViews.submitButton
    private val formBinder = FormItemBinder(dateFormatter)

    private fun bindCheckbox(option: OptionItem, position: Int, coloring: Coloring) {
        // Reuses the child already at this index when it is a CheckBox, so rebinding a list of
        // equal or greater length keeps existing views. Otherwise a new box is inflated and
        // appended further down.
        val checkbox = (group.getChildAt(position) as? CheckBox) ?: (group.inflate(LayoutResources.checkboxOption) as CheckBox)
        checkbox.text = option.label
        // ColorStateList picks the first state set that matches, so checked-and-pressed must come
        // before checked or pressed alone. The last entry matches any unchecked box.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked, android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(-android.R.attr.state_checked),
        )

        // Checked boxes, pressed or not, get the accent blended with surface at 0.84. A pressed
        // but unchecked box gets 0.94, and an unchecked box gets disabledColor.
        checkbox.backgroundTintList = ColorStateList(states, intArrayOf(
            ColorBlender.blend(
                coloring.accentColor,
                this.context().getColorCompat(ColorResources.surface),
                0.84f
            ),
            ColorBlender.blend(
                coloring.accentColor,
                this.context().getColorCompat(ColorResources.surface),
                0.84f
            ),
            ColorBlender.blend(
                coloring.accentColor,
                this.context().getColorCompat(ColorResources.surface),
                0.94f
            ),
            disabledColor)
        )

        // The check mark takes the accent only while checked. In every other state it uses the
        // box's current text color.
        checkbox.buttonTintList = ColorStateList(states, intArrayOf(
            coloring.accentColor,
            coloring.accentColor,
            checkbox.currentTextColor,
            checkbox.currentTextColor
        ))
        // On a reused box the listener from the previous bind is still attached, so this
        // assignment can call onCheckboxChanged. bind settles the button afterwards without
        // animation.
        checkbox.isChecked = option.isChecked
        checkbox.setOnCheckedChangeListener(::onCheckboxChanged)
        // Only a freshly inflated box has no parent; a reused one is already in the group.
        if (checkbox.parent == null) {
            group.addView(checkbox)
        }
    }

    /**
     * The arguments are ignored: any toggle re-checks all boxes and animates the button change.
     */
    private fun onCheckboxChanged(buttonView: CompoundButton, isChecked: Boolean) {
        updateSubmitVisibility(true)
    }

    /**
     * Shows the button when any CheckBox child is checked and hides it with GONE otherwise, so the
     * card collapses.
     */
    private fun updateSubmitVisibility(runAnimation: Boolean) {
        var shouldShow = false
        for (index in 0 until group.childCount) {
            val child: View = group.getChildAt(index)
            if (child is CheckBox && child.isChecked) {
                shouldShow = true
            }
        }

        val currentlyShowing = submitButton.visibility == View.VISIBLE
        // Returning early when nothing changes avoids starting an empty transition on every
        // toggle.
        if (currentlyShowing == shouldShow) {
            return
        }

        val parent = itemView.parent as? ViewGroup
        // The transition runs only when the card is attached to a parent and animation was
        // requested; rebinds pass false.
        if (parent != null && runAnimation) {
            TransitionManager.beginDelayedTransition(parent)
        }

        submitButton.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    private fun onSubmitClicked(item: CheckboxFormItem, button: View) {
        submitSelection(item)
    }

    private fun submitSelection(item: CheckboxFormItem) {
        // Indices match item.options because bind places option i at child i and clears surplus
        // children. For example, boxes 0 and 2 checked out of three give [0, 2].
        val checkedIndices = mutableListOf<Int>()
        for (index in 0 until group.childCount) {
            val checkbox = group.getChildAt(index) as? CheckBox
            if (checkbox?.isChecked == true) {
                checkedIndices.add(index)
            }
        }

        // Each option takes the state of its checkbox, so an unchecked one is sent unchecked
        val newOptions = item.options.mapIndexed { index, option ->
            option.copy(isChecked = index in checkedIndices)
        }

        // Nothing is sent unless at least one option ends up checked.
        if (newOptions.any { it.isChecked }) {
            onSubmitForm(
                item.copy(options = newOptions)
            )
        }
    }

    override fun bind(item: CheckboxFormItem, coloring: Coloring) {
        super.bind(item, coloring)
        formBinder.bind(formViews, item, coloring, bindingAdapterPosition)

        // A longer previous list would leave stale trailing boxes, so everything is dropped and
        // re-inflated. For example, going from 4 options to 3 rebuilds all 3, while going from 2
        // to 3 reuses two and appends one.
        if (group.childCount > item.options.size) {
            group.removeAllViews()
        }

        item.options.forEachIndexed { index: Int, option: OptionItem ->
            bindCheckbox(option, index, coloring)
        }
        // No animation here, since this reflects bound state rather than a user action.
        updateSubmitVisibility(runAnimation = false)

        // Re-registered on each bind so the click submits the item from this bind, not an older
        // one.
        submitButton.setOnClickListener { view ->
            onSubmitClicked(item, view)
        }
    }

    /**
     * The checkbox layout is inflated straight into the shared container, and the shared root
     * becomes the item view.
     */
    companion object Factory {
        fun create(
            parent: ViewGroup,
            onSubmitForm: (CheckboxFormItem) -> Unit,
        ): CheckboxFormViewHolder {
            val formViews = FormViewsFactory.createFormViews(parent)
            val binding = CheckboxFormBinding.inflate(
                parent.layoutInflater(),
                formViews.container,
                true
            )

            return CheckboxFormViewHolder(
                formViews,
                binding,
                onSubmitForm
            )
        }
    }
}
