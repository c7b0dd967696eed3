/*
 * Lazy view-binding delegate for activities: the first read inflates the binding, caches it and
 * sets its root as the content view. Later reads return the cached binding.
 */
package com.dravono.apps.core.ui.base

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * An activity's view binding: inflated on first access, which also makes its root the activity's
 * content view.
 */
class FormViews<T : ViewBinding>(
    private val activity: Activity,
    private val inflate: (LayoutInflater) -> T
) : ReadOnlyProperty<Any?, T> {

    private var binding: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        binding ?: inflate(activity.layoutInflater).also {
            binding = it
            activity.setContentView(it.root)
        }
}
