/*
 * Checks the chat bubble views under Robolectric. Each bubble's create factory inflates it into a
 * RecyclerView parent, and bind fills it from a message and a Coloring. User actions come back
 * through one callbacks object that appends every argument to events, so tests read events to see
 * which callback fired and with what. The spacer row takes no callbacks and is checked only for
 * its text and spacing.
 */
package video

import android.graphics.Color
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.bubble.CallMessageView
import app.chat.bubble.MessageSpacerViewHolder
import app.chat.bubble.PollMessageView
import app.chat.bubble.ReplyMessageView
import app.chat.bubble.TextMessageView
import app.ui.theme.Coloring
import com.dravono.apps.R
import com.dravono.apps.feature.chat.chatroom.TextMessageTextView
import model.Call
import model.CallMessage
import model.MessagePosition
import model.MessageStatus
import model.PollMessage
import model.PositionedMessage
import model.ReplyMessage
import model.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class ChatBubblesTest {
    /**
     * One activity per test instance provides the context and theme used to inflate the bubbles.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val parent = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
    /**
     * The three colours are distinct so each assertion shows which one a view took: join buttons,
     * reply counts and links use the third, incoming poll titles the second.
     */
    private val coloring = Coloring(Color.BLUE, Color.RED, Color.CYAN)
    /**
     * Callback arguments in call order; a fresh list each test because JUnit creates a new
     * instance per method.
     */
    private val events = mutableListOf<Any>()
    private val callbacks = object : CallMessageView.CallMessageCallbacks, PollMessageView.PollMessageCallbacks,
        ReplyMessageView.ReplyMessageCallbacks {
        override fun onJoinRequested(item: CallMessage) { events += item }
        override fun onVoteRequested(message: PollMessage) { events += message }
        override fun onReplyRequested(message: ReplyMessage) { events += message }
        override fun onMentionClicked(name: String) { events += name }
    }

    /**
     * Clicks the first clickable span that is not a URLSpan, which is the mention; first throws if
     * there is none, and the cast needs the text to be Spanned.
     */
    private fun TextView.clickMention() =
        (text as Spanned).getSpans(0, text.length, ClickableSpan::class.java).first { it !is URLSpan }.onClick(this)

    @Test
    fun callBubbleOffersJoinUntilTheCallEnds() {
        // The boolean picks the side: true gives start alignment here, and false gives end
        // alignment in the poll case below.
        val view = CallMessageView.create(parent, true, callbacks)
        // Started five minutes ago so the relative time text has something to show.
        val message = CallMessage(Call("Team sync"), ZonedDateTime.now().minusMinutes(5), isEnded = false)
        view.bind(message, coloring)
        val root = view.itemView
        // Only the horizontal part of the gravity is compared, so vertical flags on the root do
        // not matter.
        assertEquals(Gravity.START, (root as LinearLayout).gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)
        assertEquals("Video call: Team sync", root.findViewById<TextView>(R.id.title)!!.text.toString())
        assertTrue(root.findViewById<TextView>(R.id.agoText)!!.text.isNotEmpty())
        val join = root.findViewById<View>(R.id.joinButton)!!
        // The join button is tinted with the coloring's third colour.
        assertEquals(Color.CYAN, join.backgroundTintList!!.defaultColor)
        join.performClick()
        assertEquals(listOf<Any>(message), events)
        // The same view is rebound in place: the join button hides and the call-ended button
        // shows.
        view.bind(message.copy(isEnded = true), coloring)
        assertEquals(View.GONE, join.visibility)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.callEndedButton)!!.visibility)
    }

    @Test
    fun pollBubbleTintsIncomingAndReportsVotes() {
        val incoming = PollMessage("Lunch at noon?", MessageStatus(isIncoming = true))
        val view = PollMessageView.create(parent, true, callbacks).apply { bind(incoming, coloring) }
        assertEquals("Lunch at noon?", view.itemView.findViewById<TextView>(R.id.text)!!.text.toString())
        // Incoming poll titles take the coloring's second colour.
        assertEquals(Color.RED, view.itemView.findViewById<TextView>(R.id.title)!!.currentTextColor)
        view.itemView.findViewById<View>(R.id.voteButton)!!.performClick()
        assertEquals(listOf<Any>(incoming), events)

        // The same poll marked outgoing, in a bubble created with false, aligns to the end and
        // gets a fixed title colour instead of one from the coloring.
        val own = PollMessageView.create(parent, false, callbacks).apply { bind(incoming.copy(status = MessageStatus(false)), coloring) }
        assertEquals(Gravity.END, (own.itemView as LinearLayout).gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)
        assertEquals(Color.parseColor("#FF1A237E"), own.itemView.findViewById<TextView>(R.id.title)!!.currentTextColor)
    }

    @Test
    fun replyBubbleShowsCountAndReportsRepliesAndMentions() {
        // A highlighted reply with three replies, a mention and a URL; clickMention skips the URL
        // span and clicks the mention.
        val message = ReplyMessage("Hi @ann, see https://example.org", MessageStatus(true), replyCount = 3, isHighlighted = true)
        val view = ReplyMessageView.create(parent, true, callbacks).apply { bind(message, coloring) }
        // The reply control reuses the voteButton id, and its text ends with the reply count.
        val reply = view.itemView.findViewById<TextView>(R.id.voteButton)!!
        assertTrue(reply.text.endsWith("3"))
        assertEquals(Color.CYAN, reply.currentTextColor)
        // The reply click is recorded before the mention click, so events holds the message and
        // then ann.
        reply.performClick()
        val text = view.itemView.findViewById<TextMessageTextView>(R.id.text)!!
        assertEquals(Color.CYAN, text.linkTextColors.defaultColor)
        text.clickMention()
        assertEquals(listOf<Any>(message, "ann"), events)

        // With zero replies and no highlight, the reply control falls back to the neutral colour.
        view.bind(ReplyMessage("No replies", MessageStatus(true), 0, false), coloring)
        assertEquals(activity.getColor(R.color.neutral), reply.currentTextColor)
    }

    @Test
    fun textBubbleColoursLinksAndReportsMentions() {
        val view = TextMessageView.create(parent, false, callbacks)
        view.bind(TextMessage("@bo hello", MessageStatus(isIncoming = false)), coloring)
        val text = view.itemView.findViewById<TextMessageTextView>(R.id.text)!!
        assertEquals("@bo hello", text.text.toString())
        // In an outgoing text bubble, links keep the text's own colour instead of a coloring
        // colour.
        assertEquals(text.textColors.defaultColor, text.linkTextColors.defaultColor)
        // The selection highlight is the third colour's RGB at alpha 80.
        assertEquals(Color.argb(80, 0, 255, 255), text.highlightColor)
        text.clickMention()
        // The mention reaches the callback without its @.
        assertEquals(listOf<Any>("bo"), events)
    }

    @Test
    fun spacerRowShowsTextWithChosenSpacing() {
        val holder = MessageSpacerViewHolder.create(parent)
        // Top spacing on and bottom off, each flag mapping to one space view's visibility.
        holder.bind(PositionedMessage("Today", MessagePosition(isTopSpaced = true, isBottomSpaced = false)))
        assertEquals("Today", holder.itemView.findViewById<TextView>(R.id.text)!!.text.toString())
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.topSpace)!!.visibility)
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.bottomSpace)!!.visibility)
    }
}
