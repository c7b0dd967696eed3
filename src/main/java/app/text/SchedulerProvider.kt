package app.text

import lz.t_2

/**
 * Groups the four schedulers so callers receive them as one value.
 */
data class SchedulerProvider(
    val ioScheduler: t_2,
    val mainScheduler: t_2,
    val databaseScheduler: t_2,
    val computationScheduler: t_2
)
