/*
 * Builds the application component in onCreate and hands it out through ComponentHolder.
 * getComponent must not run before onCreate, or reading the lateinit throws.
 */
package com.dravono.apps

import android.app.Application
import com.dravono.apps.di.AppComponent
import component.ComponentHolder

/**
 * The app: it creates the application component that the Hilt-style activities and fragments
 * take their components from.
 */
class DravonoApplication : Application(), ComponentHolder {

    private lateinit var appComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        appComponent = AppComponent(this)
    }

    override fun getComponent(): Any = appComponent
}
