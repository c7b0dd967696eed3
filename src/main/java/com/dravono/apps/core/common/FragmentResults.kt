package com.dravono.apps.core.common

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Whether the fragment's activity is being recreated for a configuration change. */
fun Fragment.isConfigurationChanging(): Boolean = activity?.isChangingConfigurations == true

/** The value [getter] reads under [key]; throws when there is none. */
fun <T> Bundle.requireResult(key: String, getter: Bundle.(String) -> T?): T =
    getter(key) ?: throw IllegalArgumentException("Missing required value \"$key\"")
