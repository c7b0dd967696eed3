/*
 * Keeps its own copy of PlaylistState and builds every new state from it, so each update changes
 * only the fields it names. initialize must run before loadProgram. loadProgram fetches the
 * sessions and the view's advert together on the io scheduler and picks the session to show.
 * Bookmark toggles replace the matching Program in place. Advert calls report to AdvertRepository,
 * and a click also emits a one-shot event.
 */
package com.dravono.apps.feature.sessions.playlist

import androidx.lifecycle.LiveData
import advert.BannerEvent
import banner.BannerAdvert
import com.dravono.apps.core.common.DateProvider
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.data.repository.AdvertRepository
import com.dravono.apps.core.data.repository.SessionRepository
import com.dravono.apps.core.ui.adapter.program.bookmark.ProgramBookmarkUseCase
import com.dravono.apps.core.ui.base.BaseDependencies
import com.dravono.apps.core.ui.base.BaseViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import livedata.SingleLiveEvent
import schedule.Program
import schedule.SessionDomainToUiDataConverter

/** The playlist screen: the session on show, the view's agenda and its ad banner. */
data class PlaylistState(
    val isLoading: Boolean = false,
    val currentProgram: Program? = null,
    val programs: List<Program> = emptyList(),
    val advertSection: BannerAdvert? = null,
    val error: String? = null,
    val openProgramList: Boolean = false,
)

/**
 * Loads the sessions of one agenda view and picks the one on show; sends ad clicks to the screen as
 * [ProgramPlaylistEvent]s.
 */
class ProgramPlaylistViewModel(
    dependencies: BaseDependencies,
    private val sessionRepository: SessionRepository,
    private val advertRepository: AdvertRepository,
    private val converter: SessionDomainToUiDataConverter,
    private val bookmarkUseCase: ProgramBookmarkUseCase,
    private val dateProvider: DateProvider,
) : BaseViewModel<PlaylistState>(dependencies) {

    /**
     * A SingleLiveEvent exposed only as read-only LiveData, so only this class emits.
     */
    private val mutableEvents = SingleLiveEvent<ProgramPlaylistEvent>()
    val events: LiveData<ProgramPlaylistEvent> get() = mutableEvents

    /**
     * Set by initialize. Calling loadProgram before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewId: String
    private lateinit var contentContext: ContentContext
    private var state = PlaylistState()

    fun initialize(viewId: String, contentContext: ContentContext) {
        this.viewId = viewId
        this.contentContext = contentContext
    }

    /**
     * Loads the view's sessions and shows [programId]; with null (or an id not in the view) the
     * session on now, else the next one, else the last. A view without sessions opens the list.
     */
    fun loadProgram(programId: String?) {
        set(state.copy(isLoading = true, error = null))
        // The advert is fetched inside map, so it runs on the io thread after the sessions arrive,
        // and both come back as one pair. Example with sessions A ending 10:00 and B ending 12:00,
        // and a null or unknown id: at 11:00 B is shown, as the first to end after now; at 13:00
        // none ends later, so the last one, B, is shown. An empty list gives null and
        // openProgramList true. An error keeps the previous sessions and sets only the loading
        // flag and message.
        autoDispose(
            sessionRepository.agendaSessions(viewId, contentContext)
                .map { sessions -> sessions.map(converter::convert) to advertRepository.advert(viewId) }
                .subscribeOn(commonSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { (programs, advert) ->
                        val now = dateProvider.now()
                        val current = programs.firstOrNull { it.id == programId }
                            ?: programs.firstOrNull { it.endTime.isAfter(now) } ?: programs.lastOrNull()
                        set(state.copy(isLoading = false, currentProgram = current, programs = programs,
                            advertSection = advert, openProgramList = programs.isEmpty()))
                    },
                    onError = { set(state.copy(isLoading = false, error = errorHandler.messageFor(it))) },
                )
        )
    }

    /** A bookmark tap on a row (the agenda adapter reports it here): toggles it and updates the row. */
    fun onProgramClick(program: Program) {
        // Each emission swaps in result.program wherever the id matches, in the list and in the
        // current session. Other rows and the loading flag stay as they are.
        autoDispose(
            bookmarkUseCase.toggleBookmark(program)
                .subscribeOn(commonSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onNext = { result ->
                        set(state.copy(
                            programs = state.programs.map { if (it.id == program.id) result.program else it },
                            currentProgram = state.currentProgram?.let { if (it.id == program.id) result.program else it },
                        ))
                    },
                    onError = { set(state.copy(error = errorHandler.messageFor(it))) },
                )
        )
    }

    /**
     * Returns whatever trackShown returns and leaves the state unchanged.
     */
    fun onAdvertSectionShown(advertId: String) = advertRepository.trackShown(advertId)

    /** [clickUrl] is what the banner reports on click: where the ad leads. */
    fun onAdClicked(clickUrl: String?) {
        // Tracking comes first. Then the screen receives the URL, which may be null, wrapped in a
        // BannerEvent.
        advertRepository.trackClicked(clickUrl)
        mutableEvents.emit(ProgramPlaylistEvent.AdOpenEvent(BannerEvent(clickUrl)))
    }

    /** A closed ad is not shown again with the next sessions. */
    fun onAdClosed() {
        // Only the advert field is cleared; the sessions and the selection stay.
        advertRepository.trackClosed()
        set(state.copy(advertSection = null))
    }

    /**
     * Every state change goes through here, so the copy source and the shown state never diverge.
     */
    private fun set(newState: PlaylistState) {
        state = newState
        setViewState(newState)
    }
}
