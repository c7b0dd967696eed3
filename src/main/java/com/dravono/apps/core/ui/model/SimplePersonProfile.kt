/*
 * Minimal person fields a row needs, implemented by PersonItemModel.
 */
package com.dravono.apps.core.ui.model

/** What a person row shows of anyone listed: the name, the role and the photo. */
interface SimplePersonProfile {
    val name: String
    val role: String?
    val imageUrl: String?
}
