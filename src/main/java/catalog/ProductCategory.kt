package catalog

/** A product category card: name, image and its colour (ARGB). */
data class ProductCategory(val name: String, val imageUrl: String?, val color: Int)
