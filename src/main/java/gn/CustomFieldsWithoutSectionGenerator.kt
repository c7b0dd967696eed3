/*
 * Keeps only the fields whose section is null, empty or blank, the ones the section generator
 * drops.
 */
package gn

import customfields.CustomFieldItem
import javax.inject.Inject
import ml.CustomField

/** The custom fields that belong to no section, in their order. */
class CustomFieldsWithoutSectionGenerator @Inject constructor() {
    fun generate(fields: List<CustomField>): List<CustomFieldItem> =
        fields.filter { it.section.isNullOrBlank() }.map { CustomFieldItem(it.name, it.value) }
}
