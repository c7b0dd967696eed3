/*
 * Section item pairing an optional HTML description with custom fields held outside any section.
 */
package com.dravono.apps.feature.sessions.details

import customfields.CustomFieldItem
import holder.ValueHolder

data class InfoSection(val htmlDescription: String?, val customFieldsWithoutSection: ValueHolder<CustomFieldItem>) : ClassNamedItem()
