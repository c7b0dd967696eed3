/*
 * A sealed interface, so a when over rows must handle every kind or have an else. Rows that carry
 * no data are objects, with one shared instance each.
 */
package com.dravono.apps.feature.items.list

import app.productlist.ProductListItem
import catalog.ProductCategory
import listing.Banner

/** A row of the item (store) list. */
sealed interface ListItem

data class ProductItem(val product: ProductListItem) : ListItem

/** The loading row at the end of the list. */
object LoadingItem : ListItem

/** A product-shaped placeholder shown before the first page arrives. */
object PlaceholderItem : ListItem

/**
 * Also a listing Banner, with imageUrl overriding that interface's property, so a banner row can
 * be passed wherever a Banner is expected.
 */
data class BannerItem(override val imageUrl: String?) : ListItem, Banner

data class CategoryItem(val categories: List<ProductCategory>) : ListItem

/** The recommended products, with a "see all" button when there are more. */
data class ProductSection(val products: List<ProductListItem>, val showSeeAll: Boolean) : ListItem
