/*
 * Shows one program's details as a list of sections driven by ProgramViewModel, rendering each
 * ProgramViewState into the SessionDetailsAdapter, the hint card and the stored rating. Taps
 * arriving through the adapter callbacks are either forwarded to the view model or turned straight
 * into navigation, activity launches or bottom sheets, while view-model navigation actions come
 * back through handleProgramEvents. Several outgoing launches first try picture-in-picture, so a
 * live video in the first list row can move into a small window. The program lives in the fragment
 * arguments, set by newInstance and replaced by updateProgram, and onCreate hands it to the view
 * model before the first refresh. Roundtable joins are observed per view, while the home-button
 * subscription lives in disposables until onDestroy.
 */
package com.dravono.apps.feature.sessions.details

import android.app.ActivityManager
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Rational
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import banner.AdvertBanner
import banner.BannerAdvert
import card.CardItem
import com.dravono.apps.core.common.isConfigurationChanging
import com.dravono.apps.core.common.requireResult
import com.dravono.apps.core.data.model.general.Discussion
import com.dravono.apps.core.data.model.video.UniversalVideoStream
import com.dravono.apps.core.ui.adapter.person.PersonListItem
import com.dravono.apps.core.ui.adapter.person.PersonSection
import com.dravono.apps.core.ui.adapter.person.PersonCategory
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import com.dravono.apps.core.ui.base.autoCleared
import com.dravono.apps.core.ui.base.screencontext.ScreenContext
import com.dravono.apps.core.ui.base.screencontext.ScreenContextSubtitleBinder
import com.dravono.apps.core.ui.fragment.timeconflictbottomsheet.TimeConflictBottomSheet
import com.dravono.apps.core.ui.fragment.timeconflictbottomsheet.TimeConflictEvent
import com.dravono.apps.core.ui.fragment.timeconflictbottomsheet.TimeConflictListener
import com.dravono.apps.feature.sessions.details.Program as ProgramInfo
import com.dravono.apps.core.ui.utils.dpToPx
import com.dravono.apps.core.ui.utils.highlighted
import com.dravono.apps.core.ui.utils.UrlParams
import com.dravono.apps.core.ui.utils.rateEventType
import com.dravono.apps.core.ui.utils.screenContextType
import com.dravono.apps.core.ui.utils.SnackbarHelper
import com.dravono.apps.core.ui.utils.setUnderlineColor
import com.dravono.apps.core.ui.utils.supportsPictureInPicture
import com.dravono.apps.core.ui.utils.tintWith
import com.dravono.apps.core.ui.utils.toColorStateList
import com.dravono.apps.core.ui.utils.videoHintType
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.dravono.apps.feature.chat.video.VonageVideoActivity
import com.dravono.apps.feature.sessions.rate.RateSessionData
import com.dravono.apps.feature.sessions.rate.RateSessionFragmentArgs
import com.dravono.feature.sessions.R
import com.dravono.feature.sessions.SessionsNavDirections
import com.dravono.feature.sessions.databinding.FragmentProgramBinding
import compat.BundleCompatHelper.getParcelableCompat
import dialog.LoadingDialogFragment
import document.Document
import download.DownloadManager
import exhibitor.list.Exhibitor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import linkpreview.LinkPreviewBottomSheet
import map.MapRequest
import map.MapRequestFactory
import map.MapTarget
import com.dravono.apps.core.ui.model.PersonItemModel
import person.PersonMapper
import related.RelatedSection
import routing.Navigator
import schedule.Program
import schedule.ProgramSection
import schedule.SectionData
import sharing.ShareableContentNavigator
import app.sessions.summary.SectionActions
import app.sessions.summary.SessionDetailsAdapter
import app.ui.theme.Coloring
import timber.log.Timber
import video.StageType
import video.VideoConnectionData

/**
 * The fragment is itself the adapter's callbacks and the time-conflict listener, which is why the
 * adapter field below is built with this.
 */
class ProgramFragment :
    SessionDetailsCarouselHiltBase<ProgramViewState, ProgramViewModel>(),
    SessionDetailsAdapter.Callbacks,
    TimeConflictListener {

    companion object {
        private const val KEY_PROGRAM = "key_program"
        private const val KEY_DISPLAY_HINT = "key_display_hint"

        /**
         * displayHint defaults to false, and render needs it true to ever show the hint card, so
         * callers that want the card must ask for it here.
         */
        fun newInstance(program: ProgramInfo, displayHint: Boolean = false) =
            ProgramFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_PROGRAM, program)
                    putBoolean(KEY_DISPLAY_HINT, displayHint)
                }
            }

    }

    /**
     * Its event stream is subscribed in onCreate, where each boolean decides whether to try
     * picture-in-picture; onDismissRequested calls setState(true) on it.
     */
    @Inject
    lateinit var communicator: PressRelay

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var downloadManager: DownloadManager

    @Inject
    lateinit var shareableContentNavigator: ShareableContentNavigator

    /**
     * The lambda given to autoCleared receives the binding and passes it to onRecyclerDetached,
     * which releases the first row's video timer and sets the RecyclerView's adapter to null.
     */
    private var binding: FragmentProgramBinding by autoCleared {
        onRecyclerDetached(it)
    }

    private var roundtableDialog: LoadingDialogFragment? = null
    /**
     * Gates picture-in-picture; set true in onResume, updated by onFocusChanged and passed to the
     * view model in onStop.
     */
    private var focused = false
    /**
     * The rating from the first RatingSection seen by the last render, or null when there is none;
     * it goes to the rate screen next to the section's own rating.
     */
    private var rating: Float? = null
    /**
     * Holds only the communicator subscription from onCreate and is disposed in onDestroy;
     * per-view subscriptions use disposeOnViewDestroyed instead.
     */
    private val disposables = CompositeDisposable()
    /**
     * Given the view model's person id in onCreate and on every render, and the subtitle from the
     * binder set up in onViewCreated.
     */
    private val screenContext = ScreenContext(this)

    /**
     * Created once per fragment and kept across view recreation, so the old RecyclerView must drop
     * it when its binding is cleared.
     */
    private val adapter = SessionDetailsAdapter(this)

    /**
     * Read once on first use; unlike the program, nothing rewrites this argument later.
     */
    private val displayHint by lazy { requireArguments().getBoolean(KEY_DISPLAY_HINT) }

    /**
     * Read from the arguments on each use, so it is available only once arguments are set and
     * follows the program that updateProgram puts there.
     */
    private val program: ProgramInfo get() =
        requireArguments().requireResult(KEY_PROGRAM) { key ->
            getParcelableCompat(this, key, ProgramInfo::class.java)
        }

    /**
     * Compose state read inside the banner's setContent, so each setAdvertSection call redraws the
     * banner; null draws nothing.
     */
    private val advertSectionState = mutableStateOf<BannerAdvert?>(value = null)

    /**
     * This is null when the parent is not a SessionDetailsAdCallbacks, and calls through it are then skipped.
     */
    private val parentCommunicator: SessionDetailsAdCallbacks?
        get() = parentFragment as? SessionDetailsAdCallbacks

    /**
     * Observed with the view lifecycle owner in onViewCreated, so actions arrive only while the
     * view is at least started.
     */
    private fun handleProgramEvents(event: NavigationAction) {
        when (event) {
            is NavigationAction.OpenMap -> {
                // The map request targets the event's place id and carries the place name plus a
                // fixed parent label before the navigator builds the map intent.
                startActivity(
                    navigator.createMapIntent(
                        requireContext(),
                        MapRequestFactory.create(
                            event.mapData,
                            MapRequest(
                                MapTarget.Place(event.mapData.placeId),
                                event.placeName,
                                getString(R.string.program_map_parent_name)
                            )
                        )
                    )
                )
            }

            is NavigationAction.OpenSession -> {
                // The result of the picture-in-picture attempt is ignored; the carousel opens
                // either way.
                tryEnterPictureInPicture()
                openProgramCarousel(event.otherSessions, event.index)
            }

            is NavigationAction.OpenRedirection -> handleOpenEvent(event)

            is NavigationAction.OpenSessionConflictBottomSheet -> showTimeConflictSheet(event)

            is NavigationAction.OpenShareIntent -> {
                shareableContentNavigator.share(requireContext(), event.uri)
            }

        }
    }

    /**
     * Tries picture-in-picture, then opens the redirect URL with no title and the event's web-view
     * context; the lambda given to the link handler adds FLAG_ACTIVITY_NEW_DOCUMENT so the page
     * opens as its own entry in recents.
     */
    private fun handleOpenEvent(event: NavigationAction.OpenRedirection) {
        tryEnterPictureInPicture()
        linkHandler.openUrlFromFragment(
            this,
            event.redirectUrl,
            UrlParams(title = null, webViewContext = event.webViewContext)
        ) { intent ->
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        }
    }

    /**
     * Moves the first of this app's tasks whose base intent has the launcher category to the front
     * and stops there; if no task matches, nothing happens.
     */
    private fun bringLauncherToFront(appContext: Context) {
        val manager = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        for (task in manager.appTasks) {
            val baseIntent = task.taskInfo.baseIntent
            // An intent with no categories returns null here, hence the null check before
            // contains.
            val categories = baseIntent.categories
            if (
                categories != null &&
                categories.contains(Intent.CATEGORY_LAUNCHER)
            ) {
                task.moveToFront()

                break
            }
        }
    }

    private fun logHomeButtonError(throwable: Throwable) {
        Timber.d(throwable, "Error subscribing to home button pressed!")
    }

    /**
     * True from the communicator stream tries picture-in-picture; false does nothing.
     */
    private fun onHomeButtonPressed(shouldEnter: Boolean) {
        if (shouldEnter) {
            tryEnterPictureInPicture()
        }
    }

    /**
     * One dialog instance is reused while joining and shown only if not already added; it is
     * added at once, so a second joining state right after the first does not show it twice. When
     * joining ends it is dismissed and dropped, so the next join creates a new one.
     */
    private fun onRoundtableState(joiningRoundtable: JoiningRoundtable) {
        if (joiningRoundtable.isJoining) {
            val dialogFragment = roundtableDialog ?: LoadingDialogFragment.newInstance()
            if (!dialogFragment.isAdded) {
                dialogFragment.showNow(childFragmentManager, null)
            }
            roundtableDialog = dialogFragment
        } else {
            roundtableDialog?.dismiss()
            roundtableDialog = null
        }

        // Read after the dialog update, so the dialog is shown or dismissed even when the fragment
        // is detached and no activity can be started.
        val context = context

        val roundtable = joiningRoundtable.roundtable
        // Only a state that carries a roundtable, with the fragment still attached, goes on to
        // launch the video screen.
        if (roundtable == null || context == null) {
            return
        }

        // Audio-only roundtables get the audio stage type; any other roundtable gets the full
        // video stage.
        val stageType = if (roundtable.isAudioOnly) {
            StageType.ROUNDTABLE_AUDIO
        } else {
            StageType.ROUNDTABLE
        }

        // Combines the roundtable's ids, background image and moderation flag with the event id,
        // header title and person id from the view model.
        val connectionData = VideoConnectionData(
            roundtable.sessionId,
            roundtable.roundtableId,
            viewModel.eventId(),
            viewModel.headerTitle(),
            stageType,
            viewModel.personId(),
            roundtable.backgroundImage,
            roundtable.isModeratedStage
        )
        // The video hint type is derived from the program's session context, the same input used
        // for the subtitle binder and the rating event type.
        val launchIntent = VonageVideoActivity.createIntent(
            context,
            connectionData,
            videoHintType(program.sessionContext),
        )
        startActivity(launchIntent)
    }

    private fun logRoundtableError(throwable: Throwable) {
        Timber.d(throwable, "Error observing roundtable state")
    }

    private fun setContextSubtitle(subtitle: CharSequence) {
        screenContext.setSubtitle(subtitle)
    }

    /**
     * Pull-to-refresh first asks the parent to refresh, when it implements the ad callbacks, then
     * reloads this program through the view model.
     */
    private fun refreshContent() {
        parentCommunicator?.onRefreshRequested()
        viewModel.refresh()
    }

    /**
     * Only reports the dismissal; whether the card hides is decided by render from the next
     * state's hintCardVisible.
     */
    private fun onGoButtonClick(view: View) {
        viewModel.onHintDismissed()
    }

    /**
     * Forwards only the vertical delta: a move from scrollY 120 to 150 sends 30, and scrolling
     * back to 120 sends -30; nothing is sent when scrollListener is null.
     */
    private fun onScrollChanged(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        scrollListener?.invoke(scrollY - oldScrollY)
    }

    /**
     * Returns true only when the fragment is focused, the first row is a SectionActions holder
     * that reports live, and the activity supports picture-in-picture; handleBackPressed uses this
     * result to decide whether back was consumed.
     */
    private fun tryEnterPictureInPicture(): Boolean {
        if (!focused) {
            return false
        }
        val item = findVideoViewHolder() ?: return false
        val isVideoProgram = item.isLive()

        // Enter PiP when the device supports it and the video section is live
        if (requireActivity().supportsPictureInPicture() && isVideoProgram) {
            // The badge is hidden for the small window and shown again in
            // onPictureInPictureModeChanged when the window closes.
            item.hideBadge()
            // The 16:9 ratio matches a standard video frame; the mode change that follows is
            // handled in onPictureInPictureModeChanged.
            requireActivity().enterPictureInPictureMode(
                PictureInPictureParams.Builder()
                    .setAspectRatio(Rational(16, 9))
                    .build()
            )

            return true
        }

        return false
    }

    /**
     * The sheet is shown in the child fragment manager with the event and session ids from the
     * action.
     */
    private fun showTimeConflictSheet(event: NavigationAction.OpenSessionConflictBottomSheet) {
        TimeConflictBottomSheet.newInstance(
            event.eventId,
            event.sessionId
        ).show(childFragmentManager, null)
    }

    override fun onTimeConflictResolved(event: TimeConflictEvent) {

    }

    override fun onExhibitorBookmarkClick(exhibitor: Exhibitor, isBookmarked: Boolean) =
        viewModel.toggleBookmarkExhibitor(exhibitor)

    /**
     * The destination is built from this program's id and the view model's event id, not from the
     * clicked section.
     */
    override fun onRelatedSectionClick(section: RelatedSection) {
        findNavController().navigate(
            SessionsNavDirections.actionToRelatedSection(
                sessionId = program.id,
                eventId = viewModel.eventId()
            )
        )
    }

    // Registering for a session is reserving it, which the bookmark does.
    override fun onRegisterClick() =
        viewModel.onBookmarkClicked()

    /**
     * Scoped to this fragment, so the view model outlives view recreation and configuration
     * changes but not the fragment.
     */
    override fun createViewModel(): ProgramViewModel =
        ViewModelProvider(this).get(ProgramViewModel::class.java)

    /**
     * Returns quietly when detached; otherwise tries picture-in-picture, maps every list model for
     * the navigator and opens the people screen at the tapped index as a new document.
     */
    final override fun onPersonClick(person: PersonItemModel, people: List<PersonItemModel>, index: Int) {
        val context = context ?: return
        tryEnterPictureInPicture()
        val intent = navigator.createPeopleIntent(
            context = context,
            people = people.map { PersonMapper.map(it) },
            position = index
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        startActivity(intent)
    }

    /**
     * Same flow as onPersonClick, passing the exhibitor list unchanged with the tapped index.
     */
    final override fun onExhibitorClick(exhibitor: Exhibitor, allExhibitors: List<Exhibitor>, index: Int) {
        val context = context ?: return
        tryEnterPictureInPicture()
        val intent = navigator.createExhibitorsIntent(
            context = context,
            exhibitors = allExhibitors,
            position = index
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        startActivity(intent)
    }

    /**
     * Applies the accent to the refresh spinner, the adapter rows and the hint card's background,
     * button underline and text.
     */
    final override fun applyColoring(coloring: Coloring) {
        super.applyColoring(coloring)

        val bindingCopy = binding
        bindingCopy.refreshLayout.tintWith(coloring)
        adapter.coloring = coloring

        bindingCopy.hintCard.hintBackground.backgroundTintList = coloring.accentColor.toColorStateList()
        bindingCopy.hintCard.goButton.setUnderlineColor(coloring.accentColor)
        bindingCopy.hintCard.hintText.setTextColor(coloring.accentColor)
    }

    /**
     * If picture-in-picture starts, back counts as handled and the base class never sees it.
     */
    final override fun handleBackPressed(): Boolean =
        tryEnterPictureInPicture() || super.handleBackPressed()

    override fun onOpenDiscussion(
        discussion: Discussion,
        videoStream: UniversalVideoStream?,
        imageUrl: String?
    ) {
        // A stream is passed on only while the view model reports it live; otherwise the
        // discussion opens without video.
        val validVideoStream =
            if (videoStream != null && viewModel.isStreamLive(videoStream)) videoStream else null
        findNavController().navigate(
            SessionsNavDirections.actionToDiscussion(
                discussion = discussion,
                videoStream = validVideoStream,
                imageUrl = imageUrl
            )
        )
    }

    /**
     * Measured height of the RecyclerView itself, which is 0 until it has been laid out.
     */
    override fun getContentHeight(): Int {
        return binding.recyclerView.height
    }

    override fun onLinkPreviewClick(url: String) {
        LinkPreviewBottomSheet.newInstance(Uri.parse(url))
            .show(childFragmentManager, null)
    }

    /**
     * Opens the document in the in-app web view first, then lets the view model record the click
     * by document id.
     */
    override fun onDocumentClick(document: Document) {
        startActivity(
            WebViewActivity.createIntent(
                context = requireContext(),
                url = document.url,
                title = document.title
            )
        )
        viewModel.onDocumentClicked(document.id)
    }

    override fun onProgramBookmarkClick(program: Program) =
        viewModel.toggleBookmarkProgram(program)

    override fun onJoinClick() =
        viewModel.joinRoundtable()

    override fun onBookmarkClicked() =
        viewModel.onBookmarkClicked()

    override fun onUnregisterClick() =
        viewModel.onBookmarkClicked()

    override fun onDismissRequested() =
        communicator.setState(true)

    override fun onShowOnMap() =
        viewModel.openMap()

    override fun onUrlClick(url: String) {
        linkHandler.openUrlFromFragment(this, url)
    }

    /**
     * Hands the URL to the download manager with fixed title and description strings.
     */
    override fun onDownloadClick(url: String) {
        downloadManager.download(
            url,
            getString(R.string.download_title),
            getString(R.string.download_description)
        )
    }

    /**
     * Runs once per fragment instance, not per view, so the program is set and loaded before any
     * view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setProgram(program)
        viewModel.refresh()

        screenContext.update(viewModel.personId())

        // No observeOn is applied here, unlike the roundtable stream, so onHomeButtonPressed runs
        // on whatever thread the stream emits on.
        disposables.add(
            communicator.observeEvents.subscribeBy(
                onError = ::logHomeButtonError,
                onNext = ::onHomeButtonPressed
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, since the fragment manager adds the returned root to the
        // container itself.
        val inflatedBinding = FragmentProgramBinding.inflate(inflater, container, false)
        binding = inflatedBinding
        return inflatedBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The subtitle binder's type comes from the program's session context.
        ScreenContextSubtitleBinder.bind(
            this,
            screenContextType(program.sessionContext)
        ) { setContextSubtitle(it) }

        val bindingCopy = binding
        bindingCopy.recyclerView.adapter = adapter
        bindingCopy.recyclerView.layoutManager = LinearLayoutManager(context)
        (bindingCopy.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        bindingCopy.refreshLayout.setOnRefreshListener {
            refreshContent()
        }

        // On-demand programs use their own highlight color in the hint text; every other format
        // uses the default.
        val highlightColorRes = when (program.format) {
            ProgramFormat.ON_DEMAND -> R.color.on_demand_highlight
            else -> R.color.default_highlight
        }
        bindingCopy.hintCard.hintText.text = getString(R.string.program_hint_card_text)
            .highlighted(view.context, intArrayOf(highlightColorRes))

        bindingCopy.hintCard.goButton.setOnClickListener {
            onGoButtonClick(it)
        }

        bindingCopy.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        )

        // Bound to the view's lifetime and moved to the main thread, because onRoundtableState
        // shows dialogs and starts activities.
        disposeOnViewDestroyed(
            viewModel.roundtableJoins
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = ::logRoundtableError,
                    onNext = ::onRoundtableState
                )
        )

        viewModel.navigation.observe(viewLifecycleOwner, ::handleProgramEvents)

        setBannerContainerContentToObserve()
    }

    /**
     * The composition is disposed with the view lifecycle; its content reads advertSectionState,
     * and a click passes the advert's click URL to the parent when that parent implements the ad
     * callbacks.
     */
    private fun setBannerContainerContentToObserve() {
        binding.bannerContainer.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner.lifecycle)
        )
        binding.bannerContainer.setContent {
            advertSectionState.value?.let { state ->
                AdvertBanner(
                    imageUrl = state.imageUrl,
                    onClick = { parentCommunicator?.onAdClicked(state.clickUrl) },
                )
            }
        }
    }

    /**
     * Runs for each new state: updates the adapter, spinner, error snackbar and screen context,
     * then derives hint visibility and the stored rating from the same sections.
     */
    override fun render(viewState: ProgramViewState) {
        adapter.updateItems(viewState.sections)

        binding.refreshLayout.isRefreshing = viewState.isRefreshing
        // A failed load keeps the rows shown and offers a retry.
        if (viewState.errorMessage != null) SnackbarHelper.showSnackbarWithAction(binding.root, ::onRetryClick)
        screenContext.update(viewModel.personId())

        // Nudge the list by one pixel and back
        binding.recyclerView.run {
            smoothScrollBy(0, 1)
            smoothScrollBy(0, -1)
        }

        // Only the first HeaderItem counts; with no header, or a header without a stream, the
        // result is false.
        val hasVideoStream = viewState.sections
            .filterIsInstance<HeaderItem>()
            .firstOrNull()
            ?.hasVideoStream == true

        // The hint card needs all three conditions at once, including the displayHint argument
        // given at creation; hintCardVisible is the view model's stored hint flag.
        val shouldShowCard = viewState.hintCardVisible && displayHint && hasVideoStream

        // Visibility is written only when it differs, so repeated renders leave the card alone.
        val isVisible = binding.hintCard.root.isVisible
        if (isVisible != shouldShowCard) {
            binding.hintCard.root.visibility = if (shouldShowCard) View.VISIBLE else View.GONE
        }

        // Use rating value from RatingSection
        rating = viewState.sections
            .filterIsInstance<RatingSection>()
            .firstOrNull()
            ?.rating
    }

    /**
     * The list's own scroll is stopped first, then the outer NestedScrollView, which carries the
     * page offset, scrolls to the top.
     */
    override fun scrollToTop() {
        binding.recyclerView.stopScroll()
        binding.scrollView.smoothScrollTo(0, 0)
    }

    /**
     * The header counts as visible until the outer scroll passes the bottom of the first row's
     * description plus the visible hint card and its 16dp margin. Example: a description at y 200
     * and 100 high with the card hidden gives 300, so scrollY 300 is visible and 301 is not; a
     * missing row or description makes both parts 0.
     */
    override fun isHeaderVisible(): Boolean {
        fun calculateHintCardBottom(): Int {
            return if (binding.hintCard.root.isVisible) {
                binding.hintCard.root.height +
                        (context?.dpToPx(16F) ?: 0)
            } else 0
        }

        val hintCardBottomMargin = calculateHintCardBottom()
        val descriptionTextView = binding.recyclerView.layoutManager
            ?.findViewByPosition(0)
            ?.findViewById<TextView>(R.id.txtDescription)
        val y = (descriptionTextView?.y ?: 0F).toInt()
        val descriptionHeight = descriptionTextView?.height ?: 0

        return binding.scrollView.scrollY <= y + descriptionHeight + hintCardBottomMargin
    }

    /**
     * Keeps the base handling and stores the flag that tryEnterPictureInPicture checks.
     */
    override fun onFocusChanged(isFocused: Boolean) {
        super.onFocusChanged(isFocused)
        focused = isFocused
    }

    /**
     * The home-button subscription is disposed only here, so it survives view recreation.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * Marks the fragment focused again and resumes the first row's video timer when that row is
     * bound and has one.
     */
    override fun onResume() {
        super.onResume()
        focused = true
        viewModel.onResume()
        resumeVideoPlayer()
    }

    /**
     * The view model learns whether this is a configuration change, and the player is paused here
     * only when it is not; onStop pauses it in every case.
     */
    override fun onPause() {
        super.onPause()
        viewModel.onPause(isConfigurationChanging())
        if (!isConfigurationChanging()) {
            pauseVideoPlayer()
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    /**
     * Pauses the player before the view model hears of the stop, passing whether a configuration
     * change is underway and whether the fragment was focused.
     */
    override fun onStop() {
        pauseVideoPlayer()
        viewModel.onStop(
            isConfigurationChanging(),
            focused
        )
        super.onStop()
    }

    private fun resumeVideoPlayer() {
        findVideoViewHolder()?.run {
            getTimer()?.resume()
        }
    }

    /**
     * Resets the first row's player and pauses its timer; nothing happens when that row is not a
     * bound SectionActions holder.
     */
    private fun pauseVideoPlayer() {
        findVideoViewHolder()?.run {
            reset()
            getTimer().pause()
        }
    }

    /**
     * Only leaving the small window shows the badge and brings the launcher task forward; without
     * a SectionActions holder in the first row the method returns before onPipModeChanged runs.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        val item = findVideoViewHolder() ?: return

        if (!isInPictureInPictureMode) {
            item.showBadge()
            bringLauncherToFront(requireContext())
        }

        onPipModeChanged(isInPictureInPictureMode)
    }

    /**
     * Only adapter position 0 is checked; the result is null when that row is not bound or is not
     * a SectionActions holder.
     */
    private fun findVideoViewHolder(): SectionActions? =
        binding.recyclerView.findViewHolderForAdapterPosition(0) as? SectionActions

    /**
     * Releases the timer while the holder can still be found, then detaches the shared adapter
     * from the old RecyclerView.
     */
    private fun onRecyclerDetached(clearedBinding: FragmentProgramBinding) {
        findVideoViewHolder()?.getTimer()?.release()
        clearedBinding.recyclerView.adapter = null
    }

    /**
     * Rewrites the program argument so the program getter returns the new one, then resets and
     * reloads the view model; binding is read at the end, so the view must exist.
     */
    fun updateProgram(program: ProgramInfo) {
        requireArguments().putParcelable(KEY_PROGRAM, program)
        viewModel.setProgram(program)
        viewModel.refresh()

        // Reset caches
        binding.recyclerView.recycledViewPool.clear()
    }

    override fun onRetryClick() {
        viewModel.refresh()
    }

    /**
     * Sends the section's rating, or 0 when it has none, its comment, and the last rating kept by
     * render.
     */
    override fun onSectionClicked(section: RatingSection) {
        val data =
            RateSessionData(
                program.id,
                viewModel.personId(),
                section.rating ?: 0f,
                section.comment,
                rating
            )

        val eventType = rateEventType(program.sessionContext)

        val direction = RateSessionFragmentArgs(data, eventType)

        // Navigates by action id with an argument bundle built from RateSessionFragmentArgs.
        findNavController()
            .navigate(R.id.action_rate_session, direction.toBundle())
    }

    override fun onEventClick(eventView: CardItem) {
        viewModel.onViewClicked(eventView.id)
    }

    // The details button offers the session for sharing.
    override fun onSessionDetails() = viewModel.onShareClicked()

    // Tickets are sold outside the app; the ticket button has nothing to open here.
    override fun onTicketClicked() {
    }

    override fun onTimeConflictClicked() = viewModel.openSessionConflictSheet()

    /**
     * Attendees and speakers lead to their lists; any other category returns without navigating.
     */
    override fun onSeeAll(card: PersonSection) {
        val directions = when (card.category) {
            PersonCategory.ATTENDEES -> SessionsNavDirections.actionToAttendees(program.id, screenContextType(program.sessionContext))
            PersonCategory.SPEAKERS -> {
                val speakerItems = card.values.filterIsInstance<PersonListItem.PersonItem>()

                // One speaker titles the list with that person's name; zero or several speakers,
                // for example two items, use the speakers_title string.
                val speakerName = when (speakerItems.size) {
                    1 -> speakerItems.first().model.name
                    else -> getString(R.string.speakers_title)
                }

                SessionsNavDirections.actionToSpeakers(
                    sessionId = program.id,
                    eventId = viewModel.eventId(),
                    speakerName = speakerName
                )
            }

            else -> return
        }

        findNavController().navigate(directions)
    }

    override fun onSectionProgramClick(
        program: Program,
        allProgram: List<Program>,
        index: Int,
        section: SectionData
    ) {
        viewModel.onSessionListItemClicked(program.id, allProgram, index, section)
    }

    /**
     * Opens the session list with this program's id and title, not the tapped section.
     */
    override fun onSectionSeeMore(item: ProgramSection) {
        val directions = SessionsNavDirections.actionToSessionList(program.id, program.title, screenContextType(program.sessionContext))
        findNavController().navigate(directions)
    }

    private fun openProgramCarousel(allPrograms: List<Program>, programPosition: Int) {
        val context = requireContext()
        startActivity(
            ProgramCarouselActivity
                .createProgramsIntent(context, allPrograms, programPosition)
                .apply {
                    // NEW_DOCUMENT with MULTIPLE_TASK starts a new task on every launch, so
                    // repeated opens appear as separate entries in recents.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                    addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                }
        )
    }

    /**
     * Passing null removes the banner on the next composition.
     */
    fun setAdvertSection(advertSection: BannerAdvert?) {
        advertSectionState.value = advertSection
    }
}
