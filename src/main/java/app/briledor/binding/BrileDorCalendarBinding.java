/*
 * Holds typed references to the views of the calendar screen layout, so callers use fields instead
 * of repeated ID lookups. inflate builds the view tree from the layout resource and hands its root
 * to bind. bind looks up each required child by ID, wraps included sub-layouts in their own
 * binding objects, and passes everything to the private constructor. Fields are final and set
 * once, so a binding stays tied to the view tree it was built from. A layout missing any listed
 * child makes bind throw rather than return a partly filled binding.
 */
package app.briledor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kizitonwose.calendarview.CalendarView;
import com.dravono.apps.core.ui.widget.ErrorViewComposeView;
import com.dravono.apps.core.ui.widget.DravonoLoader;
import com.dravono.apps.feature.briledor.meet.MeetingEditableView;

import app.ui.binding.IncludedSectionBinding;
import app.ui.binding.UnderlinedActionBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BrileDorCalendarBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns the LinearLayout type rather than a
     * plain View, so callers need no cast.
     */
    private final LinearLayout root;
    public final ConstraintLayout layoutContainer;
    /**
     * Included sub-layouts like this one are stored as their own binding objects, so their
     * children are reached one level deeper, through that binding's fields.
     */
    public final IncludedSheetBinding sectionHeader;
    public final CalendarView calendarView;
    public final ErrorViewComposeView errorView;
    public final IncludedSectionBinding footerSection;
    public final IncludedSummaryBinding summarySection;
    public final DravonoLoader loader;
    public final FrameLayout contentFrame;
    public final TextView emptyText;
    public final MeetingEditableView titleEditor;
    public final UnderlinedActionBinding footer;

    /**
     * Private, so instances come only from bind, which passes a value for every argument only
     * after each lookup has returned non-null.
     */
    private BrileDorCalendarBinding(final LinearLayout root, final ConstraintLayout layoutContainer, final IncludedSheetBinding sectionHeader, final CalendarView calendarView, final ErrorViewComposeView errorView, final IncludedSectionBinding footerSection, final IncludedSummaryBinding summarySection, final DravonoLoader loader, final FrameLayout contentFrame, final TextView emptyText, final MeetingEditableView titleEditor, UnderlinedActionBinding footer) {
        this.root = root;
        this.layoutContainer = layoutContainer;
        this.sectionHeader = sectionHeader;
        this.calendarView = calendarView;
        this.errorView = errorView;
        this.footerSection = footerSection;
        this.summarySection = summarySection;
        this.loader = loader;
        this.contentFrame = contentFrame;
        this.emptyText = emptyText;
        this.titleEditor = titleEditor;
        this.footer = footer;
    }
    @Override
    public LinearLayout getRoot() {
        return root;
    }
    /**
     * Looks up the children in a fixed order, with each step nested inside the previous null
     * check, so the first missing view stops the search. The shared id variable always holds the
     * ID of the last lookup tried, which is the one that failed when control falls out of the
     * nesting.
     */
    public static BrileDorCalendarBinding bind(final View view) {
        int id;
        id = com.dravono.apps.feature.briledor.BrileDorIds.layoutContainerId;
        ConstraintLayout layoutContainer = ViewBindings.findChildViewById(view, id);
        if (layoutContainer != null) {
            id = com.dravono.apps.feature.briledor.BrileDorIds.sectionHeaderId;
            View sectionHeader = ViewBindings.findChildViewById(view, id);
            if (sectionHeader != null) {
                // The included layout is bound as soon as its root is found, so anything its bind
                // throws escapes before the remaining lookups run.
                IncludedSheetBinding sectionHeaderBinding = IncludedSheetBinding.bind(sectionHeader);
                id = com.dravono.apps.feature.briledor.BrileDorIds.calendarId;
                CalendarView calendarView = ViewBindings.findChildViewById(view, id);
                if (calendarView != null) {
                    id = com.dravono.apps.feature.briledor.BrileDorIds.errorViewId;
                    ErrorViewComposeView errorView = ViewBindings.findChildViewById(view, id);
                    if (errorView != null) {
                        id = com.dravono.apps.feature.briledor.BrileDorIds.footerSectionId;
                        View footerSection = ViewBindings.findChildViewById(view, id);
                        if (footerSection != null) {
                            IncludedSectionBinding footerSectionBinding = IncludedSectionBinding.bind(footerSection);
                            id = com.dravono.apps.feature.briledor.BrileDorIds.summarySectionId;
                            View summarySection = ViewBindings.findChildViewById(view, id);
                            if (summarySection != null) {
                                IncludedSummaryBinding summarySectionBinding = IncludedSummaryBinding.bind(summarySection);
                                id = com.dravono.apps.feature.briledor.BrileDorIds.loaderId;
                                DravonoLoader loader = ViewBindings.findChildViewById(view, id);
                                if (loader != null) {
                                    id = com.dravono.apps.feature.briledor.BrileDorIds.contentFrameId;
                                    FrameLayout contentFrame = ViewBindings.findChildViewById(view, id);
                                    if (contentFrame != null) {
                                        id = com.dravono.apps.feature.briledor.BrileDorIds.emptyTextId;
                                        TextView emptyText = ViewBindings.findChildViewById(view, id);
                                        if (emptyText != null) {
                                            id = com.dravono.apps.feature.briledor.BrileDorIds.meetingEditorId;
                                            MeetingEditableView titleEditor = ViewBindings.findChildViewById(view, id);
                                            if (titleEditor != null) {
                                                id = com.dravono.apps.feature.briledor.BrileDorIds.footerId;
                                                View footer = ViewBindings.findChildViewById(view, id);
                                                if (footer != null) {
                                                    UnderlinedActionBinding footerBinding = UnderlinedActionBinding.bind(footer);
                                                    // Reached only when all eleven children were found.
                                                    // The cast requires the bound view itself to be a
                                                    // LinearLayout; otherwise a ClassCastException is
                                                    // thrown here.
                                                    return new BrileDorCalendarBinding((LinearLayout) view, layoutContainer, sectionHeaderBinding, calendarView, errorView, footerSectionBinding, summarySectionBinding, loader, contentFrame, emptyText, titleEditor, footerBinding);
                                                }
                                            }

                                        }

                                    }

                                }

                            }

                        }

                    }

                }

            }

        }
        // Example: if the calendar view is absent, id still equals calendarId here, so the message
        // names that resource and not the one checked before it.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            .concat(resourceName));
    }

    public static BrileDorCalendarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the parent, when given, only supplies layout
        // parameters. Attaching is done separately below, so the returned root is always the
        // inflated view.
        View root = inflater.inflate(com.dravono.apps.feature.briledor.BrileDorLayouts.brileDorCalendar, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
