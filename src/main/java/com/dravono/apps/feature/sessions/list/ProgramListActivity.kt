/*
 * Reads the view id and content context from its intent, loads that view's sessions off the main
 * thread, groups them by start date and hands the groups to AgendaPagerAdapter, which the pager
 * and the tab row share. The activity is the callbacks object of every page's AgendaAdapter. All
 * subscriptions sit in one CompositeDisposable, which onDestroy clears.
 */
package com.dravono.apps.feature.sessions.list

import aggregation.Aggregation
import aggregation.DateAggregation
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import com.dravono.apps.R
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.data.repository.SessionRepository
import com.dravono.apps.core.ui.adapter.program.bookmark.ProgramBookmarkUseCase
import com.dravono.apps.di.AppComponent
import com.dravono.apps.feature.sessions.details.ProgramCarouselActivity
import com.dravono.apps.feature.sessions.list.ui.AgendaTabRowComposeView
import component.ComponentHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import schedule.AgendaAdapter
import schedule.Program
import schedule.SessionDomainToUiDataConverter

/**
 * The sessions of one agenda view, a page per day under a tab row, titled with the view's label on
 * its colour. A row opens its session; its bookmark toggles.
 */
class ProgramListActivity : AppCompatActivity(), AgendaAdapter.AgendaAdapterCallbacks {

    /**
     * Lazy because application is not yet set while the activity object is constructed. The
     * application must be a ComponentHolder whose component is an AppComponent.
     */
    private val sessions by lazy { ((application as ComponentHolder).component as AppComponent).sessions }
    private val disposables = CompositeDisposable()
    private val pagerAdapter = AgendaPagerAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_program_list)
        findViewById<Toolbar>(R.id.programListToolbar)!!.apply {
            title = intent.getStringExtra(EXTRA_LABEL)
            // Without the extra the colour is 0, which is fully transparent.
            setBackgroundColor(intent.getIntExtra(EXTRA_COLOR, 0))
        }
        val pager = findViewById<ViewPager2>(R.id.agendaPager)!!
        pager.adapter = pagerAdapter
        findViewById<AgendaTabRowComposeView>(R.id.agendaTabs)!!.bindAdapter(pagerAdapter, pager)
        // Runs after the pager and the tabs hold the adapter, so the first result reaches both.
        load()
    }

    override fun onDestroy() {
        findViewById<AgendaTabRowComposeView>(R.id.agendaTabs)?.unbindAdapter()
        // Drops pending loads and toggles so that none reaches the adapter after destroy.
        disposables.clear()
        super.onDestroy()
    }

    private fun load() {
        // Throws IllegalArgumentException without the view id. createIntent always sets it.
        val viewId = requireNotNull(intent.getStringExtra(EXTRA_VIEW_ID))
        val context = intent.getSerializableExtra(EXTRA_CONTENT_CONTEXT) as ContentContext
        val converter = SessionDomainToUiDataConverter()
        // Sessions are grouped under the date their start falls on, in first-seen order. For
        // example, starts at 09:00 and 14:00 on one day and one start on the next day make two
        // pages, the first with two rows. Results arrive on the main thread because setPages
        // notifies the adapter.
        disposables.add(
            SessionRepository(sessions.backend).agendaSessions(viewId, context)
                .map { list -> list.map(converter::convert).groupBy<Program, Aggregation> { DateAggregation(it.startTime.toLocalDate()) } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onSuccess = pagerAdapter::setPages)
        )
    }

    /** The agenda adapter reports a row's bookmark tap here. */
    override fun onProgramBookmarkClick(program: Program) {
        // Each emission reloads every page from the repository rather than patching one row.
        disposables.add(
            ProgramBookmarkUseCase(sessions.backend, sessions.bookmarkCommunicator).toggleBookmark(program)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = { load() })
        )
    }

    /** The agenda adapter reports opening a row here. */
    override fun onProgramSelected(program: Program, allProgram: List<Program>, index: Int) {
        startActivity(ProgramCarouselActivity.createProgramsIntent(this, allProgram, index))
    }

    companion object {
        private const val EXTRA_VIEW_ID = "viewId"
        private const val EXTRA_CONTENT_CONTEXT = "contentContext"
        private const val EXTRA_LABEL = "label"
        private const val EXTRA_COLOR = "color"

        /**
         * Sets all four extras that onCreate and load read.
         */
        fun createIntent(context: Context, viewId: String, contentContext: ContentContext, label: String, color: Int): Intent =
            Intent(context, ProgramListActivity::class.java)
                .putExtra(EXTRA_VIEW_ID, viewId)
                .putExtra(EXTRA_CONTENT_CONTEXT, contentContext)
                .putExtra(EXTRA_LABEL, label)
                .putExtra(EXTRA_COLOR, color)
    }
}
