/*
 * Tests the people list adapters and holders: PeopleListAdapter in list and grid mode,
 * MultiSpanLayoutManager span sizes, horizontal strips, top-bar cards, PersonAdapter sections,
 * person cards and single rows. The screen qualifiers make the display 1080dp wide at mdpi, so one
 * dp is one pixel and the 1080-pixel layout fills it. host puts each list into the test's one
 * activity, replacing the previous content, and settle lays it out. texts reads a row as the list
 * of its visible strings, and every callback logs a string to events.
 */
package people

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.people.list.Header
import app.people.list.LoadingListItem
import app.people.list.PeopleAdapter
import app.people.list.PeopleHorizontalList
import app.people.list.PeopleHorizontalListViewHolder
import app.people.list.PeopleListAdapter
import app.people.list.PeopleType
import app.people.list.PersonListItem
import app.people.list.PersonListViewHolder
import app.people.list.PersonRow
import app.ui.adapter.LoadingViewHolder
import app.ui.list.HeaderViewHolder
import app.ui.theme.Coloring
import com.dravono.apps.R
import com.dravono.apps.core.ui.adapter.general.MultiSpanLayoutManager
import com.dravono.apps.core.ui.adapter.person.PeopleCard
import com.dravono.apps.core.ui.adapter.person.PersonAdapter
import com.dravono.apps.core.ui.adapter.person.PersonAdapterItem
import com.dravono.apps.core.ui.adapter.person.PersonGridViewHolder
import com.dravono.apps.core.ui.adapter.person.SinglePersonViewHolder
import com.dravono.apps.core.ui.adapter.person.PersonListViewHolder as PersonCardViewHolder
import com.dravono.apps.core.ui.model.PersonItemModel
import com.dravono.apps.core.ui.compose.components.UnderlinedButtonComposeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1080dp-h4000dp-mdpi")
class PeopleListsTest {
    /**
     * Created once per test instance and shared by every list the test hosts.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val events = mutableListOf<String>()
    /**
     * The text colour is given so that name and role text is bound with a known colour.
     */
    private val coloring = Coloring(Color.BLUE, Color.RED, Color.WHITE, textColor = Color.DKGRAY)
    private val ann = person("ann"); private val bob = person("bob"); private val cat = person("cat")
    private val dan = person("dan"); private val eve = person("eve")

    /**
     * The name is the uppercased id and the role is "role <id>", so ann reads as "ANN" and "role
     * ann".
     */
    private fun person(id: String) = PersonItemModel(id, id.uppercase(), "role $id", null, "ev")
    private fun names(people: List<PersonItemModel>) = people.joinToString(",") { it.id }

    /**
     * Defaults to a vertical linear layout; grid and horizontal tests pass their own manager.
     */
    private fun host(adapter: RecyclerView.Adapter<*>, manager: RecyclerView.LayoutManager = LinearLayoutManager(activity)) =
        RecyclerView(activity).apply {
            layoutManager = manager
            this.adapter = adapter
            activity.setContentView(this)
            settle()
        }

    /**
     * Used again after a mode change, so the list rebinds and creates holders of the new types.
     */
    private fun RecyclerView.settle() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun RecyclerView.at(position: Int) = findViewHolderForAdapterPosition(position)!!
    /**
     * The walk is depth first, in child order. isShown drops text hidden by the view itself or by
     * any ancestor, and empty strings are dropped too.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString()).filter { it.isNotEmpty() && isShown }
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * A single view type and count items; bind gets the position so the caller can pick the data.
     */
    private fun <VH : RecyclerView.ViewHolder> hostOf(count: Int, create: (ViewGroup) -> VH, bind: (VH, Int) -> Unit) =
        host(object : RecyclerView.Adapter<VH>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = create(parent)
            override fun onBindViewHolder(holder: VH, position: Int) = bind(holder, position)
            override fun getItemCount() = count
        })

    /**
     * The "picked" entry records the whole list passed and the index, so the test can check how
     * people are numbered across rows and strips.
     */
    private val peopleCallbacks = object : PeopleListAdapter.PeopleListCallbacks {
        override fun onPersonPicked(person: PersonItemModel, people: List<PersonItemModel>, index: Int) { events += "picked ${person.id} ${names(people)} $index" }
        override fun onPersonOpened(person: PersonItemModel) { events += "opened ${person.id}" }
        override fun onPersonStarred(person: PersonItemModel) { events += "starred ${person.id}" }
        override fun onPersonClicked(person: PersonItemModel, peopleType: PeopleType) { events += "clicked ${person.id} $peopleType" }
        override fun onSeeAllClicked(peopleType: PeopleType) { events += "see all $peopleType" }
    }

    private val personCallbacks = object : PersonCardViewHolder.PersonListCallbacks<PersonItemModel> {
        override fun onPersonSelected(person: PersonItemModel, people: List<PersonItemModel>, index: Int) { events += "selected ${person.id} ${names(people)} $index" }
        override fun onSeeAll(card: PeopleCard<PersonItemModel>) { events += "see all ${card.header}" }
    }

    @Test
    fun peopleListShowsEveryRowKindAndReportsPicksOpensStarsAndSeeAll() {
        val adapter = PeopleListAdapter(peopleCallbacks)
        adapter.coloring = coloring
        // The list mixes every row kind: a loading row, headers, two strips and two single-person
        // rows.
        adapter.updateItems(listOf(
            LoadingListItem, Header("Featured"),
            PeopleHorizontalList(PeopleType.RECOMMENDED, listOf(ann, bob), "See all", 9),
            PeopleHorizontalList(PeopleType.ONLINE, listOf(cat), "See all 5", 5),
            Header("Everyone"), PersonListItem(PersonRow(dan)), PersonListItem(PersonRow(eve)),
        ))
        val list = host(adapter)
        // In list mode each item kind gets its own holder class, in item order.
        assertEquals(listOf(LoadingViewHolder::class, HeaderViewHolder::class, PeopleHorizontalListViewHolder::class,
            PeopleHorizontalListViewHolder::class, HeaderViewHolder::class, PersonListViewHolder::class, PersonListViewHolder::class),
            (0..6).map { list.at(it)::class })
        // list-mode shimmer carries the row divider
        assertEquals(View.VISIBLE, list.at(0).itemView.findViewById<View>(R.id.includedRow)!!.visibility)
        // A header row shows only its text.
        assertEquals(listOf("Featured"), list.at(1).itemView.texts())
        val recommended = list.at(2).itemView
        // The strip title comes from its PeopleType, not from the item's button text.
        assertEquals("Recommended for you", recommended.findViewById<TextView>(R.id.titleText)!!.text)
        // The recommended strip shows 2 of 9 people but still hides see-all.
        assertEquals(View.GONE, recommended.findViewById<View>(R.id.underlinedButtonCompose)!!.visibility)
        // Bob is reported twice: as a pick with index 1 in the list ann, bob, cat, dan, eve, which
        // gathers people from strips and rows in adapter order, and as a click carrying the
        // strip's type.
        recommended.findViewById<RecyclerView>(R.id.list)!!.at(1).itemView.performClick()
        val online = list.at(3).itemView
        assertEquals("Online now", online.findViewById<TextView>(R.id.titleText)!!.text)
        // five online, one shown: see all offered
        online.findViewById<UnderlinedButtonComposeView>(R.id.underlinedButtonCompose)!!.apply {
            // Five online but only one shown, so see-all is offered with the item's text.
            assertEquals(View.VISIBLE, visibility); assertEquals("See all 5", buttonText.value); performClick()
        }
        val danRow = list.at(5).itemView
        val eveRow = list.at(6).itemView
        assertEquals(listOf("DAN", "role dan"), danRow.findViewById<View>(R.id.userInfoRow)!!.texts())
        // Dan is followed by another person and shows a footer; Eve, the last row, does not.
        assertEquals(View.VISIBLE, danRow.findViewById<View>(R.id.footer)!!.visibility)
        assertEquals(View.GONE, eveRow.findViewById<View>(R.id.footer)!!.visibility)
        // The image action stars dan, and the info row opens him.
        danRow.findViewById<View>(R.id.imageAction)!!.performClick()
        // Clicking the footer's parent view picks eve, at index 4 of all five people.
        danRow.findViewById<View>(R.id.userInfoRow)!!.performClick()
        (eveRow.findViewById<View>(R.id.footer)!!.parent as View).performClick()
        assertEquals(listOf(
            "picked bob ann,bob,cat,dan,eve 1", "clicked bob RECOMMENDED", "see all ONLINE",
            "starred dan", "opened dan", "picked eve ann,bob,cat,dan,eve 4",
        ), events)

        // grid mode: cards for people, the dividerless shimmer for loading
        events.clear()
        // After the mode change, settle rebinds the rows with grid view types.
        adapter.gridMode = true
        list.settle()
        // Loading keeps the same holder class in grid mode, but its layout has no row divider.
        assertEquals(LoadingViewHolder::class, list.at(0)::class)
        assertNull(list.at(0).itemView.findViewById(R.id.includedRow))
        // People rows become grid cards in grid mode.
        assertEquals(PersonGridViewHolder::class, list.at(5)::class)
        assertEquals(listOf("EVE", "role eve"), list.at(6).itemView.texts())
        list.at(6).itemView.performClick()
        // A grid card click reports the same pick as the list row did.
        assertEquals(listOf("picked eve ann,bob,cat,dan,eve 4"), events)
    }

    @Test
    fun gridPutsTwoPeoplePerRowAndHeadersAndStripsAcrossIt() {
        val adapter = PeopleListAdapter(peopleCallbacks)
        adapter.gridMode = true
        adapter.updateItems(listOf(Header("All"), PersonListItem(PersonRow(ann)), PersonListItem(PersonRow(bob)),
            PersonListItem(PersonRow(cat)), PeopleHorizontalList(PeopleType.ONLINE, listOf(dan), "", 1)))
        // The manager asks the adapter for span sizes, so those sizes follow the adapter's current
        // mode.
        val manager = MultiSpanLayoutManager(activity, adapter)
        val list = host(adapter, manager)
        // Headers and strips take both spans; each person takes one.
        assertEquals(listOf(2, 1, 1, 1, 2), (0..4).map { manager.spanSizeLookup.getSpanSize(it) })
        val (header, a, b, c, strip) = (0..4).map { list.at(it).itemView }
        // Each column is 1080 / 2 = 540 pixels wide. a and b share a row at 0 and 540, and c wraps
        // back to 0.
        assertEquals(listOf(0, 540, 0), listOf(a.left, b.left, c.left))
        assertEquals(a.top, b.top)
        assertEquals(listOf(1080, 1080), listOf(header.width, strip.width))
        // c starts a new row below a, and the strip comes after c.
        assertEquals(true, c.top > a.top && strip.top > c.top)
        // No relayout is needed here: the lookup reads the mode live, so every item now spans both
        // columns.
        adapter.gridMode = false
        assertEquals(listOf(2, 2, 2, 2, 2), (0..4).map { manager.spanSizeLookup.getSpanSize(it) })
    }

    @Test
    fun stripOffersSeeAllOnlyForOnlinePeopleBeyondThoseShown() {
        // Every strip is shown by a holder created with type ONLINE, so the item's own type does
        // not decide see-all.
        val strips = listOf(
            PeopleHorizontalList(PeopleType.ONLINE, listOf(ann, bob), "More", 2),
            PeopleHorizontalList(PeopleType.RECOMMENDED, listOf(cat), "More", 10),
            PeopleHorizontalList(PeopleType.ONLINE, listOf(dan), "More", 3),
        )
        val callbacks = object : PeopleHorizontalListViewHolder.Callbacks {
            override fun onPersonClicked(person: PersonItemModel, peopleType: PeopleType) { events += "clicked ${person.id} $peopleType" }
            override fun onSeeAllClicked(peopleType: PeopleType) { events += "see all $peopleType" }
        }
        // The title, its colour, the icon and the type are fixed when the holder is created; bind
        // only supplies people and colouring.
        val list = hostOf(3, { PeopleHorizontalListViewHolder.create(it, callbacks, "Live", Color.GREEN, R.drawable.onlineIcon, PeopleType.ONLINE) },
            { holder, position -> holder.bind(strips[position], coloring) })
        // Two online of two shown hides see-all. One shown of 10, and one of 3, both offer it.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE),
            (0..2).map { list.at(it).itemView.findViewById<View>(R.id.underlinedButtonCompose)!!.visibility })
        val first = list.at(0).itemView
        assertEquals(Color.GREEN, first.findViewById<TextView>(R.id.titleText)!!.currentTextColor)
        // The title is "Live", from the holder, not from the data. The hidden button adds no text.
        assertEquals(listOf("Live", "ANN", "role ann", "BOB", "role bob"), first.texts())
        first.findViewById<RecyclerView>(R.id.list)!!.at(1).itemView.performClick()
        list.at(2).itemView.findViewById<View>(R.id.underlinedButtonCompose)!!.performClick()
        // The person click carries ONLINE, and so does the see-all on the third strip.
        assertEquals(listOf("clicked bob ONLINE", "see all ONLINE"), events)
    }

    @Test
    fun stripCardsShowTheTopBarWhenAskedAndReportTheTappedPerson() {
        val listener = object : PeopleAdapter.PersonClickListener {
            override fun onPersonClick(person: PersonItemModel) { events += "card ${person.id}" }
        }
        // true shows each card's top bar.
        val barred = PeopleAdapter(listener, true).apply { updateItems(listOf(ann, bob)) }
        val list = host(barred, LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false))
        val bar = list.at(0).itemView.findViewById<View>(R.id.divider)!!
        assertEquals(View.VISIBLE, bar.visibility)
        // The bar is tinted with the recommended colour resource.
        assertEquals(activity.getColor(R.color.recommended), bar.backgroundTintList!!.defaultColor)
        list.at(1).itemView.performClick()
        assertEquals(listOf("card bob"), events)
        // false hides the bar, and the card still shows its name and role.
        val plain = host(PeopleAdapter(listener, false).apply { updateItems(listOf(cat)) })
        assertEquals(View.GONE, plain.at(0).itemView.findViewById<View>(R.id.divider)!!.visibility)
        assertEquals(listOf("CAT", "role cat"), plain.at(0).itemView.texts())
    }

    @Test
    fun personSectionListHasHeadersDividersBetweenPeopleAndIndexesAmongPeopleOnly() {
        // Categories and people share one list; selections are reported through personCallbacks.
        val adapter = PersonAdapter(personCallbacks)
        adapter.updateItems(listOf(PersonAdapterItem.Category("Speakers"), PersonAdapterItem.Person(ann),
            PersonAdapterItem.Person(bob), PersonAdapterItem.Category("Attendees"), PersonAdapterItem.Person(cat)))
        val list = host(adapter)
        assertEquals(listOf("Speakers"), list.at(0).itemView.texts())
        assertEquals(listOf("ANN", "role ann"), list.at(1).itemView.texts())
        // Ann is followed by another person and shows a divider. Bob is followed by a category and
        // cat is last, so both hide theirs.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE),
            listOf(1, 2, 4).map { list.at(it).itemView.findViewById<View>(R.id.includedRow)!!.visibility })
        // Cat sits at position 4 but is reported with index 2. The people list and the index skip
        // categories.
        list.at(4).itemView.performClick()
        assertEquals(listOf("selected cat ann,bob,cat 2"), events)
    }

    @Test
    fun personCardShowsTitleCountedSeeAllAndItsPeople() {
        // The first card has a title, two people, a count of 12 and the flag set to true. The
        // second has no title and only one person.
        val cards = listOf(
            PeopleCard("Speakers", listOf(PersonAdapterItem.Person(ann), PersonAdapterItem.Person(bob)), 12, true),
            PeopleCard<PersonItemModel>(null, listOf(PersonAdapterItem.Person(cat)), 1, false),
        )
        val list = hostOf(2, { PersonCardViewHolder(it, personCallbacks) }, { holder, position -> holder.bind(cards[position], coloring) })
        val first = list.at(0).itemView
        // The see-all text carries the card's count: 12 gives "See all (12)".
        assertEquals(listOf("Speakers", "ANN", "role ann", "BOB", "role bob", "See all (12)"), first.texts())
        first.findViewById<TextView>(R.id.actionButton)!!.performClick()
        first.findViewById<RecyclerView>(R.id.recyclerView)!!.at(1).itemView.performClick()
        // See-all reports the card. The inner click reports bob with the card's own people and
        // index 1.
        assertEquals(listOf("see all Speakers", "selected bob ann,bob 1"), events)
        // The untitled second card shows only its person, with no title or see-all text.
        assertEquals(listOf("CAT", "role cat"), list.at(1).itemView.texts())
    }

    @Test
    fun singlePersonRowShowsAndReportsItsPerson() {
        val list = hostOf(2, { SinglePersonViewHolder(it) { p -> events += "row ${p.id}" } },
            { holder, position -> holder.bind(listOf(ann, person("zed").copy(role = null))[position], coloring) })
        assertEquals(listOf("ANN", "role ann"), list.at(0).itemView.texts())
        assertEquals(listOf("ZED"), list.at(1).itemView.texts())
        list.at(1).itemView.performClick()
        // The lambda given at construction receives the tapped person.
        assertEquals(listOf("row zed"), events)
    }
}
