/*
 * Hosts a navigation graph whose start destination and arguments come from the launching Intent.
 * The companion's create functions wrap programs or a playlist in a StartMode, which picks the
 * destination id and its argument Bundle. buildIntent stores both as extras, and onCreate reads
 * them back to set the start destination. The activity also watches the shared PressRelay state to
 * finish itself while in picture-in-picture mode, and it emits a press event when the user leaves.
 */
package com.dravono.apps.feature.sessions.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.common.CarouselPlanner
import com.dravono.apps.core.common.IntentExtras
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.data.model.session.SessionContext
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import com.dravono.apps.core.ui.base.ViewStateWithError
import com.dravono.apps.feature.sessions.playlist.PlaylistFragmentArgs
import com.dravono.apps.core.ui.base.CarouselViewModel
import com.dravono.feature.sessions.R
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.kotlin.subscribeBy
import schedule.ProgramStatus
import schedule.Program as ScheduleProgram
import java.time.ZonedDateTime
import javax.inject.Inject

/**
 * Carousel with program for a session
 */
@AndroidEntryPoint
class ProgramCarouselActivity :
    ProgramCarouselHiltActivity<ViewStateWithError, CarouselViewModel>() {

    @Inject
    lateinit var communicator: PressRelay

    override fun getLayoutId(): Int = R.layout.activity_program_carousel
    /**
     * The start destination gets the same Bundle that buildIntent put in the Intent.
     */
    override fun getActivityArgs(): Bundle = destinationArgs

    override fun createViewModel(): CarouselViewModel = ViewModelProvider(this)
        .get(CarouselViewModel::class.java)

    override fun render(state: ViewStateWithError) {

    }

    private val destinationArgs: Bundle by lazy { readDestinationArgs(this) }
    private val destinationId: Int by lazy { readDestinationId(this) }

    // region Lifecycle overrides
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The destination id comes from the "destinationId" extra: R.id.carousel for program mode
        // or R.id.playlist for playlist mode.
        configureNavGraph { it.setStartDestination(destinationId) }

        // observeState replays its latest value on subscription, so a pressed state set before
        // this point is acted on at once.
        addDisposable(communicator.observeState.subscribeBy(onNext = ::finishOnPipExit))
    }

    private fun finishOnPipExit(pressed: Boolean) {
        // Both conditions must hold; a pressed state received outside picture-in-picture mode is
        // ignored.
        if (isInPictureInPictureMode && pressed) {
            finish()
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()

        // onUserLeaveHint runs when the user chooses to send the activity to the background, and
        // that moment is published as a pressed event.
        communicator.emitEvent(true)
    }
    // endregion

    companion object Launcher {
        fun createProgramsIntent(context: Context, programs: List<ScheduleProgram>, position: Int = 0): Intent {
            // Only the id, session context, title, times and format of each program are kept. The
            // plan's start position, not the given position, is used for both the arguments and
            // the factory.
            val items = programs.map { Program(it.id, it.sessionContext, it.title, it.startTime, it.endTime, it.format) }
            val plan = CarouselPlanner().plan(items, position)

            return buildIntent(
                context,
                StartMode.ProgramMode(
                    CarouselArgs(
                        plan.startPosition,
                        ProgramFragmentFactory(plan.programs, plan.startPosition)
                    )
                )
            )
        }

        fun createProgramIntent(context: Context, program: ScheduleProgram): Intent =
            createProgramsIntent(context, listOf(program))

        /**
         * Builds a single program from the id and session context with an empty title, both times
         * set to now and an unknown format, then opens it at position 0.
         */
        fun createSessionIntent(context: Context, programId: String, sessionContext: SessionContext): Intent =
            createProgramsIntent(
                context,
                listOf(
                    ScheduleProgram(
                        programId, sessionContext, "", ZonedDateTime.now(), ZonedDateTime.now(),
                        null, null, emptyList(), null, false,
                        imageUrl = null,
                        format = ProgramFormat.UNKNOWN,
                        status = ProgramStatus.Default,
                        isLive = false
                    )
                )
            )

        fun createPlaylistIntent(
            context: Context,
            viewId: String,
            contentContext: ContentContext,
            label: String,
            color: Int
        ): Intent =
            buildIntent(context, StartMode.PlaylistMode(PlaylistFragmentArgs(viewId, contentContext, label, color)))

        /**
         * The extra keys must match readDestinationArgs and readDestinationId.
         */
        private fun buildIntent(context: Context, startMode: StartMode): Intent =
            Intent(context, ProgramCarouselActivity::class.java)
                .putExtra("destinationArgs", startMode.destinationArgs)
                .putExtra("destinationId", startMode.destination)

        private fun readDestinationArgs(activity: ProgramCarouselActivity): Bundle =
            IntentExtras.getBundle(activity.intent, "destinationArgs")

        private fun readDestinationId(activity: ProgramCarouselActivity): Int =
            IntentExtras.getInt(activity.intent, "destinationId")

        /**
         * Pairs each start mode with its navigation destination and that destination's serialized
         * arguments.
         */
        private sealed class StartMode(val destination: Int, val destinationArgs: Bundle) {
            class ProgramMode(args: CarouselArgs) : StartMode(R.id.carousel, args.toBundle())
            class PlaylistMode(args: PlaylistFragmentArgs) : StartMode(R.id.playlist, args.toBundle())
        }
    }
}
