/*
 * Loads exhibitors page by page through the base filter view model and keeps the list, banner and
 * loading state in one view state. Each page response also sets the layout, the filters, the
 * next-page cursor and the banners, and mergeItems then rebuilds the whole list from exhibitor
 * ids. Bookmark toggles run as a coroutine flow, while bookmark changes from elsewhere arrive
 * through an Rx subscription opened in onStart. Both paths patch matching exhibitors in place.
 * initialize must run before anything else, because paging, analytics and banner context all read
 * what it stores.
 */
package com.dravono.apps.feature.exhibitors.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import banner.BannerAdsAnalyticsUseCase
import banner.BannerGenerator

import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.data.model.PageResponse
import com.dravono.apps.core.data.repository.ExhibitorRepository
import com.dravono.apps.core.data.PageResponseMapper
import exhibitor.list.Exhibitor
import exhibitor.list.ExhibitorConverter
import com.dravono.apps.core.ui.adapter.exhibitor.ExhibitorContextEditor
import exhibitor.list.ExhibitorListItem
import exhibitor.list.LoadingItem
import com.dravono.apps.core.ui.adapter.exhibitor.ExhibitorBookmarkPolicy
import com.dravono.apps.core.ui.adapter.vh.exhibitor.BookmarkExhibitorUseCase
import com.dravono.apps.core.ui.adapter.vh.exhibitor.ExhibitorBookmarkCommunicator
import com.dravono.apps.core.ui.base.BaseDependencies
import com.dravono.apps.core.ui.utils.ListUtils

import exhibitormodel.BookmarkState
import exhibitormodel.ExhibitorPageRequest
import exhibitormodel.ExhibitorSortType

import app.ui.filter.BaseFilterViewModel
import app.ui.filter.FilterCommunicator

import filtermodel.EventFilter
import filtermodel.FilterSelection

import layout.LayoutType

import livedata.SingleLiveEvent

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy

import timber.log.Timber

class ExhibitorsListViewModel constructor(
    baseDependencies: BaseDependencies,
    private val bookmarkUseCase: BookmarkExhibitorUseCase,
    private val bookmarkCommunicator: ExhibitorBookmarkCommunicator,
    private val exhibitorRepository: ExhibitorRepository,
    private val exhibitorConverter: ExhibitorConverter,
    private val contextEditor: ExhibitorContextEditor,
    private val listAnalytics: ExhibitorListAnalyticsUseCase,
    private val bannerGenerator: BannerGenerator,
    private val bannerAdsAnalytics: BannerAdsAnalyticsUseCase,
    private val listCreator: ExhibitorListCreator,
) : BaseFilterViewModel<ExhibitorListItem, ExhibitorsListState<ExhibitorListItem>, List<FilterSelection>>(baseDependencies) {

    /**
     * Set from the latest response and stays false until the first page arrives.
     */
    private var filtersEnabled = false
    lateinit var viewId: String
    /**
     * A null cursor requests the first page; refreshContent resets it and each response replaces
     * it.
     */
    private var pageCursor: String? = null
    /**
     * These filters are only pushed to filterCommunicator once the page stream completes, so an
     * error leaves the communicator's filters as they were.
     */
    private var loadedFilters: List<EventFilter>? = null
    /**
     * Read by mergeItems, so it takes the sort type from the most recent response.
     */
    private var sortByName = true
    private var listContext: ExhibitorListContext? = null
    /**
     * Lets saveFilters send each filter id to analytics only once for the life of this view model.
     */
    private val trackedFilterIds = mutableListOf<String>()

    /**
     * onStart reapplies this state, so each start begins with no items and whatever banner the
     * generator holds.
     */
    override fun createInitialState(): ExhibitorsListState<ExhibitorListItem> = ExhibitorsListState(
        items = emptyList(),
        banner = bannerGenerator.getBanner(),
    )

    private var gridLayout: Boolean = false

    val isGridLayout: Boolean
        get() = gridLayout

    private val mutableEvents = SingleLiveEvent<ExhibitorsListEvent>()
    val events: LiveData<ExhibitorsListEvent> = mutableEvents


    /**
     * The request is rebuilt on every access from the current viewId, pageSize, query, last filter
     * selection (empty if none) and cursor. The communicator's loading flag is turned on at
     * subscribe and off on completion or error, so filterCommunicator must already be set.
     */
    override val nextPageObservable: Observable<PageResponse<ExhibitorListItem>> get() {
        val request = ExhibitorPageRequest(
            this.viewId,
            pageSize,
            query,
            lastFilter ?: emptyList(),
            pageCursor
        )

        return exhibitorRepository.getExhibitors(eventId, request)
            .doOnSubscribe { filterCommunicator.loading.accept(true) }
            .doOnTerminate { filterCommunicator.loading.accept(false) }
            .doOnNext {
                // These fields are updated for each response before its items are mapped.
                gridLayout = it.layout == LayoutType.GRID
                loadedFilters = it.filters
                filtersEnabled = it.filters.isNotEmpty()
                pageCursor = it.cursor
                bannerGenerator.setBanners(it.banner)
            }
            .doOnComplete { loadedFilters?.let { filterCommunicator.eventFilters.accept(it) } }
            .map {
                // map runs after doOnNext for each emission, so the sort type is recorded before
                // the page is merged.
                sortByName = it.sortType == ExhibitorSortType.NAME
                PageResponseMapper.map(it.items).map { exhibitorConverter.convert(it) }
            }
    }

    override fun refreshContent(firstPage: Boolean, fromPullToRefresh: Boolean) {
        // Only a first-page refresh clears the cursor and refreshes the banner; later pages
        // continue from the stored cursor.
        if (firstPage) {
            pageCursor = null
            bannerGenerator.refreshBanner(viewId, fromPullToRefresh)
            // The banner in the view state is replaced only when the generator returns one;
            // otherwise the previous banner remains.
            bannerGenerator.getBanner()?.let { banner ->
                setViewState(viewState.copy(banner = banner))
            }
        }
    }

    override fun appendLoadingItem() {
        super.appendLoadingItem()
        val items = viewState.items.toMutableList()
        val lastItem = items.lastOrNull()
        // Placeholders are added only when the list does not already end in one, so repeated calls
        // do not stack them. For example, 20 exhibitors with a next page become 27 items, and a
        // second call leaves it at 27.
        if (lastItem !is LoadingItem) {
            val elementsToAdd = if (hasNextPage()) 7 else 1
            items.addAll(ListUtils.repeat(LoadingItem, elementsToAdd))
        }
        setViewState(ExhibitorsListState(
            items = items,
            banner = bannerGenerator.getBanner(),
            isLoading = hasNextPage(),
        ))
    }

    override fun showItems(items: List<ExhibitorListItem>) {
        // Builds a fresh state from the items and the current banner, with every other field at
        // its constructor value.
        setViewState(ExhibitorsListState(items, bannerGenerator.getBanner()))
    }

    override fun mapFilters(filters: List<FilterSelection>): List<FilterSelection> = filters

    override fun handleError(throwable: Throwable) {
        Timber.d(throwable, "Error fetching exhibitors next page")
        val message = errorHandler.messageFor(throwable)
        // Strips the placeholders but keeps the items already loaded, so the error message shows
        // over the existing list.
        val items = viewState.items.filterNot { it is LoadingItem }
        setViewState(ExhibitorsListState(items, bannerGenerator.getBanner(), isLoading = false, errorMessage = message))
    }

    /**
     * Must run before loading, searching, filtering or banner calls, which otherwise fail on
     * viewId or listContext. A community context loads with an empty eventId.
     */
    fun initialize(listContext: ExhibitorListContext, viewId: String, filterCommunicator: FilterCommunicator) {
        eventId = when (listContext) {
            is ExhibitorListContext.Community -> ""
            is ExhibitorListContext.Event -> listContext.id
        }
        this.viewId = viewId
        // nextPageObservable reads this communicator, so it must be set before any page is
        // subscribed.
        this.filterCommunicator = filterCommunicator
        this.listContext = listContext
    }

    fun onBannerLoaded(adId: String) {
        val context = getContentContext()
        val adBanner = bannerGenerator.getAdBanner(context)
        // An impression is logged and the event emitted only when the generator supplies an ad
        // banner for this context.
        if (adBanner != null) {
            bannerAdsAnalytics.logImpression(context, adId)
            mutableEvents.emit(ExhibitorsListEvent.ShowBanner(adBanner))
        }
    }

    fun onBannerClicked(adId: String) {
        // Clicks are logged only for ids the generator reports as ad banners.
        if (bannerGenerator.isAdBanner(adId)) {
            bannerAdsAnalytics.logClick(getContentContext(), adId)
        }
    }

    // Each filter id is tracked only the first time it is selected
    override fun saveFilters(eventId: String, filters: List<FilterSelection>) {
        filters.forEach {
            it.ids.forEach { id ->
                if (id !in trackedFilterIds) {
                    // The id is added before tracking, so a repeated id within one call is also
                    // tracked only once. requireNotNull throws if initialize has not run.
                    trackedFilterIds.add(id)
                    listAnalytics.trackFilter(requireNotNull(listContext), viewId, id)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        setViewState(createInitialState())
        // Bookmark changes are observed on the main thread, and the subscription goes to the base
        // class's disposables.
        bookmarkCommunicator.observe()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { onBookmarkStateChanged(it) })
            .also { addDisposable(it) }
    }

    // Appends the new page to the current items and rebuilds the list from the exhibitors only
    override fun mergeItems(current: List<ExhibitorListItem>, `new`: List<ExhibitorListItem>): List<ExhibitorListItem> {
        // Only Exhibitor items survive, so placeholders are dropped before the rebuild. For
        // example, [A, B, 7 placeholders] plus [C] gives ids [A, B, C], which listCreator orders
        // using sortByName and the query.
        return current.asSequence()
            .plus(`new`)
            .filterIsInstance<Exhibitor>()
            .map { it.id }
            .let { listCreator.create(it, sortByName, query) }
    }

    fun isFiltersEnabled(): Boolean = filtersEnabled

    override fun saveQuery(eventId: String, query: String) {
        // Throws if initialize has not run, because listContext is required.
        listAnalytics.trackSearch(requireNotNull(listContext), viewId, query)
    }

    fun toggleBookmarkState(exhibitor: Exhibitor) {
        // The flow runs in viewModelScope. Each exhibitor it emits replaces the one with the same
        // id, and catch routes failures to onBookmarkError so they do not end the coroutine
        // unhandled.
        viewModelScope.launch {
            bookmarkUseCase.toggleBookmark(exhibitor)
                .catch {
                    onBookmarkError(it)
                }
                .collect {
                    updateExhibitor(it)
                }
        }
    }

    private fun onBookmarkError(throwable: Throwable) {
        Timber.d(throwable, "Error bookmarking exhibitor")
        val message = errorHandler.messageFor(throwable)
        // Only the error message changes; the items stay as they are.
        updateViewState(viewState.copy(errorMessage = message), throwable)
    }

    private fun onBookmarkStateChanged(bookmarkState: BookmarkState) {
        viewState.items
            .filterIsInstance<Exhibitor>()
            .filter { ExhibitorBookmarkPolicy.matches(it, bookmarkState) }
            .forEach {
                // The bookmark flag is recomputed from the state's id and each matching
                // exhibitor's own context, not copied from the state.
                val bookmarked = contextEditor.isBookmarked(bookmarkState.id, it.context)
                updateExhibitor(it.copy(isBookmarked = bookmarked))
            }
    }

    private fun updateExhibitor(exhibitor: Exhibitor) {
        // Replaces every exhibitor whose id matches and keeps the list order; if nothing matches,
        // an unchanged list is set.
        val updatedItems = viewState.items.map { item ->
            if (item is Exhibitor && item.id == exhibitor.id) {
                exhibitor
            } else {
                item
            }
        }
        setViewState(viewState.copy(items = updatedItems))
    }

    private fun getContentContext(): ContentContext {
        // Maps the list context to the content context of the same kind and id, and throws if
        // initialize has not run.
        return when (val context = requireNotNull(listContext)) {
            is ExhibitorListContext.Community -> ContentContext.Community(context.id)
            is ExhibitorListContext.Event -> ContentContext.Event(context.id)
        }
    }
}
