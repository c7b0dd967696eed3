/*
 * Shares a pressed flag: observeState replays the latest state to new subscribers, starting from
 * false, while observeEvents delivers only the events emitted after subscribing.
 */
package com.dravono.apps.feature.sessions.details

import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

class PressRelay {

    private val stateRelay = BehaviorRelay.createDefault(false)
    private val eventRelay = PublishRelay.create<Boolean>()

    val observeState: Observable<Boolean> get() = stateRelay
    val observeEvents: Observable<Boolean> get() = eventRelay.hide()

    fun emitEvent(pressed: Boolean) = eventRelay.accept(pressed)

    fun setState(pressed: Boolean) {
        stateRelay.accept(pressed)
    }
}
