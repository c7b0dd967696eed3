package app.productlist

/** A row of a product list: a shimmer placeholder, a product or a section header. */
sealed class ListEntry {
    object Placeholder : ListEntry()
    data class Product(val product: ProductListItem) : ListEntry()
    data class Header(val title: String) : ListEntry()
}
