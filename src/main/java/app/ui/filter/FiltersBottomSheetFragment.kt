/*
 * Hosts a filter bottom sheet above a content area: a list-filter child fragment and a
 * subclass-supplied content fragment go into child containers, while a BottomSheetBehavior moves a
 * peek bar between hidden, collapsed and expanded. Streams from filterCommunicator drive it. The
 * available filters, debounced by 300 ms, decide whether the sheet is hidden or peeking. Selected
 * filter names fill the title, and selections plus the search query decide whether the reset link
 * shows. The sheet callback's slide progress interpolates colours, alphas, corner radius and bar
 * height. filterCommunicator must be assigned before onViewCreated, which also sets behavior; the
 * binding is dropped in onDestroyView, while wasHidden carries the hidden state across view
 * recreation.
 */
package app.ui.filter

import android.animation.ArgbEvaluator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import app.resources.AppColors
import app.resources.AppStrings
import app.resources.DimenIds
import app.resources.ViewIds
import app.ui.binding.ActionButtonsBinding
import app.ui.binding.FiltersBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dravono.apps.core.ui.base.BaseViewModelFragment
import com.dravono.apps.core.ui.base.BaseViewModel
import com.dravono.apps.core.ui.base.ToolbarOwner
import com.dravono.apps.core.ui.base.ViewStateWithError
import com.dravono.apps.core.ui.utils.ColoringUtils
import com.dravono.apps.core.ui.utils.ViewUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import filtermodel.EventFilter
import app.ui.theme.Coloring
import java.util.concurrent.TimeUnit

/**
 * Subclasses must supply createContentFragment and may override createBinding, getEmptyMessageRes
 * and clearFilters.
 */
abstract class FiltersBottomSheetFragment<S : ViewStateWithError, VM : BaseViewModel<S>> :
    BaseViewModelFragment<S, VM>(),
    ToolbarOwner {
        private companion object {
            private const val TAG_LIST_FILTER = "filters"
            private const val TAG_CONTENT = "content"
            private const val DEFAULT_CORNER_RADIUS_DP = 8.0f
        }

        /**
         * Pixel value of DEFAULT_CORNER_RADIUS_DP, set in onViewCreated and scaled by slide
         * progress in applySlideProgress.
         */
        private var cornerRadius: Int = 0
        private lateinit var behavior: BottomSheetBehavior<View>
        /**
         * Written in onDestroyView and read in the next onViewCreated, so a recreated view starts
         * hidden again if the old one was hidden.
         */
        private var wasHidden: Boolean = false
        private var binding: FilteringViews? = null
        private var emptyMessageRes: Int? = null
        lateinit var filterCommunicator: FilterCommunicator
        private lateinit var filterFragment: ListFilterFragment
        private var contentFragment: Fragment? = null
        private var hasActiveFilters: Boolean = false
        /**
         * Only the latest pending 300 ms timer is kept here, so a newer filter list can cancel it.
         */
        private var filterUpdateDisposable: Disposable? = null

        private var searchQuery: String? = null

        /**
         * Collapsed background of the peek bar and the start colour of the background
         * interpolation; set through applyPeekColor.
         */
        private var peekColor: Int = 0
        private val argbEvaluator: ArgbEvaluator = ArgbEvaluator()

        /**
         * These lazy values are resolved on first use, which needs an attached context
         * (requireContext throws otherwise), and are then cached for the fragment's lifetime.
         */
        private val startColor: Int by lazy { resolveStartColor() }
        private val endColor: Int by lazy { resolveEndColor() }
        private val peekHeight: Int by lazy { peekHeightPx() }

        /**
         * Goes through binding(), so it throws once the view has been destroyed.
         */
        private val content: ViewGroup
            get() = binding().contentView

        private fun attachFragments() {
            val transaction = childFragmentManager.beginTransaction()
            // The field outlives view recreation, so the lookup by tag runs only the first time;
            // reusing a fragment restored by the FragmentManager avoids adding a second copy.
            if (!this::filterFragment.isInitialized) {
                filterFragment = childFragmentManager.findFragmentByTag(TAG_LIST_FILTER)
                as? ListFilterFragment ?: ListFilterFragment.newInstance()
            }

            if (!filterFragment.isAdded) {
                transaction.add(ViewIds.filtersContainer, filterFragment, TAG_LIST_FILTER)
            }

            // The callbacks are reassigned on every call because they capture this host and must
            // point at the current instance.
            filterFragment.onCollapseRequest = { collapseSheet() }
            filterFragment.onToggleRequest = { toggleSheetIfExpanded() }
            filterFragment.onResetUpdateRequest = { updateResetButton() }

            // The content fragment is looked up by tag the same way, and createContentFragment is
            // called only when no fragment with that tag exists.
            if (contentFragment == null) {
                contentFragment = childFragmentManager.findFragmentByTag(TAG_CONTENT) ?: createContentFragment()
            }

            contentFragment?.let { fragment ->
                if (!fragment.isAdded) {
                    transaction.add(ViewIds.contentContainer, fragment, TAG_CONTENT)
                }
            }

            // Both adds go into one transaction, which is committed even when nothing was added.
            transaction.commit()
        }

        private fun collapseSheet() {
            setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED)
        }

        // Returns false when the sheet was expanded and has been toggled.
        private fun toggleSheetIfExpanded(): Boolean {
            // When the sheet is not expanded, the state is left alone and true is returned.
            val wasExpanded = behavior.state == BottomSheetBehavior.STATE_EXPANDED
            if (wasExpanded) {
                toggleSheet()
            }
            return !wasExpanded
        }

        private fun updateResetButton() {
            binding().bottomSheetBinding.link.visibility = if (shouldShowReset()) View.VISIBLE else View.GONE
        }

        /**
         * The link stays hidden while collapsed. For example, an expanded sheet with no selections
         * and a blank or null query gives false.
         */
        private fun shouldShowReset(): Boolean = behavior.state != BottomSheetBehavior.STATE_COLLAPSED &&
            (hasActiveFilters || !searchQuery.isNullOrBlank())

        abstract fun createContentFragment(): Fragment

        /**
         * The default is null, which makes onSelectedFilters fall back to the plain filters title.
         */
        open fun getEmptyMessageRes(): Int? = emptyMessageRes

        /**
         * The default inflates FiltersBottomSheetBinding and repackages its views. An override
         * must return views with the same roles, because the rest of the class reads only
         * FilteringViews.
         */
        open fun createBinding(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
        ): FilteringViews {
            val binding = FiltersBottomSheetBinding.inflate(inflater, container, false)
            return FilteringViews(
                root = binding.root,
                toolbar = binding.toolbarView,
                bottomSheetBinding = binding.filtersBottomSheetIncluded,
                touchInterceptorView = binding.touchInterceptor,
                shadowView = binding.shadow,
                contentView = binding.content,
            )
        }

        override val toolbar: Toolbar
            get() = binding().toolbar

        /**
         * Final so that the binding is always stored; subclasses change the layout through
         * createBinding instead.
         */
        final override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
        ): View = createBinding(inflater, container, savedInstanceState).also { binding = it }.root

        override fun applyColoring(coloring: Coloring) {
            super.applyColoring(coloring)
            ColoringUtils.tint(binding().bottomSheetBinding.link, coloring.accentColor)
            binding().bottomSheetBinding.button.backgroundTintList =
                ViewUtils.toColorStateList(
                    coloring.accentColor,
                )
        }

        override fun onDestroyView() {
            // Reads the behaviour's state before the binding is cleared, so that onViewCreated can
            // restore it.
            wasHidden = behavior.state ==
                BottomSheetBehavior.STATE_HIDDEN
            // The callback is removed because it calls binding(), which would throw after the next
            // line.
            behavior.removeBottomSheetCallback(sheetCallback)
            binding = null
            super.onDestroyView()
        }

        override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?,
        ) {
            super.onViewCreated(view, savedInstanceState)

            cornerRadius = ViewUtils.dpToPx(view.context, DEFAULT_CORNER_RADIUS_DP)

            val sheet = binding().bottomSheetBinding
            // The behaviour is obtained from the sheet content view, so it must be a child of a
            // CoordinatorLayout.
            behavior = BottomSheetBehavior.from(sheet.content)

            // Runs before the fragments are attached and the subscriptions start, so a previously
            // hidden sheet does not flash in peek state.
            if (wasHidden) {
                hideSheet()
            }

            attachFragments()

            // Returning false lets the touch continue to the views below; the filter fragment is
            // only notified.
            binding().touchInterceptorView.setOnTouchListener { _, _ ->
                filterFragment.onInterceptedTouch()
                false
            }

            // Taps on these views toggle the sheet; toggleSheet ignores states other than
            // collapsed and expanded.
            arrayOf(sheet.frame, sheet.description, sheet.title).forEach {
                it.setOnClickListener { toggleSheet() }
            }
            sheet.button.setOnClickListener { setBottomSheetState(BottomSheetBehavior.STATE_EXPANDED) }
            sheet.link.setOnClickListener {
                clearFilters()
            }
            sheet.description.text = getString(AppStrings.filtersDescription)
            sheet.title.text =
                getString(
                    AppStrings.filtersTitle,
                )

            // Gives the peek bar its initial background, a light tint of sheetForeground.
            applyPeekColor(ViewUtils.resolveColor(view.context, AppColors.sheetForeground))

            behavior.addBottomSheetCallback(sheetCallback)
            // Available filters are debounced; selected names and the search query are applied as
            // they arrive.
            addDisposable(
                filterCommunicator.eventFilters
                    .subscribeBy { scheduleFilterUpdate(it) },
            )
            addDisposable(
                filterCommunicator.selectedFilters()
                    .subscribeBy(
                        onNext = ::onSelectedFilters,
                    ),
            )

            addDisposable(
                filterCommunicator.search.subscribeBy { query -> bindQuery(sheet, query) },
            )
            // Reserves room for the peek bar under the content. The show and hide animations later
            // move this padding between 0 and peekHeight.
            content.setPadding(0, 0, 0, peekHeight)
        }

        override fun handleBackPressed(): Boolean {
            // Priority: collapse sheet if expanded.
            return if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED)
                true
            } else {
                false
            }
        }

        /**
         * Throws IllegalArgumentException when called outside the view lifecycle.
         */
        private fun binding(): FilteringViews = requireNotNull(binding)

        // Cancels the pending update and applies the new filters after a short delay.
        private fun scheduleFilterUpdate(filters: List<EventFilter>) {
            // Disposing the previous timer means only the last list in a burst is applied. For
            // example, lists arriving at 0 ms and 200 ms apply only the second one, at 500 ms.
            filterUpdateDisposable?.dispose()
            filterUpdateDisposable = addDisposable(
                Single
                    .timer(
                        300,
                        TimeUnit.MILLISECONDS,
                    ).observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy { updateSheetForFilters(filters) },
            )
        }

        /**
         * An empty list hides the sheet; any other list shows the peek bar. Both calls do nothing
         * if the sheet is already in that state.
         */
        private fun updateSheetForFilters(filters: List<EventFilter>) {
            if (filters.isEmpty()) {
                hideSheet()
            } else {
                showPeekSheet()
            }
        }

        open fun clearFilters() {
            // Selection changes then reach onSelectedFilters through filterCommunicator, which may
            // overwrite the title set here.
            filterFragment.resetSelection()
            binding().bottomSheetBinding.title.text =
                getString(
                    AppStrings.filtersTitle,
                )
        }

        private fun onSelectedFilters(filters: List<String>) {
            // The reset link is recomputed here because hasActiveFilters has just changed.
            hasActiveFilters = filters.isNotEmpty()
            binding().bottomSheetBinding.link.visibility = if (shouldShowReset()) View.VISIBLE else View.GONE
            if (filters.isEmpty()) {
                val message =
                    getString(
                        getEmptyMessageRes() ?: AppStrings.filtersTitle,
                    )
                binding().bottomSheetBinding.title.text = message
            } else {
                // joinToString uses ", " as the separator, so ["Music", "Art"] becomes "Music,
                // Art".
                binding().bottomSheetBinding.title.text = filters.joinToString()
            }
        }

        private fun bindQuery(
            sheet: ActionButtonsBinding,
            query: FilterCommunicator.Search,
        ) {
            // A null or blank query counts as no search in shouldShowReset.
            searchQuery = query.query
            sheet.link.visibility = if (shouldShowReset()) View.VISIBLE else View.GONE
        }

        protected fun applyPeekColor(color: Int) {
            val context = requireContext()
            // blendARGB with 0.02 keeps 98 % of sheetBackground and adds 2 % of the given colour,
            // so the peek bar is only faintly tinted.
            val ratio = 0.02f
            peekColor = ColorUtils.blendARGB(
                ViewUtils.resolveColor(context, AppColors.sheetBackground),
                color,
                ratio,
            )

            // Applied to the frame at once; later slides interpolate from this value.
            binding().bottomSheetBinding.frame.setBackgroundColor(peekColor)
        }

        private fun showPeekSheet() {
            // The peek bar is shown only from the hidden state, so repeated non-empty lists don't
            // restart the animation.
            if (behavior.state != BottomSheetBehavior.STATE_HIDDEN) return

            setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED)
            // Hiding is turned off after collapsing, so the user cannot swipe the peek bar away;
            // hideSheet turns it back on.
            behavior.isHideable = false

            val animation =
                object : Animation() {
                    override fun applyTransformation(
                        interpolatedTime: Float,
                        t: Transformation,
                    ) {
                        // Bottom padding grows from 0 to peekHeight over 100 ms. With peekHeight
                        // 200, interpolatedTime 0.5 gives 100.
                        val newPaddingBottom = (peekHeight * interpolatedTime).toInt()
                        content.setPadding(0, 0, 0, newPaddingBottom)
                    }
                }.apply { duration = 100 }
            // Cancels a running hide animation, so the two animations never fight over the
            // padding.
            content.clearAnimation()
            content.startAnimation(animation)
        }

        private fun toggleSheet() {
            // Only a settled collapsed or expanded sheet toggles; dragging, settling and hidden
            // states are ignored.
            when {
                behavior.state == BottomSheetBehavior.STATE_COLLAPSED -> {
                    setBottomSheetState(BottomSheetBehavior.STATE_EXPANDED)
                }

                behavior.state == BottomSheetBehavior.STATE_EXPANDED -> {
                    setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED)
                }
            }
        }

        /**
         * Registered in onViewCreated and removed in onDestroyView.
         */
        private val sheetCallback =
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(
                    sheet: View,
                    state: Int,
                ) {
                    // Settled states snap progress to exactly 0 or 1, so the final look does not
                    // depend on the last onSlide value.
                    when (state) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            applySlideProgress(1f)
                        }
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            applySlideProgress(0f)
                        }
                    }
                }

                override fun onSlide(
                    sheet: View,
                    progress: Float,
                ) {
                    // Interpolate bg and text color.
                    applySlideProgress(progress)
                }
            }

        /**
         * Progress 0 means collapsed and 1 means expanded. Text and background colours interpolate
         * linearly, and the elements cross-fade around 0.5: at 0.25 the title alpha is 0.5 and the
         * description alpha is 0, while at 0.75 it is the other way round.
         */
        private fun applySlideProgress(progress: Float) {
            val color =
                argbEvaluator.evaluate(
                    progress,
                    startColor,
                    endColor,
                ) as Int

            val background =
                argbEvaluator.evaluate(
                    progress,
                    peekColor,
                    ViewUtils.resolveColor(requireContext(), AppColors.sheetBackground),
                ) as Int

            val sheet = binding().bottomSheetBinding

            sheet.description.setTextColor(color)
            sheet.title.setTextColor(color)

            sheet.frame.setBackgroundColor(background)
            sheet.divider.setBackgroundColor(background)

            sheet.description.alpha = (2 * progress - 1).coerceAtLeast(0F)
            sheet.title.alpha = (1 - 2 * progress).coerceAtLeast(0F)
            // The shadow fades linearly, from fully visible when collapsed to invisible when
            // expanded.
            binding().shadowView.alpha = (1 - progress).coerceAtLeast(0F)

            sheet.spacer.alpha = (1 - 2 * progress).coerceAtLeast(0F)
            sheet.button.alpha = (1 - 2 * progress).coerceAtLeast(0F)
            sheet.link.alpha = (2 * progress - 1).coerceAtLeast(0F)
            // The button becomes GONE once its alpha reaches 0 at progress 0.5, so it cannot be
            // tapped while the sheet is mostly expanded.
            sheet.button.visibility = if (sheet.button.alpha > 0) View.VISIBLE else View.GONE
            // The link needs both a non-zero alpha, which starts above progress 0.5, and the reset
            // condition.
            sheet.link.visibility =
                if (shouldShowReset() && sheet.link.alpha > 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // The card has the full corner radius at progress 0, and the radius reaches 0 at
            // progress 0.5.
            sheet.card.setRadius((1 - 2 * progress) * cornerRadius)

            // The peek bar shrinks from peekHeight to the toolbar height; with 200 and 56, progress
            // 0.5 gives 128.
            val newHeight =
                (
                    peekHeight -
                        (peekHeight - toolbar.height) * progress
                    ).toInt()

            // Changing the existing layoutParams does not trigger a layout by itself, hence the
            // explicit requestLayout.
            sheet.frame.layoutParams?.height = newHeight

            sheet.frame.requestLayout()
        }

        /**
         * Title and description text colour when collapsed; resolveEndColor gives the expanded
         * colour.
         */
        private fun resolveStartColor(): Int {
            val context = requireContext()
            return ViewUtils.resolveColor(context, AppColors.peekForeground)
        }

        private fun resolveEndColor(): Int {
            val context = requireContext()
            return ViewUtils.resolveColor(context, AppColors.sheetForeground)
        }

        private fun peekHeightPx(): Int {
            val dimenRes = DimenIds.filterPeekHeight
            return resources.getDimensionPixelSize(dimenRes)
        }

        /**
         * Every state change this class makes goes through here, so the shadow is hidden together
         * with the sheet and shown in every other state.
         */
        private fun setBottomSheetState(state: Int) {
            behavior.state = state
            binding().shadowView.visibility =
                if (state == BottomSheetBehavior.STATE_HIDDEN) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }

        private fun hideSheet() {
            if (behavior.state == BottomSheetBehavior.STATE_HIDDEN) return

            // isHideable is set first because the behaviour does not accept STATE_HIDDEN while
            // hiding is disabled.
            behavior.isHideable = true
            setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN)

            val animation =
                object : Animation() {
                    override fun applyTransformation(
                        interpolatedTime: Float,
                        t: Transformation,
                    ) {
                        // Bottom padding shrinks from peekHeight to 0 over 100 ms. With peekHeight
                        // 200, interpolatedTime 0.25 gives 150.
                        val newPaddingBottom = (peekHeight - peekHeight * interpolatedTime).toInt()
                        content.setPadding(0, 0, 0, newPaddingBottom)
                    }
                }.apply { duration = 100 }
            content.clearAnimation()
            content.startAnimation(animation)
        }
}
