/*
 * Holds one instance each of the backend, the realtime channel and the three communicators, and
 * builds a new view model on every factory call. Only those vals, the application and the current
 * dateProvider are shared. Repositories, use cases, converters and generators are created fresh
 * per call, so two view models affect each other only through the shared objects. A bookmark
 * toggled in one view model therefore reaches the others through the common bookmarkCommunicator,
 * and two SessionsGraph instances would share nothing.
 */
package com.dravono.apps.feature.sessions

import android.app.Application
import appstate.AppStateManager
import bu.AttendeesSectionGenerator
import bu.DocumentsSectionGenerator
import bu.EventViewsSectionGenerator
import bu.ExhibitorsSectionsGenerator
import bu.InfoSectionGenerator
import bu.LinkedProgramSectionGenerator
import bu.ListWithGroupHeadersGenerator
import bu.RatingSectionGenerator
import bu.SessionSectionsAssembler
import bu.SessionSummaryGenerator
import bu.SimilarSessionsSectionGenerator
import bu.SpeakerSectionGenerator
import bu.VideoSectionGenerator
import button.SessionButtonResolver
import com.dravono.apps.core.common.DateProvider
import com.dravono.apps.core.common.StringResourceProvider
import com.dravono.apps.core.data.EventsMemoryCache
import com.dravono.apps.core.data.PersonStatusChangeCommunicator
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.data.SessionBookmarkCommunicator
import com.dravono.apps.core.data.SessionManager
import com.dravono.apps.core.data.SessionRateCommunicator
import com.dravono.apps.core.data.model.session.SessionContextEditor
import com.dravono.apps.core.data.repository.AdvertRepository
import com.dravono.apps.core.data.repository.SessionRepository
import com.dravono.apps.core.ui.adapter.program.bookmark.ProgramBookmarkUseCase
import com.dravono.apps.core.ui.adapter.vh.exhibitor.BookmarkExhibitorUseCase
import com.dravono.apps.core.ui.base.BaseDependencies
import com.dravono.apps.feature.sessions.details.ProgramViewModel
import com.dravono.apps.feature.sessions.playlist.ProgramPlaylistViewModel
import com.dravono.apps.feature.sessions.details.SessionExhibitorsViewModel
import com.dravono.backend.Backend
import exhibitor.list.ExhibitorConverter
import gn.CustomFieldsSectionGenerator
import gn.CustomFieldsWithoutSectionGenerator
import io.reactivex.rxjava3.schedulers.Schedulers
import qn.TagGenerator
import roundtable.RoundtableRepository
import rtm.PlanningRtmRepository
import rtm.RealtimeChannel
import rtm.RoundTableRtmRepository
import rtm.SessionRtmRepository
import rtm.StreamRtmRepository
import schedule.SeatsInfoGenerator
import schedule.SessionDomainToUiDataConverter
import share.ShareableContentConverter
import up.BasicPersonInfoConverter
import usecase.SessionAnalyticsUseCase
import usecase.UniversalVideoStreamDatesUpdateUseCase

/**
 * What the session screens share app-wide (the backend, its realtime channel, the communicators),
 * and how their view models are built from it. The backend loads the data file named by the
 * system property "dravono.data", when there is one.
 */
class SessionsGraph(private val application: Application) {
    /**
     * Declared before realtime, whose initializer reads it, and every factory wraps it. load runs
     * only when the property is set.
     */
    val backend = Backend().apply { System.getProperty(DATA_PROPERTY)?.let(::load) }
    val bookmarkCommunicator = SessionBookmarkCommunicator()
    val rateCommunicator = SessionRateCommunicator()
    val personStatusCommunicator = PersonStatusChangeCommunicator()
    /**
     * All RTM repositories and the video stream dates use case built in programViewModel share
     * this one channel.
     */
    val realtime = RealtimeChannel(backend)
    /**
     * A var so it can be replaced. Each factory reads it when called, so a view model keeps the
     * provider that was current at its creation.
     */
    var dateProvider = DateProvider()

    /**
     * Builds the session details view model in two steps: first a section assembler from twelve
     * generators, then the view model around the shared communicators and realtime channel.
     */
    fun programViewModel(): ProgramViewModel {
        // strings and people are each shared by several generators below, and converter is shared
        // by the linked-program and similar-sessions sections.
        val strings = StringResourceProvider(application)
        val converter = SessionDomainToUiDataConverter()
        val people = BasicPersonInfoConverter()
        val assembler = SessionSectionsAssembler(
            VideoSectionGenerator(),
            SessionSummaryGenerator(SessionManager(backend), EventsMemoryCache(backend), SessionButtonResolver(), dateProvider,
                TagGenerator(), SeatsInfoGenerator()),
            RatingSectionGenerator(dateProvider),
            EventViewsSectionGenerator(),
            InfoSectionGenerator(CustomFieldsWithoutSectionGenerator()),
            ExhibitorsSectionsGenerator(),
            LinkedProgramSectionGenerator(ListWithGroupHeadersGenerator(strings), converter),
            SpeakerSectionGenerator(strings, people),
            DocumentsSectionGenerator(),
            AttendeesSectionGenerator(people),
            SimilarSessionsSectionGenerator(converter),
            CustomFieldsSectionGenerator(),
        )
        // The view model reaches the same bookmarkCommunicator twice: once inside
        // ProgramBookmarkUseCase and once directly.
        return ProgramViewModel(
            BaseDependencies(Schedulers.io()),
            BookmarkExhibitorUseCase(backend),
            ProgramBookmarkUseCase(backend, bookmarkCommunicator),
            AppStateManager(backend),
            PreferencesManager(application),
            dateProvider,
            PlanningRtmRepository(realtime),
            StreamRtmRepository(realtime),
            SessionRtmRepository(realtime),
            UniversalVideoStreamDatesUpdateUseCase(realtime),
            RoundTableRtmRepository(realtime),
            SessionButtonResolver(),
            assembler,
            SessionRepository(backend),
            ShareableContentConverter(),
            SessionAnalyticsUseCase(backend),
            bookmarkCommunicator,
            rateCommunicator,
            SessionContextEditor(),
            personStatusCommunicator,
            RoundtableRepository(backend),
        )
    }

    /**
     * Shares bookmarkCommunicator with programViewModel through its ProgramBookmarkUseCase, but
     * gets no realtime repository.
     */
    fun playlistViewModel() = ProgramPlaylistViewModel(
        BaseDependencies(Schedulers.io()),
        SessionRepository(backend),
        AdvertRepository(backend),
        SessionDomainToUiDataConverter(),
        ProgramBookmarkUseCase(backend, bookmarkCommunicator),
        dateProvider,
    )

    /**
     * Needs only the backend: it takes no communicator, realtime channel or dateProvider.
     */
    fun sessionExhibitorsViewModel() = SessionExhibitorsViewModel(
        BaseDependencies(Schedulers.io()), BookmarkExhibitorUseCase(backend), ExhibitorConverter(), SessionRepository(backend))

    companion object {
        // Read once, when backend is initialised, so setting the property later has no effect on
        // an existing graph.
        const val DATA_PROPERTY = "dravono.data"
    }
}
