package app.productlist

/**
 * Kind of listing a product detail is opened from.
 */
enum class HighlightType {
    /**
     * ProductAdapter passes this for every product tap.
     */
    NORMAL,

    RECOMMENDED
}
