/*
 * Groups four RxJava schedulers so callers can receive them as one value.
 */
package app.text

import io.reactivex.rxjava3.core.Scheduler

data class SchedulerProvider(
    val ioScheduler: Scheduler,
    val mainScheduler: Scheduler,
    val databaseScheduler: Scheduler,
    val computationScheduler: Scheduler
)
