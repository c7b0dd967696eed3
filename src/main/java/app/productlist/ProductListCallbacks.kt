/*
 * Each call passes the ProductListItem of the tapped row.
 */
package app.productlist

/** What the product holders report to their adapter. */
interface ProductListCallbacks {
    fun onProductClicked(product: ProductListItem)
    fun onBookmarkClicked(product: ProductListItem)
}
