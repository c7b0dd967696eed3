/*
 * Created for each Hilt-style fragment by ActivityComponent.fragmentComponent. It implements the
 * injector interfaces those fragments call and fills their fields from the activity's component
 * and the app graph. The relay and the link router are shared instances, while the navigators, the
 * download manager and the share navigator are new for each injection. View model factories are
 * not kept here but passed up to the activity component, so a fragment and its activity use the
 * same factory.
 */
package com.dravono.apps.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.scan.fragment.CropCardInjector
import com.dravono.apps.feature.scan.card.crop.CropCardFragment
import com.dravono.apps.feature.scan.offline.details.ScanDetailsFragment
import com.dravono.apps.feature.scan.offline.details.ScanDetailsInjector
import com.dravono.apps.feature.scan.offline.details.ScansCarouselFragment
import com.dravono.apps.feature.scan.offline.details.ScansCarouselInjector
import com.dravono.apps.feature.scan.qrcode.QrCodeScanFragment
import com.dravono.apps.feature.scan.qrcode.QrCodeScanFragmentInjector
import com.dravono.apps.feature.sessions.details.LiveDiscussionFragment
import com.dravono.apps.feature.sessions.details.LiveDiscussionInjector
import com.dravono.apps.feature.sessions.details.ProgramCarouselFragment
import com.dravono.apps.feature.sessions.details.ProgramCarouselInjector
import com.dravono.apps.feature.sessions.details.ProgramFragment
import com.dravono.apps.feature.sessions.details.ProgramLinkedExhibitorsFragment
import com.dravono.apps.feature.sessions.details.ProgramLinkedExhibitorsFragmentInjector
import com.dravono.apps.feature.sessions.details.SessionDetailsFieldInjector
import com.dravono.apps.feature.sessions.details.SessionDetailsInjector
import download.DownloadManager
import routing.Navigator
import sharing.ShareableContentNavigator
import viewmodels.ViewModelFactories

/**
 * One per fragment: injects the fragment with what its [ActivityComponent] holds.
 */
class FragmentComponent(val activityComponent: ActivityComponent, val fragment: Fragment) :
    ViewModelFactories.FactoryEntryPoint,
    ProgramCarouselInjector,
    SessionDetailsInjector,
    LiveDiscussionInjector,
    ProgramLinkedExhibitorsFragmentInjector,
    CropCardInjector,
    QrCodeScanFragmentInjector,
    ScansCarouselInjector,
    ScanDetailsInjector {

    override fun viewModelFactory(delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        activityComponent.viewModelFactory(delegate)

    // The carousel has no injected fields.
    override fun injectProgramCarouselFragment(fragment: ProgramCarouselFragment) {}

    override fun injectSessionDetails(fragment: ProgramFragment) {
        // The session page gets the activity's one relay, the same one
        // injectProgramCarouselActivity set on the carousel activity, so presses reach the pages
        // through a single shared object.
        SessionDetailsFieldInjector.injectCommunicator(fragment, activityComponent.pressRelay)
        SessionDetailsFieldInjector.injectNavigator(fragment, Navigator())
        // The download manager is built on the hosting activity, not on the fragment, so its
        // context is the activity's.
        SessionDetailsFieldInjector.injectDownloadManager(fragment, DownloadManager(activityComponent.activity))
        SessionDetailsFieldInjector.injectShareableContentNavigator(fragment, ShareableContentNavigator())
        // This is set directly on the field rather than through the field injector, and it is the
        // app-wide router from AppComponent.
        fragment.linkHandler = activityComponent.app.linkRouter
    }

    // The live discussion has no injected fields.
    override fun injectLiveDiscussionFragment(f: LiveDiscussionFragment) {}

    override fun injectProgramLinkedExhibitorsFragment(fragment: ProgramLinkedExhibitorsFragment) {
        // A new Navigator for each injection, not shared with the session pages.
        fragment.navigator = Navigator()
    }

    // The other scan fragments have no injected fields.
    override fun injectCropCard(fragment: CropCardFragment) {}

    override fun injectQrCodeScanFragment(fragment: QrCodeScanFragment<*, *>) {}

    override fun injectScansCarouselFragment(fragment: ScansCarouselFragment<*>) {}

    // The details page is a carousel page: its links go to the app's router.
    override fun injectScanDetailsFragment(fragment: ScanDetailsFragment<*, *>) {
        // This is the same router instance the session pages get, since both read app.linkRouter.
        fragment.linkHandler = activityComponent.app.linkRouter
    }
}
