package rationale

/**
 * What the app tells the user before asking for a permission.
 */
data class PermissionRationale(
    val title: String,
    val text: String
)
