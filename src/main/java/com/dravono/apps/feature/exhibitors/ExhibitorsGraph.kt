/*
 * Builds the exhibitor list's view model from the shared backend. Everything except the bookmark
 * communicator is new for each call, so every list view model from this graph shares only that
 * communicator.
 */
package com.dravono.apps.feature.exhibitors

import banner.BannerAdsAnalyticsUseCase
import banner.BannerGenerator
import com.dravono.apps.core.data.repository.ExhibitorRepository
import com.dravono.apps.core.ui.adapter.exhibitor.ExhibitorContextEditor
import com.dravono.apps.core.ui.adapter.vh.exhibitor.BookmarkExhibitorUseCase
import com.dravono.apps.core.ui.adapter.vh.exhibitor.ExhibitorBookmarkCommunicator
import com.dravono.apps.core.ui.base.BaseDependencies
import com.dravono.apps.feature.exhibitors.list.ExhibitorListAnalyticsUseCase
import com.dravono.apps.feature.exhibitors.list.ExhibitorListCreator
import com.dravono.apps.feature.exhibitors.list.ExhibitorsListViewModel
import com.dravono.backend.Backend
import exhibitor.list.ExhibitorConverter
import io.reactivex.rxjava3.schedulers.Schedulers

/** What the exhibitor screens share app-wide, and how their view models are built from it. */
class ExhibitorsGraph(private val backend: Backend) {
    /**
     * Created along with the graph, so it lives as long as the ExhibitorsGraph that AppComponent
     * holds.
     */
    val bookmarkCommunicator = ExhibitorBookmarkCommunicator()

    fun exhibitorsListViewModel(): ExhibitorsListViewModel {
        // One repository and one converter are shared by the view model, the context editor and
        // the list creator, so all three see the same instances. The next call builds new ones.
        val repository = ExhibitorRepository(backend)
        val converter = ExhibitorConverter()
        return ExhibitorsListViewModel(
            BaseDependencies(Schedulers.io()),
            BookmarkExhibitorUseCase(backend),
            bookmarkCommunicator,
            repository,
            converter,
            ExhibitorContextEditor(repository),
            ExhibitorListAnalyticsUseCase(backend),
            BannerGenerator(),
            BannerAdsAnalyticsUseCase(backend),
            ExhibitorListCreator(repository, converter),
        )
    }
}
