package com.dravono.apps.feature.sessions.details

import com.dravono.apps.core.ui.base.IdentifiableItem

/**
 * Item with Id based on its class name
 */
sealed class ClassNamedItem : IdentifiableItem {
    /**
     * The id is the runtime subclass name, so every instance of one subclass has the same id.
     */
    override val id: String get() = javaClass.name
}
