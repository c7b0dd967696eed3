/*
 * Checks that OfflineQualificationFormActivity builds one ActivityComponent bound to itself and
 * uses an AppViewModelFactory as its default ViewModel factory. It also checks that its
 * saved-state holder stays valid until the activity is destroyed.
 */
package com.dravono.apps.di

import com.dravono.apps.feature.scan.offline.qualification.OfflineQualificationFormActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HiltActivityBaseTest {

  @Test
  fun qualificationFormTakesItsComponentFactoryAndRetainedState() {
    val controller = Robolectric.buildActivity(OfflineQualificationFormActivity::class.java).setup()
    val activity = controller.get()

    val component = activity.component as ActivityComponent
    assertSame(activity, component.activity)
    // Reading `component` a second time returns the same instance.
    assertSame(component, activity.component)
    assertTrue(activity.defaultViewModelProviderFactory is AppViewModelFactory)

    val holder = activity.componentManager.savedStateHandleHolder
    assertFalse(holder.isInvalid)
    // Destroying the activity through its controller is what invalidates the holder.
    controller.destroy()
    assertTrue(holder.isInvalid)
  }
}
