/*
 * Builds the optional info section from an HTML description plus the fields produced by
 * CustomFieldsWithoutSectionGenerator, and returns null when both are empty.
 */
package bu

import com.dravono.apps.core.common.parseHtml
import com.dravono.apps.feature.sessions.details.InfoSection
import gn.CustomFieldsWithoutSectionGenerator
import holder.ValueHolder
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import ml.CustomField

class InfoSectionGenerator @Inject constructor(
    private val customFieldsWithoutSectionGenerator: CustomFieldsWithoutSectionGenerator,
) {

    fun buildSection(
        htmlDescription: String?,
        fields: List<CustomField>
    ): InfoSection? {

        // The fields are generated before the emptiness check because an empty description alone
        // does not hide the section when fields exist.
        val infoFields =
            customFieldsWithoutSectionGenerator.generate(fields)

        // With a null or empty description and at least one field, the section is still built and
        // parseHtml receives that null or empty string.
        return if (htmlDescription?.isNotEmpty() == true || infoFields.isNotEmpty()) {
            InfoSection(
                htmlDescription = htmlDescription.parseHtml(),
                customFieldsWithoutSection = ValueHolder(null, infoFields.toImmutableList())
            )
        } else {
            null
        }
    }

}
