package com.dravono.apps.core.ui.base

import io.reactivex.rxjava3.core.Scheduler

/**
 * What every [BaseViewModel] is given besides its own dependencies.
 */
class BaseDependencies(
    val backgroundScheduler: Scheduler
)
