package app.productlist

/**
 * Actions a product list forwards to its host.
 */
interface ProductActionListener {
    /** Called when the user taps the bookmark button on a product. */
    fun onBookmarkToggled(product: ProductListItem)

    /**
     * Opens a product detail view for the given [product].
     *
     * @param allProducts All products currently listed.
     * @param index Position of [product] within [allProducts].
     * @param type How the product was surfaced.
     */
    fun openProductDetail(
        product: ProductListItem,
        allProducts: List<ProductListItem>,
        index: Int,
        type: HighlightType,
    )
}
