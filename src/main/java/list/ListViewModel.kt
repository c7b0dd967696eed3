/*
 * Keeps each page's latest answer in page order plus a handle on the load being awaited, so next
 * pages are asked for one at a time and a refresh cancels the pending one. Every answer is placed
 * by its index and the whole list is rebuilt and shown; errors leave the loaded pages as they
 * were. Answers are handled on the main thread.
 */
package list

import com.dravono.apps.core.data.model.PageResponse
import com.dravono.apps.core.ui.base.BaseDependencies
import com.dravono.apps.core.ui.base.BaseViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * A list loaded page by page. [refresh] starts again from the first page and [loadNextPage] asks
 * for the next one while [hasNextPage]; every page [nextPageObservable] emits goes through
 * [onPageResponse], and the items of all pages so far, joined by [mergeItems], are handed to
 * [showItems].
 */
abstract class ListViewModel<T, S : ListState<T>>(baseDependencies: BaseDependencies) :
    BaseViewModel<S>(baseDependencies) {

    /** The event the list belongs to. */
    var eventId: String = ""

    open val pageSize: Int = 20

    /** Without pagination the first page is the whole list. */
    open val isPaginationEnabled: Boolean = true

    /** Loads the next page; it may emit again when that page changes. */
    protected abstract val nextPageObservable: Observable<PageResponse<T>>

    abstract fun createInitialState(): S

    /** Shows [items], the items of every page loaded so far. */
    abstract fun showItems(items: List<T>)

    /** Shows that the load failed; the pages loaded so far stay. */
    abstract fun handleError(throwable: Throwable)

    /** Shows that a page is being loaded. */
    open fun appendLoadingItem() {
    }

    /** The items shown once [new], the items of the next page, follow [current]. */
    open fun mergeItems(current: List<T>, new: List<T>): List<T> = current + new

    /** Refreshes what the list shows besides its pages. */
    open fun refreshContent(firstPage: Boolean, fromPullToRefresh: Boolean) {
    }

    private val pages = mutableListOf<PageResponse<T>>()
    /**
     * Set while a page's first answer is awaited and cleared on that answer or an error;
     * loadNextPage starts nothing while it is set.
     */
    private var loading: Disposable? = null
    /**
     * Tells onPageResponse, including overrides calling super, which page an answer belongs to.
     */
    private var respondingPage = 0

    fun eventId(): String = eventId

    fun addDisposable(disposable: Disposable): Disposable = autoDispose(disposable)

    override fun onCreated() {
        super.onCreated()
        setViewState(createInitialState())
        refresh()
    }

    fun hasNextPage(): Boolean {
        // No pages yet counts as more to load. For example, pages of 20 and 20 with totalCount 45
        // give 40 < 45, so true; a third page of 5 makes 45 and false. An empty last page also
        // ends paging.
        val last = pages.lastOrNull() ?: return true
        return isPaginationEnabled && last.items.isNotEmpty() && pages.sumOf { it.items.size } < last.totalCount
    }

    override fun refresh() {
        refresh(fromPullToRefresh = false)
    }

    fun refresh(fromPullToRefresh: Boolean) {
        // Cancels the page still awaited so that its answer cannot land in the cleared list.
        loading?.dispose()
        loading = null
        pages.clear()
        loadPage(pageIndex = 0, fromPullToRefresh = fromPullToRefresh)
    }

    /** Loads the page after the last one, unless one is loading or there is none. */
    fun loadNextPage() {
        // pages.isNotEmpty() stops scrolling from asking for page 1 before page 0 has answered.
        if (loading == null && pages.isNotEmpty() && hasNextPage()) {
            loadPage(pages.size, fromPullToRefresh = false)
        }
    }

    private fun loadPage(pageIndex: Int, fromPullToRefresh: Boolean) {
        refreshContent(pageIndex == 0, fromPullToRefresh)
        appendLoadingItem()
        var received = false
        loading = autoDispose(
            nextPageObservable
                .subscribeOn(dependencies.backgroundScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { page ->
                        val previous = pages.getOrNull(pageIndex) ?: PageResponse(emptyList(), 0)
                        respondingPage = pageIndex
                        // True only for the first answer of page 0, which drops any pages left
                        // over; later answers of page 0 replace it in place and keep the pages
                        // after it.
                        onPageResponse(pageIndex == 0, previous, page, ignoreCurrentState = !received && pageIndex == 0)
                        received = true
                        // Cleared on the first answer, but the subscription stays open, so later
                        // emissions still update this page.
                        loading = null
                    },
                    { error ->
                        loading = null
                        // Pages stay, so the next scroll near the end asks for this same page
                        // again.
                        handleError(error)
                    }
                )
        )
    }

    /**
     * Puts [currentResponseForThisPage] in place of [previousResponseForThisPage] and shows the
     * items of all pages. With [ignoreCurrentState] the pages loaded before are dropped first.
     */
    open fun onPageResponse(
        initialPage: Boolean,
        previousResponseForThisPage: PageResponse<T>,
        currentResponseForThisPage: PageResponse<T>,
        ignoreCurrentState: Boolean
    ) {
        if (ignoreCurrentState) pages.clear()
        if (respondingPage < pages.size) {
            pages[respondingPage] = currentResponseForThisPage
        } else {
            pages.add(currentResponseForThisPage)
        }
        // Rebuilt from scratch in page order: pages [a, b] and [c] give mergeItems(mergeItems([],
        // [a, b]), [c]), which is [a, b, c] by default.
        showItems(pages.fold(emptyList()) { items, page -> mergeItems(items, page.items) })
    }
}
