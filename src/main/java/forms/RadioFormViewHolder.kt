/*
 * Shows a radio form in the shared form card, where picking an option submits at once and no
 * button is involved. Each bind rebuilds every radio button and gives it its option index as its
 * view id. The group's listener maps the checked id back to that index and sends a copy of the
 * item with the option checked to onSubmitForm.
 */
package forms

import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import colors.ColorBlender
import com.dravono.apps.core.ui.utils.context
import com.dravono.apps.core.ui.utils.getColorCompat
import com.dravono.apps.core.ui.utils.inflate
import com.dravono.apps.core.ui.utils.layoutInflater
import databinding.RadioFormBinding
import formitems.OptionItem
import formitems.RadioFormItem
import formresources.ColorResources
import formresources.LayoutResources
import app.ui.adapter.BaseViewHolder
import app.ui.theme.Coloring

class RadioFormViewHolder private constructor(
    private val formViews: FormViews,
    binding: RadioFormBinding,
    private val onSubmitForm: (RadioFormItem) -> Unit,
) : BaseViewHolder<RadioFormItem>(formViews.root) {

    private val disabledColor = this.context().getColorCompat(ColorResources.optionBackground)
    private val radioGroup: RadioGroup = binding.radioGroup
    private val formBinder = FormItemBinder(dateFormatter)

    /**
     * checkedId is the button id, which addRadioButton set to the option index.
     */
    private fun onRadioChecked(item: RadioFormItem, radioGroup: RadioGroup, checkedId: Int) {
        selectOption(item, position = checkedId)
    }

    /**
     * Only the chosen option is set checked. The others are passed on unchanged and keep whatever
     * isChecked they already had.
     */
    private fun selectOption(item: RadioFormItem, position: Int) {
        val options = item.options.mapIndexed { index, option ->
            if (index == position) {
                option.copy(isChecked = true)
            } else {
                option
            }
        }
        onSubmitForm(
            item.copy(options = options)
        )
    }

    private fun addRadioButton(option: OptionItem, position: Int, coloring: Coloring) {
        // Always a fresh inflate, since bind removes every button before adding them again.
        val radioButton: RadioButton = radioGroup.inflate(LayoutResources.radioOption) as RadioButton
        radioButton.text = option.label
        // The option's position doubles as the button id, so the checked id maps back to the option
        radioButton.id = position

        // The empty last set matches any state and acts as the fallback, so it must stay last.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked, android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf()
        )

        radioButton.backgroundTintList = ColorStateList(states, intArrayOf(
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
            disabledColor
        ))

        // Pressed unchecked buttons also take the accent; only the fallback state uses the text
        // color.
        radioButton.buttonTintList = ColorStateList(states, intArrayOf(
            coloring.accentColor,
            coloring.accentColor,
            coloring.accentColor,
            radioButton.currentTextColor
        ))

        radioGroup.addView(radioButton)
    }

    override fun bind(item: RadioFormItem, coloring: Coloring) {
        super.bind(item, coloring)
        formBinder.bind(formViews, item, coloring, bindingAdapterPosition)

        // The listener is detached first so that removing buttons and clearing the check cannot
        // trigger a submit.
        radioGroup.setOnCheckedChangeListener(null)
        radioGroup.removeAllViews()
        item.options.forEachIndexed { index, option: OptionItem ->
            addRadioButton(option, index, coloring)
        }
        // Resets the group's remembered checked id, so every rebuilt button starts unchecked;
        // option.isChecked is not applied to the buttons.
        radioGroup.clearCheck()
        // The lambda captures this bind's item, so a selection copies the current options.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            onRadioChecked(item, group, checkedId)
        }
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            onSubmitForm: (RadioFormItem) -> Unit,
        ): RadioFormViewHolder {
            val formViews = FormViewsFactory.createFormViews(parent)
            val binding = RadioFormBinding.inflate(
                parent.layoutInflater(),
                formViews.container,
                true
            )

            return RadioFormViewHolder(
                formViews,
                binding,
                onSubmitForm
            )
        }
    }
}
