/*
 * Stores whether the program hint has already been shown in private SharedPreferences; it reads
 * false until it is set.
 */
package com.dravono.apps.core.data

import android.content.Context
import javax.inject.Inject

/** The app's stored preferences. */
class PreferencesManager @Inject constructor(context: Context) {
    private val prefs = context.getSharedPreferences("dravono_prefs", Context.MODE_PRIVATE)

    /**
     * apply() writes to disk asynchronously, but a read made right afterwards already sees the new
     * value in memory.
     */
    fun setAlreadyLaunchedProgramHint(value: Boolean) = prefs.edit().putBoolean(KEY_PROGRAM_HINT, value).apply()

    fun getAlreadyLaunchedProgramHint(): Boolean = prefs.getBoolean(KEY_PROGRAM_HINT, false)

    private companion object {
        const val KEY_PROGRAM_HINT = "already_launched_program_hint"
    }
}
