/*
 * Plain data for the form cards. Each kind of form implements FormItem, so shared header code can
 * read the title, times and state without knowing the kind. Each kind carries its own content:
 * options for checkbox and radio forms, and result rows for the nested-list form.
 */
package formitems

import java.time.ZonedDateTime

/** When a form closes; null when it stays open. */
data class FormTiming(val endTime: ZonedDateTime?)

/** The header every form card shows: title, times, and whether it is loading or closed. */
interface FormItem {
    val title: String
    /**
     * Nullable, unlike fallbackStartTime, which every form must supply.
     */
    val startTime: ZonedDateTime?
    val fallbackStartTime: ZonedDateTime
    val isLoading: Boolean
    /**
     * isLoading and isClosed default to false in every kind.
     */
    val isClosed: Boolean
    /**
     * Every kind defaults timing to FormTiming(null). RelativeTimeFormatter writes an end text
     * only when endTime is after now, so such a form never reads as ending.
     */
    val timing: FormTiming
}

/** One answer of a choice form. */
data class OptionItem(val label: String, val isChecked: Boolean)

/** A multiple-choice form. */
data class CheckboxFormItem(
    override val title: String,
    override val startTime: ZonedDateTime?,
    override val fallbackStartTime: ZonedDateTime,
    val options: List<OptionItem>,
    override val isLoading: Boolean = false,
    override val isClosed: Boolean = false,
    override val timing: FormTiming = FormTiming(null),
) : FormItem

/** A single-choice form. */
data class RadioFormItem(
    override val title: String,
    override val startTime: ZonedDateTime?,
    override val fallbackStartTime: ZonedDateTime,
    val options: List<OptionItem>,
    override val isLoading: Boolean = false,
    override val isClosed: Boolean = false,
    override val timing: FormTiming = FormTiming(null),
) : FormItem

/** A form whose rows (the results so far) are a nested list. */
data class RecyclerFormItem(
    override val title: String,
    override val startTime: ZonedDateTime?,
    override val fallbackStartTime: ZonedDateTime,
    val items: List<ProgressFormItem>,
    override val isLoading: Boolean = false,
    override val isClosed: Boolean = false,
    override val timing: FormTiming = FormTiming(null),
) : FormItem

/** A result row: the answer, its share in percent (null when unknown) and whether it is the valid one. */
data class ProgressFormItem(
    val text: String,
    val percentage: Int?,
    val isTinted: Boolean,
    val isValid: Boolean,
)
