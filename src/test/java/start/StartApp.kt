/*
 * Opens one app screen under Robolectric, chosen and configured through system properties, and
 * saves what it drew. intentFor picks the screen and builds its intent with that activity's own
 * factory, reading each further argument through arg. start builds whatever activity the intent's
 * component names and lets main-looper and background work settle. It then renders the decor view
 * to screen.png, while dump walks the same tree to write views.txt. Only the programs screen
 * reaches into the application's component to read the backend's sessions.
 */
package start

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dravono.apps.DravonoApplication
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.data.model.session.SessionContext
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.dravono.apps.di.AppComponent
import com.dravono.apps.feature.sessions.details.ProgramCarouselActivity
import com.dravono.apps.feature.sessions.list.ProgramListActivity
import schedule.Program
import com.dravono.apps.feature.exhibitors.list.ExhibitorListContext
import com.dravono.apps.feature.exhibitors.list.ExhibitorsListActivity
import org.robolectric.RuntimeEnvironment
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start in its host (Robolectric): opens one screen with an intent made by the app's own
 * intent builders, lets it settle, and writes a PNG screenshot and the view tree. Not a test (its name
 * keeps it out of `mvn test`); run it as the README says:
 * `mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dscreen=web -Durl=... -Dtitle=...`
 * (or `-Dscreen=programs -Ddravono.data=... -Dposition=...`, `-Dscreen=playlist|programlist -Ddravono.data=... -Dview=... -Devent=...`)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h860dp-xhdpi")
class StartApp {

  /**
   * Takes the property, else the default; with neither, error throws IllegalStateException naming
   * the missing -D flag, so a required argument such as url stops the run before any activity is
   * built.
   */
  private fun arg(name: String, default: String? = null): String =
    System.getProperty(name) ?: default ?: error("missing -D$name")

  /** The screens the start can open, each with the app's own intent builder. */
  private fun intentFor(context: Context, screen: String): Intent = when (screen) {
    "web" -> WebViewActivity.createIntent(context, arg("url"), arg("title", ""))
    "programs" -> ProgramCarouselActivity.createProgramsIntent(context, programs(context), arg("position", "0").toInt())
    "exhibitors" -> ExhibitorsListActivity.createIntent(context, ExhibitorListContext.Event(arg("event", "ev1")), arg("view", "expo"))
    "playlist" -> ProgramCarouselActivity.createPlaylistIntent(context, arg("view"), ContentContext.Event(arg("event")), arg("label", ""), Color.parseColor(arg("color", "#1E88E5")))
    "programlist" -> ProgramListActivity.createIntent(context, arg("view"), ContentContext.Event(arg("event")), arg("label", ""), Color.parseColor(arg("color", "#1E88E5")))
    else -> error("unknown screen '$screen'")
  }

  /** The sessions of the data file (`-Ddravono.data`) that the app's backend loaded, as agenda programs. */
  private fun programs(context: Context): List<Program> =
    ((context as DravonoApplication).getComponent() as AppComponent).sessions.backend.sessions.values.map {
      // A session with an eventId becomes an event program; otherwise it is a community program,
      // and a null communityId becomes an empty string instead of failing.
      val sessionContext = it.eventId?.let(SessionContext::Event) ?: SessionContext.Community(it.communityId.orEmpty())
      Program(it.id, sessionContext, it.title, it.startsAt, it.endsAt)
    }

  /**
   * Nothing is asserted; the run fails only on a missing or unknown argument, a bad number or
   * colour, or an activity that cannot be built.
   */
  @Test
  fun start() {
    val context: Context = RuntimeEnvironment.getApplication()
    // With no -Dscreen the web screen opens, and that still needs -Durl.
    val intent = intentFor(context, arg("screen", "web"))
    // The class comes from the intent's component, so whatever activity the builder targets is the
    // one built; the unchecked cast is needed because Class.forName returns Class<*>, and setup
    // drives it through to resumed and visible.
    val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
      .setup().get()
    // Real time passes too, for work on background threads (loads, timers) to post back.
    repeat(5) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)) }
    // Defaults to target/start; mkdirs also creates missing parents and does nothing harmful when
    // the directory exists.
    val out = File(arg("out", "target/start")).apply { mkdirs() }
    val root = activity.window.decorView
    // coerceAtLeast(1) keeps createBitmap from throwing when the decor view was never laid out and
    // measures 0 by 0.
    val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    // PNG is lossless, so the quality value is ignored; use closes the stream even if compress
    // throws.
    File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    // The whole tree is dumped into one builder first, then written in a single call.
    File(out, "views.txt").writeText(StringBuilder().also { dump(root, 0, it) }.toString())
    println("Wrote ${File(out, "screen.png")} and ${File(out, "views.txt")}")
  }

  /**
   * One line per view: two spaces of indent per depth, class name, optional id, quoted text and
   * visibility. The walk is depth-first in child order, so a parent always comes right before its
   * subtree.
   */
  private fun dump(view: View, depth: Int, sb: StringBuilder) {
    // Views without an id get no id field. An id with no resource entry name, such as a generated
    // one, makes getResourceEntryName throw and falls back to #<number>.
    val id = if (view.id == View.NO_ID) "" else runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("#${view.id}")
    // Any value other than VISIBLE or INVISIBLE prints as gone.
    val visibility = when (view.visibility) { View.VISIBLE -> "visible"; View.INVISIBLE -> "invisible"; else -> "gone" }
    // Only TextViews and subclasses such as Button add their text.
    val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
    sb.append("  ".repeat(depth)).append(view.javaClass.name).append(if (id.isEmpty()) "" else " id/$id")
      .append(text).append(' ').append(visibility).append('\n')
    if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1, sb)
  }
}
