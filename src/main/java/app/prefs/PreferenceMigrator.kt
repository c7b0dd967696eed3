/*
 * Copies one preference from an old SharedPreferences file into an editor for a new file. It reads
 * the old key and writes the new key using the typed accessors that match the field's
 * PreferenceType. The editor is only filled here; the caller must apply or commit it.
 */
package app.prefs

import android.content.SharedPreferences
import app.prefs.PreferenceType.*

class PreferenceMigrator {

    fun migrateField(
        oldPreferences: SharedPreferences,
        newPreferencesEditor: SharedPreferences.Editor,
        field: PreferenceField
    ) {
        when (field.type) {
            STRING -> {
                // A missing string reads as null, and putting null into the editor removes the new
                // key instead of storing a value.
                val value = oldPreferences.getString(field.oldKey, null)
                newPreferencesEditor.putString(field.newKey, value)
            }

            BOOLEAN -> {
                val value = oldPreferences.getBoolean(field.oldKey, false)
                newPreferencesEditor.putBoolean(field.newKey, value)
            }

            INT -> {
                val value = oldPreferences.getInt(field.oldKey, 0)
                newPreferencesEditor.putInt(field.newKey, value)
            }

            FLOAT -> {
                val value = oldPreferences.getFloat(field.oldKey, 0f)
                newPreferencesEditor.putFloat(field.newKey, value)
            }

            LONG -> {
                val value = oldPreferences.getLong(field.oldKey, 0L)
                newPreferencesEditor.putLong(field.newKey, value)
            }
        }
    }
}
