/*
 * Checks that the manager's initialize refuses incomplete input and never leaves an instance
 * behind. config builds a Configuration whose defaults pass every null check, and each call
 * overrides one argument to break one rule. Refusals are reported through the configured
 * listener's onFailure and collected in failures. getInstance is checked afterwards to stay null.
 */
package net.pelvevik.android.core

import android.app.Application
import net.pelvevik.android.ips.IpsModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import r30.Configuration
import r30.StatusListener
import r30.TrackingMode
import u30.TrackingModule

@RunWith(RobolectricTestRunner::class)
class PelveVikManagerTest {
  /**
   * Only onFailure is recorded; onStarted and onError are ignored, so this list holds only refusal
   * messages.
   */
  private val failures = mutableListOf<String>()
  private val listener = object : StatusListener {
    override fun onStarted() {}
    override fun onFailure(message: String) { failures += message }
    override fun onError(message: String) {}
  }
  private val app: Application = RuntimeEnvironment.getApplication()

  /**
   * Defaults supply every required value and one module, so each call can change a single argument
   * and expect a single refusal.
   */
  private fun config(
    appKey: String? = "key", token: String? = "token", secret: String? = "secret",
    listener: StatusListener? = this.listener,
    modules: Map<String, TrackingModule> = mapOf("IPS" to IpsModule()),
  ) = Configuration(appKey, token, secret, listener, modules, TrackingMode.FOREGROUND, null, 0)

  @Test
  fun initializeRefusesIncompleteConfigurations() {
    // With no configuration, or with a configuration that has no listener, there is nowhere to
    // report. So these two calls add nothing.
    PelveVikManager.initialize(app, null)
    PelveVikManager.initialize(null, config(listener = null))
    assertEquals(emptyList<String>(), failures)

    // A missing application is reported through the configuration's listener, even though the
    // configuration itself is complete.
    PelveVikManager.initialize(null, config())
    // Each of these calls fails exactly one rule and adds exactly one message, in the order the
    // calls are made.
    PelveVikManager.initialize(app, config(appKey = null))
    PelveVikManager.initialize(app, config(token = null))
    PelveVikManager.initialize(app, config(secret = null))
    // The GEO and IPS keys are hidden strings (not decoded): a map with readable keys holds neither.
    PelveVikManager.initialize(app, config())
    // Five refusals give five messages, in call order.
    assertEquals(
      listOf(
        "Application must not be null", "App key must not be null", "Token must not be null",
        "Secret must not be null", "Configuration must include at least one of GEO and IPS modules",
      ),
      failures,
    )
    // Not one of the refused calls left an instance behind.
    assertNull(PelveVikManager.getInstance())
  }

  @Test
  fun instanceIsNullUntilStarted() {
    // No instance exists before initialize has succeeded.
    assertNull(PelveVikManager.getInstance())
    // An undecoded module key reads as "": past the module check, the manifest check (permission names are
    // hidden strings too) refuses, so the SDK never starts.
    val refused = assertThrows(RuntimeException::class.java) {
      // The module map here gets past the module check, so this refusal comes from the manifest
      // check instead.
      PelveVikManager.initialize(app, config(modules = mapOf("" to IpsModule())))
    }
    // This refusal throws, unlike the ones in the test above.
    assertEquals("Manifest must declare ACCESS_COARSE_LOCATION", refused.message)
    // The same message also goes to the listener before the throw reaches the caller.
    assertEquals(listOf("Manifest must declare ACCESS_COARSE_LOCATION"), failures)
    // The thrown refusal leaves no instance either.
    assertNull(PelveVikManager.getInstance())
  }
}
