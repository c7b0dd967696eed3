/*
 * Empty default bodies for the two touch callbacks leave only onProgressChanged to implement.
 */
package bq

import android.widget.SeekBar

/** A seek bar listener where only progress changes need a body. */
interface SeekBarListener : SeekBar.OnSeekBarChangeListener {
    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
