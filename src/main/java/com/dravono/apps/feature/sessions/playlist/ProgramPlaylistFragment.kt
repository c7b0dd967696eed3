/*
 * Shows one program's details above a bottom-sheet playlist, driven by ProgramPlaylistViewModel.
 * onCreate initializes the view model from navigation arguments and loads with no program id;
 * render then maps PlaylistState onto the loader, retry button, playlist and a child
 * ProgramFragment that is created once and updated afterwards. Choosing a playlist entry collapses
 * the sheet and loads that program by id, ad callbacks go to the view model, and AdOpenEvent comes
 * back through events to AdvertActionHandler. When the state asks for the program list, the
 * activity finishes and ProgramListActivity starts with the same arguments.
 */
package com.dravono.apps.feature.sessions.playlist

import advert.AdvertActionHandler
import banner.BannerAdvert as AdvertSection
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.theme.Coloring
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dravono.apps.core.ui.base.BaseViewModelFragment
import com.dravono.apps.core.ui.base.ToolbarTitleOwner
import com.dravono.apps.core.ui.base.viewBinding
import com.dravono.apps.core.ui.utils.dpToPx
import com.dravono.apps.feature.sessions.details.ProgramFragment
import com.dravono.apps.feature.sessions.details.Program as ProgramInfo
import com.dravono.apps.feature.sessions.details.SessionDetailsAdCallbacks
import com.dravono.apps.feature.sessions.list.ProgramListActivity
import com.dravono.feature.sessions.R
import com.dravono.feature.sessions.databinding.FragmentProgramPlaylistBinding
import dateformat.DateFormat
import javax.inject.Inject
import schedule.AgendaAdapter
import schedule.Program

/**
 * Shows a preview of a program then a playlist to navigate the agenda from this program
 */
class ProgramPlaylistFragment :
    BaseViewModelFragment<PlaylistState, ProgramPlaylistViewModel>(),
    AgendaAdapter.AgendaAdapterCallbacks,
    SessionDetailsAdCallbacks {
    @Inject
    lateinit var advertActionHandler: AdvertActionHandler

    private var binding: FragmentProgramPlaylistBinding by viewBinding()
    private lateinit var behavior: BottomSheetBehavior<*>

    /**
     * Last program pushed to the details fragment; render compares against it so an equal program
     * does not rebuild the details or repeat the advert-shown report.
     */
    private var currentSession: Program? = null
    private var detailsFragment: ProgramFragment? = null
    private val sessionArgs by lazy { parseSessionArgs() }

    /**
     * Created with the fragment, not the view, and given this fragment as its callbacks object, so
     * each onViewCreated reattaches the same adapter instance.
     */
    private val playlistAdapter =
        AgendaAdapter(
            this,
            DateFormat.DATE_FULL_YEAR,
        )

    /**
     * Obtained with the fragment as owner, so the view model is scoped to this fragment rather
     * than the activity.
     */
    override fun createViewModel() =
        ViewModelProvider(this)[ProgramPlaylistViewModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.initialize(
            sessionArgs.viewId,
            sessionArgs.contentContext,
        )
        // A null id leaves the choice of program to the view model; the retry button repeats this
        // same call.
        viewModel.loadProgram(programId = null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            FragmentProgramPlaylistBinding
                .inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned here; handleBackPressed and toggleBottomSheet read this lateinit field, so they
        // rely on the view having been created.
        behavior = BottomSheetBehavior.from(binding.bottomSheet.root)

        (activity as? ToolbarTitleOwner)?.updateTitle("")

        binding.bottomSheet.playlist.adapter = playlistAdapter
        binding.bottomSheet.playlist.layoutManager = LinearLayoutManager(context)

        binding.bottomSheet.header.setOnClickListener { onBottomSheetToggleClick(it) }
        binding.retryButton.setOnClickListener { onRetryClick(it) }

        behavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(
                    bottomSheet: View,
                    slideOffset: Float,
                ) {
                }

                override fun onStateChanged(
                    bottomSheet: View,
                    newState: Int,
                ) {
                    // The arrow is flipped in every state other than collapsed, including while
                    // dragging or settling.
                    binding.bottomSheet.arrow.rotationX =
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) 0f else 180f
                }
            },
        )

        // Posted so it runs after layout, when the view's width and height are known.
        view.post { adjustMaxHeight(view) }

        viewModel.events.observe(
            viewLifecycleOwner,
            ::eventHandler,
        )
    }

    private fun eventHandler(event: ProgramPlaylistEvent) {
        when (event) {
            is ProgramPlaylistEvent.AdOpenEvent -> {
                advertActionHandler.handle(
                    this,
                    event.bannerEvent,
                )
            }
        }
    }

    override fun applyColoring(coloring: Coloring) {
        super.applyColoring(coloring)
        playlistAdapter.coloring = coloring
    }

    /**
     * An expanded sheet consumes back by collapsing; in any other state back falls through to the
     * base fragment.
     */
    override fun handleBackPressed(): Boolean =
        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            true
        } else {
            super.handleBackPressed()
        }

    override fun onAdClicked(clickUrl: String?) {
        viewModel.onAdClicked(clickUrl)
    }

    override fun onAdClosed() {
        viewModel.onAdClosed()
    }

    /**
     * Bookmark taps go to the view model's onProgramClick rather than loading the program.
     */
    override fun onProgramBookmarkClick(program: Program) {
        viewModel.onProgramClick(program)
    }

    override fun onProgramSelected(
        program: Program,
        allProgram: List<Program>,
        index: Int,
    ) {
        // Collapsed first so the details of the newly loaded program are not covered by the sheet.
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        viewModel.loadProgram(programId = program.id)
    }

    override fun render(state: PlaylistState) {
        binding.loader.visibility = if (state.isLoading) View.VISIBLE else View.GONE

        // An ellipsis stands in for the title until a program is present.
        binding.bottomSheet.currentProgramTitle.text = state.currentProgram?.title ?: "..."

        updateSessionDetails(
            state.currentProgram,
            state.advertSection,
        )

        playlistAdapter.updateItems(state.programs)

        // Retry appears only when there is an error and no program to show; an error alongside a
        // loaded program keeps it hidden.
        binding.retryButton.visibility =
            if (state.currentProgram == null && state.error != null) {
                View.VISIBLE
            } else {
                View.GONE
            }

        if (state.isLoading) {
            binding.loadingPlaceholder.shimmer.startShimmer()
        }

        // Finishes this screen before launching the list, passing on the view id, context, label
        // and color from the same arguments.
        if (state.openProgramList) {
            activity?.finish()
            context?.let {
                startActivity(
                    ProgramListActivity.createIntent(
                        context = it,
                        viewId = sessionArgs.viewId,
                        contentContext = sessionArgs.contentContext,
                        label = sessionArgs.label,
                        color = sessionArgs.color,
                    ),
                )
            }
        }
    }

    private fun updateSessionDetails(
        session: Program?,
        advertSection: AdvertSection?,
    ) {
        // Visibility is applied on every render, even for an unchanged program; INVISIBLE keeps
        // the space of the details reserved.
        detailsFragment?.view?.visibility = if (session == null) View.INVISIBLE else View.VISIBLE
        // Returns early for a null program or one equal to the last shown, so the rest runs once
        // per distinct program.
        if (session == null || session == currentSession) return
        currentSession = session

        val programInfo =
            ProgramInfo(
                id = session.id,
                sessionContext = session.sessionContext,
                title = session.title,
                startsAt = session.startTime,
                endsAt = session.endTime,
                format = session.format,
            )
        (activity as? ToolbarTitleOwner)?.updateTitle(session.title)

        // Reported only when a new program is shown together with an advert section, not on every
        // render.
        advertSection?.let { viewModel.onAdvertSectionShown(it.id) }
        // Reuses the existing child fragment when there is one; otherwise the elvis branch creates
        // it, replaces the container content with it and keeps a reference for later updates.
        detailsFragment?.apply {
            updateProgram(programInfo)
            setAdvertSection(advertSection)
        } ?: let {
            val detailsFragment = createDetailsFragment(programInfo, advertSection)

            childFragmentManager
                .beginTransaction()
                .apply {
                    replace(R.id.programDetailsContainer, detailsFragment)
                }.commit()

            this.detailsFragment = detailsFragment
        }
    }

    private fun createDetailsFragment(
        programInfo: ProgramInfo,
        advertSection: AdvertSection?,
    ): ProgramFragment {
        return ProgramFragment.newInstance(programInfo).apply {
            setAdvertSection(advertSection)
        }
    }

    private fun onRetryClick(view: View) {
        viewModel.loadProgram(null)
    }

    private fun onBottomSheetToggleClick(view: View) {
        toggleBottomSheet()
    }

    private fun toggleBottomSheet() {
        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun adjustMaxHeight(view: View) {
        // Height of a 16:9 area at the full view width. Example: width 1080 gives 9720 / 16 = 607
        // with integer division, so on a view 2000 pixels high the sheet may grow to 2000 - 607
        // minus 8dp converted to pixels.
        val height = view.width * 9 / 16
        binding.bottomSheet.root.maxHeight =
            view.height - height -
            view.context.dpToPx(
                DEFAULT_SPACING_DP.toFloat(),
            )
    }

    /**
     * requireArguments throws if the fragment was created without arguments.
     */
    private fun parseSessionArgs() = PlaylistFragmentArgs.fromBundle(requireArguments())

    companion object {
        private const val DEFAULT_SPACING_DP = 8
    }
}
