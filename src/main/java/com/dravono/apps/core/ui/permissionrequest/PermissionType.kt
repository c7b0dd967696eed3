/*
 * Runtime permissions the app can request; the enum holds only notification posting.
 */
package com.dravono.apps.core.ui.permissionrequest

/**
 * The runtime permissions the app asks for.
 */
enum class PermissionType {
    POST_NOTIFICATION
}
