package app.prefs

/**
 * One value to move from an old preferences key to a new one, read and written as [type].
 */
data class PreferenceField(
  val type: PreferenceType,
  val oldKey: String,
  val newKey: String
)
