/*
 * Robolectric checks on the generated view-binding classes. The first test makes every listed
 * binding through its static inflate or inflateAndAttach method, or, for bindOnly classes, by
 * inflating the layout and calling bind. It then asserts that every public instance field is
 * non-null and lies inside the root, and that bind on that root returns the same root. The other
 * two tests give bind, or a constructor taking the root, a view lacking required children. They
 * check that the error message names a missing id. All inflation uses one context themed with
 * AppTheme.
 */
package app.ui.binding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding2.TextPairBinding
import com.dravono.apps.R
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    /**
     * Wraps the Robolectric application in AppTheme, and every inflation in this class goes
     * through this context.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    /** Layouts of the classes that have only bind. */
    private val bindOnly: Map<Class<*>, Int> = mapOf(
        ActionButtonsBinding::class.java to R.layout.action_buttons,
        ButtonIncludeBinding::class.java to R.layout.button_include,
        CardButtonBinding::class.java to R.layout.card_button,
        CardUnderlinedButtonBinding::class.java to R.layout.card_button2,
        ShimmerRootPlaceholderBinding::class.java to R.layout.shimmer_placeholder2,
    )

    /** The bindings whose layouts this test inflates, by package. */
    private fun bindingClasses(): List<Class<*>> = mapOf(
        "app.ui.binding" to (
            "ActionButtonsBinding AvatarRowBinding AvatarTextBinding ButtonIncludeBinding " +
            "CardActionsBinding CardButtonBinding CardUnderlinedButtonBinding CardTextBinding " +
            "CheckableTagBinding ComposeFrameBinding ComposeOverlayBinding ComposePanelBinding " +
            "ComposeSlotBinding ComposeViewBinding ConstraintComposeBinding DetailRowBinding " +
            "EditTextFormBinding EditTextRowBinding EditTextSimpleBinding ExhibitorUserInfoBinding " +
            "ExpandableTextBinding GridUserInfoBinding ImageBinding ImageCardBinding InfoRowsBinding " +
            "ItemDetailsBinding LabelIconItemBinding LoaderFrameBinding LoaderTextBinding " +
            "LottieActionBinding MeetingCardBinding RecyclerErrorBinding SearchBarBinding " +
            "ShimmerBinding ShimmerIncludeBinding ShimmerLoadingBinding ShimmerPlaceholderBinding " +
            "ShimmerRootPlaceholderBinding ShimmerSkeletonBinding SingleTextBinding SmallUserInfoBinding " +
            "SparkDetailBinding SparkRowBinding SpinnerRowBinding TextImageBinding " +
            "TimeProgressBinding TitleListActionBinding TitleListButtonBinding " +
            "TitleListUnderlinedBinding UnderlinedActionBinding UnderlinedListBinding UserCardBinding " +
            "WebViewBinding "
            ),
        "app.ui.binding2" to (
            "AcceptDeclineUserBinding FrameContainerBinding ImageButtonUserBinding MeetingBinding " +
            "RatingLoaderBinding TextPairBinding TwoButtonDialogBinding UserInfoBinding " +
            "UserRequestBinding "
            ),
        "app.briledor.binding" to (
            "BrileDorCalendarBinding VisitActionBinding VisitCardBinding VisitDetailsBinding "
            ),
    ).flatMap { (pkg, names) -> names.trim().split(" ").map { Class.forName("$pkg.$it") } }

    private fun create(cls: Class<*>, parent: ViewGroup): ViewBinding {
        // Only static methods are tried, and in this order: three-argument inflate with attach
        // false, then two-argument inflate, then inflateAndAttach with true. A class with several
        // inflate overloads is therefore always made through the three-argument one.
        val methods = cls.methods.filter { Modifier.isStatic(it.modifiers) }
        methods.find { it.name == "inflate" && it.parameterCount == 3 }?.let {
            return it.invoke(null, inflater, parent, false) as ViewBinding
        }
        methods.find { it.name == "inflate" && it.parameterCount == 2 }?.let {
            return it.invoke(null, inflater, parent) as ViewBinding
        }
        methods.find { it.name == "inflateAndAttach" }?.let {
            return it.invoke(null, inflater, parent, true) as ViewBinding
        }
        // A class with none of those methods must be a key of bindOnly. For any other class,
        // getValue throws NoSuchElementException and the test fails on that class.
        val root = inflater.inflate(bindOnly.getValue(cls), parent, false)
        return cls.getMethod("bind", View::class.java).invoke(null, root) as ViewBinding
    }

    private fun assertInside(view: View, root: View, name: String) {
        var v: View? = view
        // Climbs the parent chain until it reaches root or runs out. A view outside the tree ends
        // at null, so assertSame fails under the field's name, while root itself passes at once.
        while (v != null && v !== root) v = v.parent as? View
        assertSame(name, root, v)
    }

    @Test
    fun everyBindingInflatesItsLayoutAndHoldsItsViews() {
        val classes = bindingClasses()
        // 66 is the 53 + 9 + 4 names in bindingClasses, so adding or dropping a name without
        // changing this count fails here. The trim there drops the trailing space so split yields
        // no empty class name.
        assertEquals(66, classes.size)
        for (cls in classes) {
            // A fresh parent per class, so no earlier binding's views share the tree being
            // checked.
            val parent = FrameLayout(context)
            val binding = create(cls, parent)
            val root = binding.root
            // Every public instance field must be non-null. A View must lie under root, and a
            // nested ViewBinding is checked by its own root. Other values only need to be
            // non-null.
            for (field in cls.fields.filter { !Modifier.isStatic(it.modifiers) }) {
                val value = field.get(binding)
                val name = "${cls.simpleName}.${field.name}"
                assertNotNull(name, value)
                when (value) {
                    is View -> assertInside(value, root, name)
                    is ViewBinding -> assertInside(value.root, root, name)
                }
            }
            // Rebinding the inflated root finds the same views.
            val again = cls.getMethod("bind", View::class.java).invoke(null, root) as ViewBinding
            assertSame(cls.simpleName, root, again.root)
        }
        // The web screen finds FrameContainerBinding's container through the letter-coded field.
        assertEquals(R.id.container, app.resources.ViewIds.viewUpperA)
    }

    @Test
    fun bindNamesTheFirstMissingView() {
        // Returns the message of whatever bind threw, or "no error" when it returned. A reflective
        // call wraps the failure in InvocationTargetException, while a direct call throws it
        // unwrapped, so both forms are caught. Any other exception escapes and fails the test.
        fun missing(block: () -> Unit): String = try {
            block()
            "no error"
        } catch (e: InvocationTargetException) {
            e.targetException.message!!
        } catch (e: NullPointerException) {
            e.message!!
        }
        // An empty layout has no children, so bind fails on the first required id it looks up. The
        // expected ids pin down which view each class looks up first.
        val empty = ConstraintLayout(context)
        assertEquals(
            "Missing required view with ID: com.dravono.apps:id/title",
            missing { TextPairBinding.bind(empty) },
        )
        assertEquals(
            "Missing required view with ID: com.dravono.apps:id/action_divider",
            missing { ActionButtonsBinding.bind(empty) },
        )
        // A layout that holds all but the last view is reported by that view's id.
        val row = inflater.inflate(R.layout.visit_action, FrameLayout(context), false) as ViewGroup
        // Only actionButton is removed, so every other lookup succeeds. endsWith accepts any text
        // before the resource name.
        row.removeView(row.findViewById(R.id.actionButton))
        assertTrue(
            missing { app.briledor.binding.VisitActionBinding.bind(row) }
                .endsWith("com.dravono.apps:id/actionButton"),
        )
    }

    /** The other classes that look up a root's children, by package; each names the first missing view. */
    private fun addedBindingClasses(): List<Class<*>> = mapOf(
        "app.ui.binding" to (
            "DateFieldBinding ExhibitorContentBinding ExhibitorPlaceholderBinding FilterGroupBinding " +
            "FiltersBottomSheetBinding FooterBinding IncludeBinding ItemExhibitorCompactBinding " +
            "ItemExhibitorConstraintBinding ItemExhibitorGridBinding ItemExhibitorLoadingBinding " +
            "ItemExhibitorLoadingGridBinding ProductCardBinding ProgramItemBinding SectionBinding " +
            "ShimmerRowBinding SimpleProductCardBinding"
            ),
        "app.ui.binding2" to "HeaderBinding",
        "app.miroza.binding" to "MiroZaItemBinding",
        "com.dravono.feature.sessions.databinding" to (
            "FragmentLiveDiscussionBinding FragmentProgramBinding FragmentProgramBinding\$HintCard " +
            "FragmentProgramPlaylistBinding FragmentProgramPlaylistBinding\$BottomSheet " +
            "FragmentProgramPlaylistBinding\$LoadingPlaceholder"
            ),
        "databinding" to (
            "ActivityWebViewBinding SessionSummaryBinding RatingBinding SectionBinding ToolbarLayoutBinding " +
            "EventInfoBinding FormViewsBinding CheckboxFormBinding RadioFormBinding RecyclerFormBinding " +
            "ProgressFormBinding ItemCallMessageBinding ItemChipBinding ItemMessageSpacerBinding " +
            "ItemParticipantBinding ItemPollMessageBinding ItemPollMessageOwnBinding " +
            "ItemReplyMessageBinding ItemReplyMessageOwnBinding ItemTextMessageBinding " +
            "ItemTextMessageOwnBinding ItemVideoStreamBinding ItemVideoStreamBinding\$Content " +
            "IconCardBinding BackgroundCardBinding EventMediaBinding ItemImagesBinding " +
            "SectionRowBinding VideoGridBinding"
            ),
        "hu" to (
            "FullscreenControlsBinding FullscreenSimpleControlsBinding VideoFullscreenBinding " +
            "SimpleControlsBinding VideoControlsBinding VideoPlayerBinding"
            ),
    ).flatMap { (pkg, names) -> names.split(" ").map { Class.forName("$pkg.$it") } }

    @Test
    fun addedBindingsNameTheFirstMissingView() {
        // Unlike bindingClasses, these names are split without trim, so no string may end in a
        // space. Names with $ load nested classes such as FragmentProgramBinding$HintCard.
        for (cls in addedBindingClasses()) {
            // bind(View) where the class has one, else its constructor taking the root.
            val bind = cls.declaredMethods.find {
                // Only a static bind taking exactly one View counts. declaredMethods also returns
                // non-public methods, hence setAccessible below.
                it.name == "bind" && Modifier.isStatic(it.modifiers) &&
                    it.parameterTypes.contentEquals(arrayOf(View::class.java))
            }
            val message = try {
                if (bind != null) {
                    bind.isAccessible = true
                    // An empty FrameLayout, so the first required view is always missing.
                    bind.invoke(null, FrameLayout(context))
                } else {
                    // Without bind, the class must have exactly one one-argument constructor,
                    // since single throws otherwise. An empty view of that parameter's type is
                    // built from the context and passed as the root.
                    val constructor = cls.declaredConstructors.single { it.parameterCount == 1 }
                    constructor.isAccessible = true
                    val root = constructor.parameterTypes[0].getConstructor(Context::class.java)
                        .newInstance(context)
                    constructor.newInstance(root)
                }
                "no error"
            } catch (e: InvocationTargetException) {
                // Only InvocationTargetException is caught, and both reflective calls wrap a
                // thrown failure in it. A "no error" result fails the startsWith check below, and
                // a null message fails at the !!.
                e.targetException.message
            }
            // The class name leads the assertion message, so a failure names the offending class.
            assertTrue("${cls.name}: $message",
                message!!.startsWith("Missing required view with ID: com.dravono.apps:id/"))
        }
    }
}
