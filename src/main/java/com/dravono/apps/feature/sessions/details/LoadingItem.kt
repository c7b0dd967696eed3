/*
 * Single shared ClassNamedItem with no properties, so every reference is the same instance.
 */
package com.dravono.apps.feature.sessions.details

object LoadingItem : ClassNamedItem()
