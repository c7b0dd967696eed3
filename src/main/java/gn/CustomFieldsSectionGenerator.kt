/*
 * Drops fields with a null, empty or blank section and groups the rest by exact section text, in
 * order of first appearance. Each group keeps its field order, so sections A, B, A give A with two
 * fields, then B.
 */
package gn

import customfields.CustomFieldItem
import holder.ValueHolder
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import ml.CustomField

/** One titled group per custom-field section, in the order the sections first appear. */
class CustomFieldsSectionGenerator @Inject constructor() {
    fun buildCustomFields(fields: List<CustomField>): List<ValueHolder<CustomFieldItem>> =
        fields.filter { !it.section.isNullOrBlank() }
            .groupBy { it.section }
            .map { (section, items) -> ValueHolder(section, items.map { CustomFieldItem(it.name, it.value) }.toImmutableList()) }
}
