/*
 * Gives list items a string id for adapters to match them by.
 */
package com.dravono.apps.core.ui.base

/** A list item that a diffing adapter tells apart by its id. */
interface IdentifiableItem {
    val id: String
}
