/*
 * Holds a fragment value whose life follows the fragment's views. Each time the fragment gets a
 * new view lifecycle, an observer is added to it. When that view is destroyed, the observer hands
 * the held value to onCleared and drops it. autoCleared and viewBinding build the same delegate.
 */
package com.dravono.apps.core.ui.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment property that lives as long as the fragment's view: it is dropped when the view is
 * destroyed, after [onCleared] gets the dropped value. Reading it outside the view's life throws.
 */
class AutoClearedValue<T : Any>(
    private val fragment: Fragment,
    private val onCleared: (T) -> Unit,
) : ReadWriteProperty<Fragment, T> {

    private var value: T? = null

    init {
        // Observed with the fragment as owner, so this runs for every view the fragment creates; a
        // null owner is skipped.
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { owner ->
            owner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    value?.let(onCleared)
                    value = null
                }
            })
        }
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        value ?: throw IllegalStateException("${property.name} is read outside the view's life")

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.value = value
    }
}

fun <T : Any> Fragment.autoCleared(onCleared: (T) -> Unit = {}): AutoClearedValue<T> =
    AutoClearedValue(this, onCleared)

/** The view binding of a fragment, as [autoCleared]. */
fun <T : Any> Fragment.viewBinding(onCleared: (T) -> Unit = {}): AutoClearedValue<T> =
    AutoClearedValue(this, onCleared)
