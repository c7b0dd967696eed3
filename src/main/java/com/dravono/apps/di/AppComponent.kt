package com.dravono.apps.di

import android.app.Activity
import android.app.Application
import com.dravono.apps.feature.sessions.SessionsGraph
import vx.a_2

/**
 * The application's component: it holds what lives as long as the app and builds one
 * [ActivityComponent] for each Hilt-style activity.
 */
class AppComponent(val application: Application) : a_2.ActivityComponentBuilderEntryPoint {

    val sessions = SessionsGraph(application)

    override fun activityComponent(activity: Activity): Any = ActivityComponent(this, activity)
}
