/*
 * Checks how components are injected into the offline scan screens. OfflineScansActivity, and each
 * fragment attached to it, gets a component bound to itself and built from the activity's
 * component, along with an AppViewModelFactory as its default ViewModel factory. The small Test*
 * subclasses make the abstract base fragments concrete with a plain ViewModel and no-op rendering,
 * and the carousel subclass supplies a factory of two pages. Each test attaches a fragment through
 * `attach` and checks its component with `assertInjected`.
 */
package com.dravono.apps.di

import android.content.ContextWrapper
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.ui.base.ViewStateWithError
import com.dravono.apps.core.ui.base.carousel.FragmentFactory
import com.dravono.apps.feature.scan.card.crop.CropCardFragment
import com.dravono.apps.feature.scan.offline.details.OfflineScansActivity
import com.dravono.apps.feature.scan.offline.details.OfflineScansViewModel
import com.dravono.apps.feature.scan.offline.details.ScanDetailsFragment
import com.dravono.apps.feature.scan.offline.details.ScansCarouselFragment
import com.dravono.apps.feature.scan.qrcode.QrCodeScanFragment
import componentmanager.FragmentComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Concrete QR scan fragment whose ViewModel comes from the fragment's own ViewModelProvider, so
 * the test can compare it with the injected `viewModel`.
 */
class TestQrFragment : QrCodeScanFragment<ViewStateWithError, OfflineScansViewModel>() {
  override fun createViewModel() = ViewModelProvider(this).get(OfflineScansViewModel::class.java)
  override fun render(state: ViewStateWithError) {}
}

class TestScanPage : ScanDetailsFragment<ViewStateWithError, OfflineScansViewModel>() {
  override fun createViewModel() = ViewModelProvider(this).get(OfflineScansViewModel::class.java)
  override fun render(state: ViewStateWithError) {}
  /**
   * Returns a bare View, so the page needs no layout.
   */
  override fun onCreateView(i: android.view.LayoutInflater, c: android.view.ViewGroup?, s: android.os.Bundle?) = View(i.context)
}

/**
 * Carousel over two pages that starts at position 1; the item ids 0 and 1 are the positions
 * themselves.
 */
class TestScansCarousel : ScansCarouselFragment<TestScanPage>() {
  override fun getStartPosition() = 1
  override fun getFragmentFactory() = object : FragmentFactory<TestScanPage> {
    override fun getCount() = 2
    override fun createFragment(position: Int) = TestScanPage()
    override fun getItemId(position: Int) = position.toLong()
    override fun contains(itemId: Long) = itemId in 0..1
    override fun remove(position: Int) {}
  }
}

@RunWith(RobolectricTestRunner::class)
class ScanInjectionTest {

  /**
   * Built and set up for each test, because JUnit makes a new instance of the class for every test
   * method.
   */
  private val activity = Robolectric.buildActivity(OfflineScansActivity::class.java).setup().get()

  private fun <F : Fragment> attach(fragment: F): F {
    // commitNow runs the transaction at once, so the fragment is attached and injected by the time
    // `attach` returns.
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return fragment
  }

  /** The fragment's component is its own, built from the host activity's component. */
  private fun assertInjected(fragment: Fragment, component: Any) {
    component as FragmentComponent
    assertSame(fragment, component.fragment)
    assertSame(activity.component, component.activityComponent)
    assertTrue(fragment.defaultViewModelProviderFactory is AppViewModelFactory)
  }

  @Test
  fun offlineScansActivityTakesItsViewModelThroughTheAppFactory() {
    assertSame(activity, (activity.component as ActivityComponent).activity)
    assertTrue(activity.defaultViewModelProviderFactory is AppViewModelFactory)
    // The activity's `viewModel` is the same instance its provider returns, which ties it to the
    // activity's factory.
    assertSame(ViewModelProvider(activity).get(OfflineScansViewModel::class.java), activity.viewModel)
  }

  @Test
  fun cropCardWrapsTheActivityContextUntilDetached() {
    val fragment = attach(CropCardFragment())
    assertInjected(fragment, fragment.component)
    // The fragment's context wraps the activity rather than being the activity, and findActivity
    // unwraps it back to the activity.
    val context = fragment.context as ContextWrapper
    assertNotSame(activity, context)
    assertSame(activity, context.baseContext)
    assertSame(activity, FragmentComponentManager.findActivity(context))

    activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
    // Once the fragment is removed it has no context.
    assertNull(fragment.context)
  }

  @Test
  fun qrCodeScanFragmentGetsItsViewModelFromTheAppFactory() {
    val fragment = attach(TestQrFragment())
    assertInjected(fragment, fragment.component)
    assertSame(activity, FragmentComponentManager.findActivity(fragment.requireContext()))
    assertSame(ViewModelProvider(fragment).get(OfflineScansViewModel::class.java), fragment.viewModel)
  }

  @Test
  fun scansCarouselAndItsPagesEachGetAComponent() {
    val carousel = attach(TestScansCarousel())
    // Measuring and laying out the decor view gives the carousel a size, so that its pages are
    // created when the looper runs.
    activity.window.decorView.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
    shadowOf(Looper.getMainLooper()).idle()
    assertInjected(carousel, carousel.component)

    val pages = carousel.childFragmentManager.fragments.filterIsInstance<TestScanPage>()
    assertEquals(2, pages.size)
    pages.forEach { assertInjected(it, it.component) }
    // Each page's links go to the app's router.
    pages.forEach { assertSame((activity.component as ActivityComponent).app.linkRouter, it.linkHandler) }
    // Each page gets its own component instance.
    assertNotSame(pages[0].component, pages[1].component)
    assertEquals(activity, FragmentComponentManager.findActivity(pages[0].requireContext()))
  }
}
