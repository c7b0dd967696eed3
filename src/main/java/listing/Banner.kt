/*
 * loadImage shows the default placeholder when imageUrl is null or fails.
 */
package listing

/** A banner image shown as a row of a list. */
interface Banner {
    val imageUrl: String?
}
