/*
 * Builds the wiring for one activity. The component managers ask it for fragment components and
 * view model factories, and the three listed activities call their inject methods on it. The relay
 * is created lazily and shared by the carousel activity and, through each FragmentComponent, by
 * its session pages, so all of them talk through one instance per activity. The playlist fragment
 * is reached by lifecycle callbacks that are registered while the carousel activity is injected.
 */
package com.dravono.apps.di

import android.app.Activity
import advert.AdvertActionHandler
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.feature.scan.offline.details.OfflineScansActivity
import com.dravono.apps.feature.scan.offline.details.OfflineScansActivityInjector
import com.dravono.apps.feature.scan.offline.qualification.OfflineQualificationFormActivity
import com.dravono.apps.feature.sessions.details.PressRelay
import com.dravono.apps.feature.sessions.details.ProgramCarouselActivity
import com.dravono.apps.feature.sessions.details.ProgramCarouselActivityInjector
import com.dravono.apps.feature.sessions.playlist.ProgramPlaylistFragment
import com.dravono.apps.feature.sessions.playlist.ProgramPlaylistViewModel
import com.dravono.apps.feature.scan.offline.qualification.OfflineQualificationFormActivityInjector
import componentmanager.FragmentComponentManager
import viewmodels.ViewModelFactories

/**
 * One per activity: injects the activity and builds a [FragmentComponent] for each of its
 * Hilt-style fragments, which share what this component holds.
 */
class ActivityComponent(val app: AppComponent, val activity: Activity) :
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewModelFactories.FactoryEntryPoint,
    OfflineScansActivityInjector,
    OfflineQualificationFormActivityInjector,
    ProgramCarouselActivityInjector {

    /** The activity's one relay between the session carousel and its pages. */
    val pressRelay by lazy { PressRelay() }

    /**
     * Each call returns a new FragmentComponent that points back to this component, so every
     * fragment reaches the same relay and app graph.
     */
    override fun fragmentComponent(fragment: Fragment): Any = FragmentComponent(this, fragment)

    /**
     * Fragments come here too, through FragmentComponent.viewModelFactory, so all view models are
     * built from the one app graph.
     */
    override fun viewModelFactory(delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        AppViewModelFactory(app, delegate)

    override fun injectOfflineScansActivity(activity: OfflineScansActivity) {
        // The offline scans activity has no injected fields.
    }

    override fun injectOfflineQualificationFormActivity(activity: OfflineQualificationFormActivity) {
        // The form activity has no injected fields.
    }

    override fun injectProgramCarouselActivity(activity: ProgramCarouselActivity) {
        activity.communicator = pressRelay
        // The callbacks are registered recursively, so playlist fragments in child fragment
        // managers are caught as well. They only see fragments created after this registration.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(playlistInjection, true)
    }

    /**
     * The playlist fragment has no Hilt-style base: it is injected before it is created, and its
     * view model is put in its store here, where the fragment's own provider then finds it.
     */
    private val playlistInjection = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentPreCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
            if (f is ProgramPlaylistFragment) {
                // Each playlist fragment instance gets a new handler, including one recreated
                // after a configuration change.
                f.advertActionHandler = AdvertActionHandler()
                // The result is not kept; the call only makes the store entry through
                // AppViewModelFactory. If a recreated fragment's store already holds one, the
                // provider returns it and the factory is not called.
                ViewModelProvider(f, viewModelFactory(f.defaultViewModelProviderFactory))[ProgramPlaylistViewModel::class.java]
            }
        }
    }
}
