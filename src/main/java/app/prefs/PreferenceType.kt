/*
 * Names the value kinds that PreferenceMigrator can copy, one per typed SharedPreferences
 * accessor.
 */
package app.prefs

enum class PreferenceType {
  STRING,
  BOOLEAN,
  INT,
  FLOAT,
  LONG
}
