/*
 * Lets the platform LengthFilter make the cut, and on every edit recolours the label and counter
 * from the resulting length.
 */
package fields

import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText
import android.widget.TextView

/**
 * Keeps the text within [limit] characters (none when the limit is zero or less) and paints the
 * label and the counter in [limitColor] while the text is at the limit.
 */
class LengthFilter(
    private val limit: Int,
    private val limitColor: Int,
    private val editText: EditText,
    private val inputLabel: TextView,
    private val limitLabel: TextView,
) : InputFilter {

    /**
     * The original colour lists are saved here so they can be restored when the text drops below
     * the limit.
     */
    private val labelColors = inputLabel.textColors
    private val counterColors = limitLabel.textColors
    private val lengthFilter = InputFilter.LengthFilter(limit)

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        if (limit <= 0) return null
        val result = lengthFilter.filter(source, start, end, dest, dstart, dend)
        // The length after the edit is the current length, minus the replaced range, plus what is
        // kept. E.g. 8 characters with 2 selected and replaced by 3 gives 9. A null result means
        // the source was kept whole.
        val length = dest.length - (dend - dstart) + (result?.length ?: (end - start))
        if (length >= limit) {
            inputLabel.setTextColor(limitColor)
            limitLabel.setTextColor(limitColor)
        } else {
            inputLabel.setTextColor(labelColors)
            limitLabel.setTextColor(counterColors)
        }
        return result
    }
}
