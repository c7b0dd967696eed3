/*
 * Writes the time left until a start once, as zero-padded hours and minutes. The text stays fixed
 * until setCountDown runs again.
 */
package countdown

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.time.Duration
import java.time.ZonedDateTime

/** Shows the time left until a start, as hours and minutes, from when it is set. */
class CountdownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setCountDown(startsAt: ZonedDateTime) {
        // A start already in the past clamps to zero and shows "00:00".
        val left = Duration.between(ZonedDateTime.now(), startsAt).coerceAtLeast(Duration.ZERO)
        // With 90 minutes left, toHours gives 1 and toMinutes gives 90 % 60 = 30, so the text is
        // "01:30". Hours are not wrapped, so 125 hours shows "125:00".
        text = String.format("%02d:%02d", left.toHours(), left.toMinutes() % 60)
    }
}
