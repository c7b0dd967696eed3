/*
 * Builds the app-wide graphs once, when it is constructed. It hands each activity a new
 * ActivityComponent, which reaches these graphs through its app property.
 */
package com.dravono.apps.di

import android.app.Activity
import android.app.Application
import com.dravono.apps.core.ui.utils.LinkRouter
import com.dravono.apps.feature.exhibitors.ExhibitorsGraph
import com.dravono.apps.feature.sessions.SessionsGraph
import coreui.CoreUINavigator
import links.LinkValidator
import componentmanager.ActivityComponentManager

/**
 * The application's component: it holds what lives as long as the app and builds one
 * [ActivityComponent] for each Hilt-style activity.
 */
class AppComponent(val application: Application) : ActivityComponentManager.ActivityComponentBuilderEntryPoint {

    val sessions = SessionsGraph(application)

    val linkRouter = LinkRouter(CoreUINavigator(), LinkValidator())

    /**
     * This is declared after sessions because it reads sessions.backend during initialisation.
     * Property initialisers run in order, so moving it above sessions would read a property that
     * is not yet set.
     */
    val exhibitors = ExhibitorsGraph(sessions.backend)

    override fun activityComponent(activity: Activity): Any = ActivityComponent(this, activity)
}
