package com.dravono.apps.feature.sessions.details

import com.dravono.apps.core.ui.base.IdentifiableItem

/**
 * Item with Id based on its class name
 */
internal sealed class ClassNamedItem : IdentifiableItem {
    /**
     * The id is the runtime subclass name, so every instance of one subclass has the same id.
     */
    override fun getId(): String = javaClass.name
}
