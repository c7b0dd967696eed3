/*
 * AdItem implements this, so AdViewHolder can bind an agenda ad row.
 */
package sections

/** An ad shown as a row of a section list. */
interface AdContent {
    val adId: String
    val imageUrl: String?
}
