/*
 * Drives a session detail screen: setProgram stores the session's init data, and loadProgram
 * fetches its state through SessionRepository and turns it into list sections with
 * SessionSectionsAssembler. headerItem, footerItem and sessionState cache the latest build, and
 * realtime date updates patch sessionState in place before the list is rebuilt or the header is
 * edited directly. Session, roundtable and video stream date channels run as coroutine jobs that
 * are cancelled when picture-in-picture mode changes, and a timer rebuilds the list when the
 * footer stream starts or ends. Bookmark, share, map and join actions report through the
 * navigation SingleLiveEvent, the roundtableJoins relay or an error message in the view state.
 * setProgram must run before any method that reads initData.
 */
package com.dravono.apps.feature.sessions.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import appstate.AppStateManager
import button.SessionButtonResolver
import sessionbuttons.SessionButtons
import com.jakewharton.rxrelay3.PublishRelay
import com.dravono.apps.core.common.DateProvider
import com.dravono.apps.core.data.PersonIdentifier
import com.dravono.apps.core.data.PersonIdentifierWithStatusChange
import com.dravono.apps.core.data.PersonStatusChangeCommunicator
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.data.SessionBookmarkCommunicator
import com.dravono.apps.core.data.SessionRateCommunicator
import com.dravono.apps.core.data.model.BookmarkState
import com.dravono.apps.core.data.model.session.SessionContext
import com.dravono.apps.core.data.model.session.SessionContextEditor
import com.dravono.apps.core.data.model.video.UniversalVideoStream
import com.dravono.apps.core.data.repository.SessionRepository
import com.dravono.apps.core.ui.adapter.person.PersonListItem
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import com.dravono.apps.core.ui.adapter.program.bookmark.ProgramBookmarkUseCase
import com.dravono.apps.core.ui.adapter.vh.exhibitor.BookmarkExhibitorUseCase
import com.dravono.apps.core.ui.base.BaseDependencies
import com.dravono.apps.core.ui.base.BaseViewModel
import com.dravono.apps.core.ui.base.ViewModelLifecycleCallbacks
import com.dravono.apps.core.ui.utils.sessionContextId
import com.dravono.apps.core.ui.utils.sessionEventId
import com.dravono.apps.core.ui.utils.sessionTrackingKey
import com.dravono.apps.core.ui.web.web.WebViewContext
import exhibitor.list.Exhibitor
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asObservable
import livedata.SingleLiveEvent
import person.PersonContactStatusMapper
import roundtable.RoundtableRepository
import roundtable.VontageRoundtableRoom
import rtm.PlanningRtmRepository
import rtm.RoundTableRtmRepository
import rtm.SessionRtmRepository
import rtm.StreamRtmRepository
import schedule.Program
import schedule.SeatsInfo
import schedule.SectionData
import bu.SessionSectionsAssembler
import com.dravono.apps.feature.sessions.details.Program as ProgramInitData
import session.SessionBookmarkState
import session.SessionFormat
import session.SessionState
import share.ShareableContent
import share.ShareableContentConverter
import share.ShareableItem
import update.RoundtableDatesUpdate
import update.SessionDatesUpdate
import update.VideoStreamDatesUpdate
import usecase.SessionAnalyticsUseCase
import usecase.UniversalVideoStreamDatesUpdateUseCase
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Only collaborators arrive through the constructor; per-session data comes later through
 * setProgram. videoTrackingStartTime is read from dateProvider during construction, so until
 * startVideoTracking runs it holds the construction time.
 */
class ProgramViewModel(
    baseDependencies: BaseDependencies,
    private val bookmarkExhibitorUseCase: BookmarkExhibitorUseCase,
    private val bookmarkProgramUseCase: ProgramBookmarkUseCase,
    private val appStateManager: AppStateManager,
    private val preferencesManager: PreferencesManager,
    private val dateProvider: DateProvider,
    private val planningRtmRepository: PlanningRtmRepository,
    private val streamRtmRepository: StreamRtmRepository,
    private val sessionRtmRepository: SessionRtmRepository,
    private val universalVideoStreamDatesUpdateUseCase: UniversalVideoStreamDatesUpdateUseCase,
    private val roundTableRtmRepository: RoundTableRtmRepository,
    private val sessionButtonResolver: SessionButtonResolver,
    private val sessionSectionGenerator: SessionSectionsAssembler,
    private val sessionRepository: SessionRepository,
    private val shareableContentConverter: ShareableContentConverter,
    private val sessionAnalyticsUseCase: SessionAnalyticsUseCase,
    private val sessionBookmarkCommunicator: SessionBookmarkCommunicator,
    private val sessionRateCommunicator: SessionRateCommunicator,
    private val sessionContextEditor: SessionContextEditor,
    private val personStatusChangeCommunicator: PersonStatusChangeCommunicator,
    private val roundtableRepository: RoundtableRepository
) : BaseViewModel<ProgramViewState>(baseDependencies), ViewModelLifecycleCallbacks {

    /**
     * Resets the cached header so the next loadProgram builds a placeholder from the new init
     * data, and publishes an empty, non-refreshing view state.
     */
    fun setProgram(program: ProgramInitData) {
        trackingScreenType = sessionTrackingKey(program.sessionContext)
        initData = program
        headerItem = null
        setViewState(ProgramViewState(listOf(), false))
        // The filter reads initData when each rating arrives, so it always compares against the
        // current session id; a match reloads through refresh, which passes refreshVideo = true.
        sessionRateCommunicator.rateSubmissions()
            .filter { it.sessionId == initData.id }
            .subscribeBy(onNext = { refresh() })
            .also { autoDispose(it) }
    }

    /**
     * Reading this before setProgram throws UninitializedPropertyAccessException, which covers
     * most public methods here.
     */
    private lateinit var initData: ProgramInitData

    /**
     * Observers see only the LiveData view; handlers publish with emit, except onShareClicked,
     * which uses post.
     */
    val navigation: LiveData<NavigationAction> get() = navigationRelay
    private val navigationRelay = SingleLiveEvent<NavigationAction>()

    /**
     * A PublishRelay keeps no value, so only observers subscribed at emission time get join
     * progress: first (true, null), then either (false, joined room) or (false, null).
     */
    val roundtableJoins get() = roundtableJoinRelay
    private val roundtableJoinRelay: PublishRelay<JoiningRoundtable> = PublishRelay.create()

    /**
     * Null until applyProgramData finds a HeaderItem, and set back to null by setProgram; while
     * null, loadProgram shows a placeholder and openSessionConflictSheet does nothing.
     */
    private var headerItem: HeaderItem? = null
    /**
     * Last footer built by applyProgramData; loadProgram and scheduleStreamTimer read it.
     */
    private var footerItem: SessionFooterItem? = null
    /**
     * Latest loaded state; the realtime handlers replace it with copies that carry updated dates.
     */
    private var sessionState: SessionState? = null
    /**
     * Raised when the load subscription starts and cleared by doFinally on completion, error or
     * disposal, so overlapping loadProgram calls are dropped.
     */
    private var isLoading = false
    private var formatJob: Job? = null
    private var sessionDatesJob: Job? = null
    /**
     * Start time for the watch-duration calculation in stopVideoTracking.
     */
    private var videoTrackingStartTime: ZonedDateTime = dateProvider.zonedNow()
    /**
     * Pending timer that rebuilds the list at the next stream start or end; scheduleStreamTimer
     * disposes it before setting a new one.
     */
    private var timerDisposable: Disposable? = null

    private var resumeOnStart = false
    override fun shouldReloadOnResume() = resumeOnStart

    /**
     * Always reloads with refreshVideo = true, so the kept footer is marked for a video refresh.
     */
    override fun refresh() {
        loadProgram(true)
    }

    /**
     * Status changes are collected on viewModelScope and end with it; bookmark changes are an Rx
     * stream handed to autoDispose.
     */
    override fun onCreated() {
        super.onCreated()
        personStatusChangeCommunicator.statusChanges()
            .onEach(::onPersonStatusChanged)
            .launchIn(viewModelScope)
        sessionBookmarkCommunicator.bookmarkChanges()
            .subscribeBy(onNext = ::onProgramBookmarked)
            .also { autoDispose(it) }
    }

    /**
     * Stores the negation of value. Both callers pass false, so the stored flag becomes true and
     * shouldDisplayHint then returns false.
     */
    private fun setAlreadyLaunchedProgramHint(value: Boolean) {
        preferencesManager.setAlreadyLaunchedProgramHint(!value)
    }

    fun openSessionConflictSheet() {
        // Only once the header item is known.
        if (headerItem != null) {
            navigationRelay.emit(
                NavigationAction.OpenSessionConflictBottomSheet(
                    sessionEventId(initData.sessionContext),
                    initData.id
                )
            )
        }
    }

    /**
     * Opens the sheet only when the toggle result asks for agenda conflicts and the session
     * belongs to an event, since the sheet needs an event id.
     */
    private fun showTimeConflictDialog(showUserAgendaConflicts: Boolean, sessionContext: SessionContext, sessionId: String) {
        if (showUserAgendaConflicts && sessionContext is SessionContext.Event) {
            viewModelScope.launch {
                navigationRelay.emit(NavigationAction.OpenSessionConflictBottomSheet(sessionContext.eventId, sessionId))
            }
        }
    }

    fun stopVideoTracking() {
        // Disconnects first, then reports the seconds between the last tracking start and now.
        streamRtmRepository.disconnect(initData.id)

        // Whole seconds since videoTrackingStartTime, which is set at construction and by
        // startVideoTracking. Example: reset at 10:00:00 and called at 10:02:30 gives 150.
        val secondsPlayed = (dateProvider.zonedNow().toEpochSecond() - videoTrackingStartTime.toEpochSecond())
        sessionAnalyticsUseCase.trackVideoWatchDuration(initData.sessionContext, initData.id, secondsPlayed)
    }

    /**
     * Connects to the stream channel and restarts the watch clock that stopVideoTracking measures
     * against.
     */
    fun startVideoTracking() {
        streamRtmRepository.connect(initData.id)
        videoTrackingStartTime = dateProvider.zonedNow()

        sessionAnalyticsUseCase.trackVideoOpened(initData.sessionContext, initData.id)
    }

    /**
     * Returns null when the state has no video stream id, which leaves formatJob null. catch logs
     * the error and ends collection, so a failed channel is not retried until the next
     * subscribeToDatesUpdates.
     */
    private fun subscribeForUniversalVideoStreamDatesUpdates(format: SessionFormat?): Job? {
        val datesUpdateFlow = createDatesUpdateFlow(format) ?: return null
        return viewModelScope.launch {
            datesUpdateFlow
                .catch { e -> Timber.w("RTM_Subscribe exception : ${e.message}") }
                .collect(::onVideoStreamDatesUpdate)
        }
    }

    /**
     * Cancels whichever job formatJob holds, the roundtable one or the video stream one.
     */
    private fun cancelFormatSubscription() = formatJob?.cancel().also { formatJob = null }

    /**
     * Yields null when the loaded state has no roundtable, so no job is started.
     */
    private fun subscribeRoundTableDatesUpdates() = sessionState?.details?.roundTable?.let { roundTable ->
        viewModelScope.launch {
            roundTableRtmRepository.roundTableDatesUpdates(roundTable.id)
                .catch { e -> Timber.w("RTM_Subscribe exception : ${e.message}") }
                .collect(::onRoundtableDatesUpdate)
        }
    }

    /**
     * Safe-call cancel, then formatJob-style reset, so calling this with no job does nothing.
     */
    private fun cancelSessionSubscription() = sessionDatesJob?.cancel().also { sessionDatesJob = null }

    private fun subscribeSessionDatesUpdates() {
        // The job is kept so cancelSessionSubscription can stop it when picture-in-picture mode
        // changes, or when updates are started again.
        cancelSessionSubscription()
        sessionDatesJob =
            viewModelScope.launch {
                // Updates are filtered again in onSessionDatesUpdate by session id.
                sessionRtmRepository.sessionDatesUpdates(initData.id)
                    .catch { e -> Timber.w("RTM_Subscribe exception : ${e.message}") }
                    .collect(::onSessionDatesUpdate)
            }
    }

    /**
     * Only a Resolved state with isBookmarked false counts as not bookmarked. Pending, Unavailable
     * and a null state all count as bookmarked, so onBookmarkClicked opens no conflict sheet for
     * them.
     */
    private fun isProgramBookmarked(bookmarkState: BookmarkState?) = bookmarkState?.let {
        when (it) {
            is BookmarkState.Bookmarkable.Resolved -> it.isBookmarked
            is BookmarkState.Bookmarkable.Pending -> true
            is BookmarkState.Unavailable -> true
        }
    } ?: true

    /**
     * Does nothing before the first load. It cancels the previous format job first, so at most one
     * roundtable or video job runs; ROUND_TABLE picks the roundtable channel and every other
     * format goes to the video stream channel.
     */
    private fun subscribeToDatesUpdates() {
        val currentSessionState = sessionState ?: return
        cancelFormatSubscription()
        val format = currentSessionState.media.settings.format
        formatJob = when (format) {
            SessionFormat.ROUND_TABLE -> subscribeRoundTableDatesUpdates()
            else -> subscribeForUniversalVideoStreamDatesUpdates(format)
        }
    }

    /**
     * Null when there is no video stream or stream id; the format is passed through to the use
     * case.
     */
    private fun createDatesUpdateFlow(format: SessionFormat?) =
        sessionState?.media?.videoStream?.id?.let { streamId ->
            universalVideoStreamDatesUpdateUseCase.datesUpdates(streamId, format)
        }

    fun loadProgram(refreshVideo: Boolean) {
        // A load already in flight wins, and this call is dropped rather than queued.
        if (isLoading) return

        // Reuses the last loaded header so the screen keeps its content during a reload, and falls
        // back to a placeholder built from initData.
        val updatedHeader = headerItem ?: initData.createHeaderItem()

        // The footer is kept unless its stream only starts later.
        val currentFooterItem = footerItem
        // Example: a footer starting at 18:00, reloaded at 17:00, gives null, so the list shows
        // only the header and the loader. A footer with no start or a past start is copied with
        // the new refreshVideo flag, and a null footer stays null.
        val footerToUpdate = if (currentFooterItem?.startsAt?.isAfter(dateProvider.zonedNow()) != true) {
            footerItem?.copy(refreshVideo = refreshVideo)
        } else {
            null
        }

        // The footer goes first, then the header, then LoadingItem, which onProgramFetchError
        // removes and applyProgramData replaces.
        updateViewState(
            ProgramViewState(
                listOfNotNull(footerToUpdate, updatedHeader, LoadingItem),
                shouldDisplayHint()
            )
        )

        // Each emission rebuilds the whole list. Realtime date subscriptions start only in
        // onComplete, so a state flow that never completes reaches them only through
        // startRealtimeUpdates.
        sessionStateFlow()
            .asObservable()
            .subscribeOn(commonSchedulers.io())
            .doOnSubscribe { isLoading = true }
            .doFinally { isLoading = false }
            .subscribeBy(
                onError = ::onProgramFetchError,
                onComplete = { subscribeToDatesUpdates() },
                onNext = { applyProgramData(it, refreshVideo) }
            )
            .also { autoDispose(it) }
    }

    /**
     * Keeps whatever sections were already shown, minus the loader, and shows the mapped error
     * message instead of the loading state.
     */
    private fun onProgramFetchError(throwable: Throwable) {
        Timber.d(throwable, "Error fetching program data!")
        val message = errorHandler.messageFor(throwable)
        val items = viewState.sections.filter { it !is LoadingItem }
        updateViewState(
            viewState.copy(
                sections = items,
                isRefreshing = false,
                errorMessage = message
            )
        )
    }

    fun onViewClicked(viewId: String) {
        // Throws IllegalArgumentException before any load and NoSuchElementException when no view
        // has this id.
        val view = requireNotNull(sessionState).media.views.first { it.view.id == viewId }
        navigationRelay.emit(
            NavigationAction.OpenRedirection(view.url, initData.sessionContext.toWebViewContext())
        )
    }

    /**
     * Announces the joining state before the request, so the UI can show progress while the join
     * runs on the io scheduler.
     */
    fun joinRoundtable() {
        roundtableJoinRelay.accept(JoiningRoundtable(true, null))
        roundtableRepository.join(initData.id)
            .subscribeOn(commonSchedulers.io())
            .subscribeBy(
                onError = ::onRoundtableJoinError,
                onSuccess = ::onRoundtableJoined
            )
            .also { autoDispose(it) }
    }

    /**
     * A successful join still fails through onRoundtableJoinError when the loaded state has no
     * roundtable, because the join payload needs its id and audio and stage flags; the header
     * image may be null.
     */
    private fun onRoundtableJoined(joinData: VontageRoundtableRoom) {
        val sessionId = initData.id
        val localRoundtable = sessionState?.details?.roundTable
        if (localRoundtable == null) {
            onRoundtableJoinError(IllegalStateException("Didn't succeed to join roundtable!"))
            return
        }
        val joinedRoundtable = JoinRoundtable(
            localRoundtable.id,
            headerItem?.imageUrl,
            sessionId,
            joinData.encryptedUserToken,
            joinData.tokboxAppApiKey,
            localRoundtable.isAudioOnly,
            localRoundtable.isModeratedStage
        )
        roundtableJoinRelay.accept(JoiningRoundtable(false, joinedRoundtable))
    }

    /**
     * Ends the joining state with no room and surfaces the mapped message in the view state.
     */
    private fun onRoundtableJoinError(error: Throwable) {
        val message = errorHandler.messageFor(error)
        roundtableJoinRelay.accept(JoiningRoundtable(false, null))
        updateViewState(viewState.copy(errorMessage = message))
    }

    /**
     * Community sessions load by id alone, and event sessions load by id plus the event id from
     * the context.
     */
    private fun sessionStateFlow() =
        when (val localSessionContext = initData.sessionContext) {
            is SessionContext.Community -> sessionRepository.communitySessionState(initData.id)
            is SessionContext.Event -> sessionRepository.eventSessionState(initData.id, localSessionContext.eventId)
        }

    /**
     * Analytics run only for the SIMILAR list; every click navigates with the whole list and the
     * clicked index.
     */
    fun onSessionListItemClicked(sessionId: String, otherSessions: List<Program>, index: Int, listType: SectionData?) {
        if (listType == SectionData.SIMILAR) {
            trackSimilarSessions(sessionId, otherSessions.map { it.id })
        }

        navigationRelay.emit(NavigationAction.OpenSession(otherSessions, index))
    }

    private fun trackSimilarSessions(sessionId: String, otherSessionIds: List<String>) {
        sessionAnalyticsUseCase.trackSimilarSessionClicked(initData.sessionContext, sessionId, otherSessionIds)
    }

    fun onShareClicked() {
        // Returns early with no share action when there is no content to share.
        val shareableContent = getShareableContent() ?: return
        val shareIntent = shareableContentConverter.convert(ShareableItem.Session(shareableContent, initData.id))
        navigationRelay.post(NavigationAction.OpenShareIntent(shareIntent))
    }

    /**
     * Event sessions share their share info; community sessions share a link only when webPageUrl
     * is set; a null state gives null.
     */
    private fun getShareableContent(): ShareableContent? {
        return when (val localSessionState = sessionState) {
            is SessionState.Event -> ShareableContent.Info(localSessionState.details.shareInfo)
            is SessionState.Community -> localSessionState.details.webPageUrl?.let { ShareableContent.Link(it) }
            else -> null
        }
    }

    private fun SessionContext.toWebViewContext(): WebViewContext =
        when (this) {
            is SessionContext.Community -> WebViewContext.Community(communityId)
            is SessionContext.Event -> WebViewContext.Event(eventId)
        }

    /**
     * Replaces, by id, the matching exhibitor in every ExhibitorsItem and clears any error. It
     * uses setViewState, while most other list edits use updateViewState.
     */
    private fun updateExhibitor(exhibitor: Exhibitor) {
        val newItems = viewState.sections.map {
            if (it is ExhibitorsItem) {
                val newList = it.exhibitors.map { listItem ->
                    if (listItem is Exhibitor && listItem.id == exhibitor.id) {
                        exhibitor
                    } else {
                        listItem
                    }
                }
                ExhibitorsItem(newList)
            } else {
                it
            }
        }

        setViewState(viewState.copy(sections = newItems, errorMessage = null))
    }

    fun sessionContext() = initData.sessionContext

    fun personId() = appStateManager.userId()

    fun eventId() = sessionEventId(initData.sessionContext)

    /**
     * Falls back to the init title until a loaded header exists.
     */
    fun headerTitle() = headerItem?.title ?: initData.title

    /**
     * A logged-out user gets the not-logged-in message and no toggle. Otherwise the hint is stored
     * as seen, and a successful toggle reloads without refreshing the video.
     */
    private fun bookmarkCurrentSession() {
        if (!appStateManager.isLoggedIn()) {
            updateViewState(viewState.copy(errorMessage = errorHandler.notLoggedInMessage()))
            return
        }

        setAlreadyLaunchedProgramHint(false)

        toggleSessionBookmark(initData.sessionContext)
            .subscribeOn(commonSchedulers.io())
            .subscribeBy(
                onError = ::onBookmarkError,
                onSuccess = { onSessionBookmarked() }
            )
            .also { autoDispose(it) }
    }

    private fun onBookmarkError(throwable: Throwable) {
        Timber.d(throwable, "Error bookmarking the program!")
        val message = errorHandler.messageFor(throwable)
        updateViewState(viewState.copy(errorMessage = message))
    }

    private fun onSessionBookmarked() {
        loadProgram(false)
    }

    private fun toggleSessionBookmark(sessionContext: SessionContext) = when (sessionContext) {
        is SessionContext.Community -> bookmarkProgramUseCase.toggleCommunitySessionBookmark(initData.id)
        is SessionContext.Event -> bookmarkProgramUseCase.toggleEventSessionBookmark(
            initData.id,
            sessionContext.eventId
        )
    }

    /**
     * Every emission of the toggle flow replaces that exhibitor in the list; an error is logged
     * and shown as a message, and the error ends collection.
     */
    fun toggleBookmarkExhibitor(exhibitor: Exhibitor) {
        viewModelScope.launch {
            bookmarkExhibitorUseCase.toggleBookmark(exhibitor)
                .catch {
                    onExhibitorBookmarkError(it)
                }
                .collect {
                    updateExhibitor(it)
                }
        }
    }

    private fun onExhibitorBookmarkError(throwable: Throwable) {
        Timber.d(throwable, "Error bookmarking exhibitor")
        val message = errorHandler.messageFor(throwable)
        updateViewState(viewState.copy(errorMessage = message), throwable)
    }

    /**
     * Each emission replaces the program in the session lists, then opens the conflict sheet when
     * the result asks for it.
     */
    fun toggleBookmarkProgram(program: Program) {
        bookmarkProgramUseCase.toggleBookmark(program)
            .subscribeOn(commonSchedulers.io())
            .subscribeBy(
                onError = ::onBookmarkProgramError,
                onNext = {
                    updateProgram(it.program)
                    showTimeConflictDialog(it.showUserAgendaConflicts, it.program.sessionContext, it.program.id)
                }
            )
            .also { autoDispose(it) }
    }

    private fun onBookmarkProgramError(throwable: Throwable) {
        Timber.d(throwable, "Error bookmarking program item")
        val message = errorHandler.messageFor(throwable)
        updateViewState(viewState.copy(errorMessage = message), throwable)
    }

    /**
     * Replaces the program by id inside every SessionsSection and clears the error; sections of
     * other types are left unchanged.
     */
    private fun updateProgram(program: Program) {
        val newSectionItems = viewState.sections
            .map {
                if (it is SessionsSection) {
                    val newItems = it.wrapped.values.map { listItem ->
                        if (listItem is Program && listItem.id == program.id) {
                            program
                        } else {
                            listItem
                        }
                    }
                    it.copy(wrapped = it.wrapped.copy(values = newItems))
                } else {
                    it
                }
            }

        updateViewState(viewState.copy(sections = newSectionItems, errorMessage = null))
    }

    fun onDocumentClicked(documentId: String) {
        sessionAnalyticsUseCase.trackDocumentClicked(sessionContext(), documentId, initData.id)
    }

    fun onHintDismissed() {
        setAlreadyLaunchedProgramHint(false)
        updateViewState(viewState.copy(hintCardVisible = false))
    }

    /**
     * Throws before any load, throws IllegalArgumentException for event sessions, and throws when
     * the community location has no map.
     */
    fun openMap() {
        when (val localSessionState = requireNotNull(sessionState)) {
            is SessionState.Event ->
                throw IllegalArgumentException("Can't open map at event context")
            is SessionState.Community -> {
                val location = localSessionState.details.location
                val map = requireNotNull(location.map)
                navigationRelay.emit(
                    NavigationAction.OpenMap(location.name, sessionEventId(initData.sessionContext), map)
                )
            }
        }
    }

    /**
     * The hint shows while the stored flag is false; setAlreadyLaunchedProgramHint(false) sets the
     * flag to true and hides it from then on.
     */
    private fun shouldDisplayHint(): Boolean {
        return !preferencesManager.getAlreadyLaunchedProgramHint()
    }

    /**
     * Both bounds are exclusive and a null bound is open. Example: a stream from 10:00 to 11:00 is
     * live at 10:30 but not at exactly 10:00 or 11:00, and a stream with no end is live at any
     * time after its start.
     */
    fun isStreamLive(stream: UniversalVideoStream) =
        dateProvider.zonedNow().let { now ->
            (
                    (stream.startsAt != null && now.isAfter(stream.startsAt))
                            || stream.startsAt == null
                    ) && (
                    (stream.endsAt != null && now.isBefore(stream.endsAt))
                            || stream.endsAt == null
                    )
        }

    /**
     * Rebuilds from the cached state with refreshStream left at its default of true.
     */
    private fun refreshStreamState() {
        // applyProgramData schedules the next timer itself.
        applyProgramData(sessionState ?: return)
    }

    /**
     * Each subscribe step cancels its previous job first, so repeated calls do not stack
     * collectors.
     */
    fun startRealtimeUpdates() {
        subscribeSessionDatesUpdates()
        subscribeToDatesUpdates()
    }

    fun onBookmarkClicked() {
        // In read-only mode the bookmark is neither toggled nor checked for conflicts.
        if (isReadOnly) return
        bookmarkCurrentSession()
        val currentSessionState = sessionState ?: return
        // The conflict check reads the state from before the toggle finishes, since the toggle
        // runs asynchronously; the sheet opens only for an Event session, the kind with an event
        // id, whose state is Resolved and not yet bookmarked, and not for on-demand sessions.
        if (currentSessionState is SessionState.Event &&
            currentSessionState.details.hasTimeConflict &&
            !isProgramBookmarked(currentSessionState.details.userAgendaSession.bookmarkState) &&
            currentSessionState.media.settings.format != SessionFormat.ON_DEMAND
        ) {
            openSessionConflictSheet()
        }
    }

    /**
     * Leaving the planning channel and stopping tracking happen only when the focused program
     * enters picture-in-picture, but both realtime subscriptions are cancelled on every call.
     * startRealtimeUpdates restarts them.
     */
    fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        currentProgramFocused: Boolean,
    ) {
        if (isInPictureInPictureMode && currentProgramFocused) {
            planningRtmRepository.leave(initData.id)
            stopVideoTracking()
        }
        cancelSessionSubscription()
        cancelFormatSubscription()
    }

    /**
     * On leaving picture-in-picture, the planning and stream channels for this session are both
     * left.
     */
    fun onPictureInPictureChanged(isInPictureInPictureMode: Boolean) {
        if (!isInPictureInPictureMode) {
            planningRtmRepository.leave(initData.id)
            streamRtmRepository.disconnect(initData.id)
        }
    }

    fun stopSessionWatching() {
        planningRtmRepository.stopWatching(initData.id)
    }

    /**
     * Example: at 09:58:00 with a footer starting at 10:00:00, the timer waits 120000 ms. It then
     * rebuilds through refreshStreamState, which calls back here; start is now past, so the next
     * timer targets endsAt. When both times are past or null, no timer is set.
     */
    private fun scheduleStreamTimer() {
        timerDisposable?.dispose()
        timerDisposable = null

        val currentFooterItem = footerItem ?: return
        val now = dateProvider.zonedNow()
        val startsAt = currentFooterItem.startsAt
        val endsAt = currentFooterItem.endsAt
        val next = if (startsAt != null && now.isBefore(startsAt)) {
            startsAt
        } else if (endsAt != null && now.isBefore(endsAt)) {
            endsAt
        } else {
            return
        }

        timerDisposable = autoDispose(
            Completable
                .timer((next.toInstant().toEpochMilli() - now.toInstant().toEpochMilli()), TimeUnit.MILLISECONDS, commonSchedulers.computation())
                .subscribeBy(onComplete = { refreshStreamState() })
        )
    }

    /**
     * Fields are assigned before the footer check because scheduleStreamTimer reads footerItem; a
     * footer is shown only while its stream is live, otherwise it is removed from the list. Either
     * way a timer is set for the next start or end.
     */
    private fun applyProgramData(sessionState: SessionState, refreshStream: Boolean = true) {
        // Sections are built first from the incoming state; the cached fields below are updated
        // from that result.
        val sessionItems = sessionSectionGenerator.buildSections(sessionState)

        this.sessionState = sessionState
        // Only the first HeaderItem is kept; with none, headerItem becomes null.
        headerItem = sessionItems.filterIsInstance<HeaderItem>().firstOrNull()
        // The footer copy carries refreshStream, so only loads and refreshes that pass false keep
        // the video from reloading.
        val updatedFooterItem = sessionItems.filterIsInstance<SessionFooterItem>().firstOrNull()
            ?.copy(refreshVideo = refreshStream)
        footerItem = updatedFooterItem
        scheduleStreamTimer()

        // While the stream is live the footer is replaced by its refreshed copy.
        val updatedItems = if (updatedFooterItem != null && isStreamLive(updatedFooterItem.stream)) {
            sessionItems.map {
                if (it is SessionFooterItem) {
                    updatedFooterItem
                } else {
                    it
                }
            }
        } else {
            sessionItems.filterNot { it.id == updatedFooterItem?.id }
        }

        // Replaces the whole view state with the new sections and recomputes hint visibility.
        updateViewState(ProgramViewState(updatedItems, hintCardVisible = shouldDisplayHint()))
    }

    /**
     * Searches all SessionsSection lists for a Program whose id and context id both match the
     * change; a match gets a bookmark state rebuilt by sessionContextEditor, and no match leaves
     * the list as it is.
     */
    private fun onProgramBookmarked(sessionBookmarkState: SessionBookmarkState) {
        val similarSessions =
            viewState.sections
                .mapNotNull { (it as? SessionsSection)?.wrapped?.values }
                .flatten()

        val session = similarSessions.firstOrNull {
            it is Program &&
                    it.id == sessionBookmarkState.sessionId &&
                    sessionBookmarkState.contextId == sessionContextId(it.sessionContext)
        } as Program?
        if (session != null) {
            updateProgram(
                session.copy(
                    bookmarkState = sessionContextEditor.withBookmarkStatus(
                        sessionBookmarkState.bookmarked,
                        session.sessionContext
                    )
                )
            )
        }
    }

    private fun onPersonStatusChanged(personWithStatusChange: PersonIdentifierWithStatusChange) {
        // Changes that arrive while the screen is not resumed are dropped here and not replayed
        // later.
        if (!isResumed) return
        val newItems = viewState.sections.map {
            updatePersonStatus(it, personWithStatusChange)
        }
        updateViewState(viewState.copy(sections = newItems, errorMessage = null))
    }

    /**
     * Only PeopleSectionWrapper sections change: user and contact identifiers both give an id, and
     * each PersonItem whose model matches it gets the mapped status.
     */
    private fun updatePersonStatus(model: ClassNamedItem, personWithStatusChange: PersonIdentifierWithStatusChange) =
        if (model !is PeopleSectionWrapper) {
            model
        } else {
            val userId = when (val identifier = personWithStatusChange.identifier) {
                is PersonIdentifier.User -> identifier.id
                is PersonIdentifier.Contact -> identifier.id
            }
            val newStatus = PersonContactStatusMapper.map(personWithStatusChange.status)
            val newContent = model.wrapped.values
                .map { sectionItem ->
                    if (sectionItem is PersonListItem.PersonItem && sectionItem.model.matches(userId)) {
                        PersonListItem.PersonItem(
                            sectionItem.model.withStatus(newStatus)
                        )
                    } else {
                        sectionItem
                    }
                }

            PeopleSectionWrapper(
                model.wrapped.copy(values = newContent)
            )
        }

    /**
     * Unlike the other date updaters, a null value here replaces the stored date rather than
     * keeping it. Returns the new state, or null before any load, and also stores it.
     */
    private fun updateRoundtableDates(availableAt: ZonedDateTime?, availableUntil: ZonedDateTime?) =
        sessionState?.let { localSessionState ->
            val newRoundtable = localSessionState.details.roundTable?.copy(
                availableAt = availableAt,
                availableUntil = availableUntil
            )
            when (localSessionState) {
                is SessionState.Event -> localSessionState.copy(
                    details = localSessionState.details.copy(roundTable = newRoundtable)
                )
                is SessionState.Community -> localSessionState.copy(
                    details = localSessionState.details.copy(roundTable = newRoundtable)
                )
            }
        }?.also {
            this.sessionState = it
        }

    /**
     * A null date keeps the stream's current value. Example: an update with only an end of 12:00
     * leaves startsAt and sets endsAt to 12:00. With no video stream, the media copy keeps it
     * null.
     */
    private fun updateVideoStreamDates(startDate: ZonedDateTime?, endDate: ZonedDateTime?) {
        val localSessionState = sessionState ?: return
        val video = localSessionState.media.videoStream
        val media = localSessionState.media.copy(
            videoStream = video?.copy(
                startsAt = startDate ?: video.startsAt,
                endsAt = endDate ?: video.endsAt
            )
        )
        this.sessionState =
            when (localSessionState) {
                is SessionState.Event -> localSessionState.copy(media = media)
                is SessionState.Community -> localSessionState.copy(media = media)
            }
    }

    /**
     * Same merge rule on the session details: a null argument keeps the existing start or end.
     */
    private fun updateSessionDates(startDate: ZonedDateTime?, endDate: ZonedDateTime?) {
        val localSessionState = sessionState ?: return

        val startsAt = startDate ?: localSessionState.details.startsAt
        val endsAt = endDate ?: localSessionState.details.endsAt

        sessionState =
            when (localSessionState) {
                is SessionState.Event -> localSessionState.copy(
                    details = localSessionState.details.copy(
                        startsAt = startsAt,
                        endsAt = endsAt
                    )
                )
                is SessionState.Community -> localSessionState.copy(
                    details = localSessionState.details.copy(
                        startsAt = startsAt,
                        endsAt = endsAt
                    )
                )
            }
    }

    private fun onRoundtableDatesUpdate(update: RoundtableDatesUpdate) {
        val localSessionState = sessionState ?: return
        // Ignores updates for any roundtable other than the loaded one, which also covers a state
        // with no roundtable.
        if (update.roundTableId != localSessionState.details.roundTable?.id) {
            return
        }
        val newSession = updateRoundtableDates(update.availableAt, update.availableUntil)
        val newItems = viewState.sections.map { item ->
            if (item is HeaderItem && newSession != null) {
                // Only the header's buttons are re-resolved from the updated state; the rest of
                // the list is not rebuilt.
                item.copy(sessionButtons = sessionButtonResolver.resolve(newSession))
            } else item
        }
        updateViewState(viewState.copy(sections = newItems))
    }

    private fun onSessionDatesUpdate(data: SessionDatesUpdate) {
        // The channel is opened for initData.id, and this check also drops updates for any other
        // session.
        if (data.sessionId != initData.id) {
            return
        }
        val startsAt = data.startsAt
        val endsAt = data.endsAt
        updateSessionDates(startsAt, endsAt)
        // The header takes the same null-keeps-old merge as the stored state, so the screen and
        // the state stay in step without a full rebuild.
        val newItems = viewState.sections.map { item ->
            if (item is HeaderItem) {
                item.copy(
                    startsAt = startsAt ?: item.startsAt,
                    endsAt = endsAt ?: item.endsAt
                )
            } else item
        }
        updateViewState(viewState.copy(sections = newItems))
    }

    private fun onVideoStreamDatesUpdate(datesUpdate: VideoStreamDatesUpdate) {
        val streamId = sessionState?.media?.videoStream?.id
        // Ignores updates for other streams, and every update before a stream id is loaded, unless
        // the update's id is also null.
        if (datesUpdate.streamId != streamId) {
            return
        }
        updateVideoStreamDates(datesUpdate.startsAt, datesUpdate.endsAt)
        // Rebuilds the whole list so live status and the footer follow the new dates, and
        // reschedules the stream timer.
        refreshStreamState()
    }

    /**
     * Placeholder header shown before data loads: no buttons, seats, place or tags, no conflict or
     * video, and the time text shown unless the format is on-demand.
     */
    private fun ProgramInitData.createHeaderItem() =
        HeaderItem(
            title,
            false,
            null,
            SessionButtons(null, null, null),
            false,
            SeatsInfo.Unknown,
            startsAt,
            endsAt,
            null,
            PlaceVisibility.Hidden,
            null,
            null,
            format != ProgramFormat.ON_DEMAND,
            hasUserAgendaConflict = false,
            hasVideoStream = false
        )
}
