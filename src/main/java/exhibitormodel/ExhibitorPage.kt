package exhibitormodel

import banner.PageBanner
import com.dravono.apps.core.data.model.PageItems
import com.dravono.backend.ExhibitorDto
import filtermodel.EventFilter
import filtermodel.FilterSelection
import layout.LayoutType

/** How a list view orders its exhibitors. */
enum class ExhibitorSortType { NAME, CUSTOM }

/** The request for a page of a list view's exhibitors. */
data class ExhibitorPageRequest(
    val viewId: String,
    val pageSize: Int,
    val query: String?,
    val filters: List<FilterSelection>,
    /** The cursor of the page before; null asks for the first page. */
    val cursor: String? = null,
)

/** A page of a list view's exhibitors, with the view's layout, filters, banners and order. */
data class ExhibitorPage(
    val layout: LayoutType,
    val filters: List<EventFilter>,
    val cursor: String?,
    val banner: List<PageBanner>,
    val sortType: ExhibitorSortType,
    val items: PageItems<ExhibitorDto>,
)

/** A change of an exhibitor's bookmark, told to every list showing it. */
data class BookmarkState(val id: String)
