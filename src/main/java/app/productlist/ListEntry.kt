/*
 * The product list's row kinds; Header also serves HeaderViewHolder as an Item through its title.
 */
package app.productlist

import app.ui.list.HeaderViewHolder

/** A row of a product list: a shimmer placeholder, a product or a section header. */
sealed class ListEntry {
    object Placeholder : ListEntry()
    data class Product(val product: ProductListItem) : ListEntry()
    data class Header(override val title: String) : ListEntry(), HeaderViewHolder.Item
}
