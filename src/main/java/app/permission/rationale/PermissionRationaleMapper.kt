/*
 * Maps a permission type to the title and body text that explain why the permission is asked. Both
 * strings are resolved through the injected string provider each time the method is called.
 */
package app.permission.rationale

import com.dravono.apps.core.common.StringResourceProvider
import com.dravono.apps.core.ui.permissionrequest.PermissionType
import rationale.PermissionRationale
import app.resources.AppStrings

class PermissionRationaleMapper(private val stringResourceProvider: StringResourceProvider) {
    fun rationaleFor(permissionType: PermissionType): PermissionRationale {
        // This when is the return expression, so it must be exhaustive: adding a PermissionType
        // value requires a branch here.
        return when (permissionType) {
            PermissionType.POST_NOTIFICATION -> {
                val title = stringResourceProvider.getString(AppStrings.notificationRationaleTitle)
                val text = stringResourceProvider.getString(AppStrings.notificationRationaleText)
                PermissionRationale(title, text)
            }
        }
    }
}
