/*
 * Calls onTick on the main thread once a second between resume and pause. After release, every
 * later resume does nothing.
 */
package countdown

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/** A once-a-second tick for a video section's clock; paused while the page is not shown. */
class CountdownTimer(private val onTick: () -> Unit) {
    private var ticks: Disposable? = null
    private var released = false

    fun resume() {
        // The null check keeps a second resume from starting a parallel interval. The first tick
        // comes one second after subscribing, not at once.
        if (released || ticks != null) return
        ticks = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe { onTick() }
    }

    fun pause() {
        ticks?.dispose()
        ticks = null
    }

    /**
     * Stops the running interval before latching released, so nothing ticks after this returns.
     */
    fun release() {
        pause()
        released = true
    }
}
