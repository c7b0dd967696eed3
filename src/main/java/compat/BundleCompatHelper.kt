/*
 * From API 33 it uses Bundle's typed getters. Below that it uses the deprecated untyped getters
 * and checks the class itself. For example, a key holding a String requested as a Date gives null
 * on the older path instead of a ClassCastException.
 */
package compat

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Typed bundle getters that work before and after API 33.
 */
object BundleCompatHelper {

    fun <T : Parcelable> getParcelableCompat(bundle: Bundle, key: String, clazz: Class<T>): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(key, clazz)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>(key)?.let { if (clazz.isInstance(it)) clazz.cast(it) else null }
        }

    fun <T : Serializable> getSerializableCompat(bundle: Bundle, key: String, clazz: Class<T>): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(key, clazz)
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable(key)?.let { if (clazz.isInstance(it)) clazz.cast(it) else null }
        }
}
