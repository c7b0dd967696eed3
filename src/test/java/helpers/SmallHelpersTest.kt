/*
 * Robolectric tests for small standalone helpers. They cover TextResult extraction, preference
 * migration, visit route mapping, StateAdapter, the full-span grid manager, external link
 * detection and the notification permission rationale. Each test builds its subject directly, uses
 * the Robolectric application as context, and checks plain return values or stored preferences.
 */
package helpers

import android.content.Context
import app.permission.rationale.PermissionRationaleMapper
import app.prefs.PreferenceField
import app.prefs.PreferenceMigrator
import app.prefs.PreferenceType
import app.resources.StateAdapter
import app.resources.StateSource
import app.text.TextResult
import app.text.extractFailureText
import app.text.extractSuccessText
import app.ui.span.FullSpanLookup
import app.visit.MyVisitTabTypeMapper
import com.dravono.apps.core.common.Scope
import com.dravono.apps.core.common.StringResourceProvider
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.ui.adapter.general.MultiSpanLayoutManager
import com.dravono.apps.core.ui.permissionrequest.PermissionType
import com.dravono.apps.core.ui.web.web.UrlTypeChecker
import gp.Parameters
import gp.PendingResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rationale.PermissionRationale
import vp.Domain

@RunWith(RobolectricTestRunner::class)
class SmallHelpersTest {

  /**
   * A getter, so each use reads the current Robolectric application.
   */
  private val context: Context get() = RuntimeEnvironment.getApplication()

  @Test
  fun textResultGivesTheTextOfItsOwnSideOnly() {
    assertEquals("ok", TextResult.Success("ok").extractSuccessText())
    // Each extractor gives null for the other side.
    assertNull(TextResult.Success("ok").extractFailureText())
    assertEquals("bad", TextResult.Failure("bad").extractFailureText())
    assertNull(TextResult.Failure("bad").extractSuccessText())
  }

  @Test
  fun migratorCopiesEachTypeToItsNewKeyAndDropsAMissingString() {
    val old = context.getSharedPreferences("old", Context.MODE_PRIVATE)
    // Old values of all five types, stored under their old keys.
    old.edit().putString("s", "text").putBoolean("b", true).putInt("i", 7).putFloat("f", 1.5f)
      .putLong("l", 9L).commit()
    val new = context.getSharedPreferences("new", Context.MODE_PRIVATE)
    // A stale value under the key that the missing string maps to.
    new.edit().putString("gone2", "stale").commit()
    // One editor receives every migrated field; nothing is stored until it is committed.
    val editor = new.edit()
    val migrator = PreferenceMigrator()
    listOf(
      PreferenceField(PreferenceType.STRING, "s", "s2"), PreferenceField(PreferenceType.BOOLEAN, "b", "b2"),
      PreferenceField(PreferenceType.INT, "i", "i2"), PreferenceField(PreferenceType.FLOAT, "f", "f2"),
      PreferenceField(PreferenceType.LONG, "l", "l2"), PreferenceField(PreferenceType.STRING, "gone", "gone2")
    ).forEach { migrator.migrateField(old, editor, it) }
    // Before the commit the new key is still absent, so migrateField only stages edits.
    assertFalse(new.contains("s2"))
    editor.commit()
    assertEquals("text", new.getString("s2", null))
    assertTrue(new.getBoolean("b2", false))
    assertEquals(7, new.getInt("i2", 0))
    assertEquals(1.5f, new.getFloat("f2", 0f))
    assertEquals(9L, new.getLong("l2", 0L))
    // The old key gone was never set, so its new key is removed, stale value included, instead of
    // being left alone.
    assertFalse(new.contains("gone2"))
  }

  @Test
  fun visitRoutesMapToTabsExactly() {
    val mapper = MyVisitTabTypeMapper()
    // Routes map to tab types by their exact strings; networking maps to PEOPLE and
    // bookmarked-products to PRODUCTS.
    assertEquals(MyVisitTabType.PEOPLE, mapper.fromRoute("networking"))
    assertEquals(MyVisitTabType.MY_VIDEOS, mapper.fromRoute("my-videos"))
    assertEquals(MyVisitTabType.PRODUCTS, mapper.fromRoute("bookmarked-products"))
    // My-Schedule as written gives null, as does any unlisted route.
    assertNull(mapper.fromRoute("My-Schedule"))
    assertNull(mapper.fromRoute("unknown"))
  }

  @Test
  fun stateAdapterHandsArgumentsOnAndRefusesNull() {
    val domain = object : Domain {}
    val parameters = object : Parameters {}
    val scope = object : Scope {}
    val result = object : PendingResult {}
    val seen = mutableListOf<Any>()
    // Records the three arguments in the order received and returns result.
    val source = StateSource { d, p, s -> seen.addAll(listOf(d, p, s)); result }
    // adapt passes domain, parameters and scope on unchanged and in that order, and returns the
    // very same result object.
    assertSame(result, StateAdapter.adapt(source, domain, parameters, scope))
    assertEquals(listOf(domain, parameters, scope), seen)
    // A source returning null makes adapt throw a NullPointerException, which runCatching
    // captures.
    val failure = runCatching { StateAdapter.adapt({ _, _, _ -> null }, domain, parameters, scope) }
    assertTrue(failure.exceptionOrNull() is NullPointerException)
  }

  @Test
  fun fullSpanRowsTakeBothColumns() {
    val manager = MultiSpanLayoutManager(context, object : FullSpanLookup {
      // Only row 0 is full span.
      override fun isFullSpan(position: Int) = position == 0
    })
    // A full-span row takes both of the two columns; any other row takes one.
    assertEquals(2, manager.spanSizeLookup.getSpanSize(0))
    assertEquals(1, manager.spanSizeLookup.getSpanSize(1))
  }

  @Test
  fun externalLinksAreFilesAndOtherSchemes() {
    // Links ending in a file suffix such as .pdf or .mp4 count as external, as do other schemes
    // such as mailto.
    assertTrue(UrlTypeChecker.isExternalLink("https://example.org/guide.pdf"))
    assertTrue(UrlTypeChecker.isExternalLink("https://example.org/talk.mp4"))
    assertTrue(UrlTypeChecker.isExternalLink("mailto:info@example.org"))
    assertFalse(UrlTypeChecker.isExternalLink("https://example.org/page"))
    // A query string defeats the suffix test, as the code's comment says.
    assertFalse(UrlTypeChecker.isExternalLink("https://example.org/guide.pdf?x=1"))
  }

  @Test
  fun notificationRationaleComesFromTheAppStrings() {
    // Builds the rationale from the app's string resources through StringResourceProvider.
    val rationale = PermissionRationaleMapper(StringResourceProvider(context))
      .rationaleFor(PermissionType.POST_NOTIFICATION)
    assertEquals(
      PermissionRationale(
        context.getString(com.dravono.apps.R.string.notificationRationaleTitle),
        context.getString(com.dravono.apps.R.string.notificationRationaleText)
      ),
      rationale
    )
  }
}
