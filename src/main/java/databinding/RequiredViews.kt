@file:JvmName("RequiredViews")

package databinding

import android.view.View

/**
 * View [id] of [root], found as findViewById finds it: some layouts give the root itself the id
 * a binding looks up. A missing one throws as the generated bindings do, naming its id.
 */
fun <T : View> requireView(root: View, id: Int): T = root.findViewById<T>(id)
    ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
