/*
 * Binds a scrollable details layout made of two editable meeting fields, a subtitle, a list and an
 * included toolbar. inflate first creates the view tree from the layout resource. bind then
 * resolves the children by ID inside the root and throws, naming the first missing one. Unlike the
 * other bindings here, the root is a NestedScrollView, so getRoot returns that scroll container.
 */
package app.briledor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FooterBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.feature.briledor.meet.MeetingEditableView;

public final class VisitDetailsBinding implements ViewBinding {
    private final NestedScrollView root;
    public final MeetingEditableView titleEditor;
    public final TextView subtitleView;
    public final MeetingEditableView notesEditor;
    public final RecyclerView itemList;
    public final FooterBinding toolbar;

    private VisitDetailsBinding(final NestedScrollView root, final MeetingEditableView titleEditor, final TextView subtitleView, final MeetingEditableView notesEditor, final RecyclerView itemList, FooterBinding toolbar) {
        this.root = root;
        this.titleEditor = titleEditor;
        this.subtitleView = subtitleView;
        this.notesEditor = notesEditor;
        this.itemList = itemList;
        this.toolbar = toolbar;
    }
    @Override
    public NestedScrollView getRoot() {
        return root;
    }
    /**
     * The lookups run titleEditor, subtitle, notesEditor, itemList, toolbar. The first null leaves
     * id on that view's ID, which the error message then names.
     */
    public static VisitDetailsBinding bind(final View view) {
        int id;
        id = com.dravono.apps.feature.briledor.BrileDorIds.titleEditorId;
        MeetingEditableView titleEditor = ViewBindings.findChildViewById(view, id);
        if (titleEditor != null) {
            id = com.dravono.apps.feature.briledor.BrileDorIds.subtitleId;
            TextView subtitleView = ViewBindings.findChildViewById(view, id);
            if (subtitleView != null) {
                id = com.dravono.apps.feature.briledor.BrileDorIds.meetingEditorId;
                // notesEditor is filled from meetingEditorId, the same ID that
                // BrileDorCalendarBinding uses for its titleEditor.
                MeetingEditableView notesEditor = ViewBindings.findChildViewById(view, id);
                // The lookup only searches this root's descendants, so the match comes from this
                // layout even though the calendar layout uses the same ID.
                if (notesEditor != null) {
                    id = com.dravono.apps.feature.briledor.BrileDorIds.itemListId;
                    RecyclerView itemList = ViewBindings.findChildViewById(view, id);
                    if (itemList != null) {
                        id = com.dravono.apps.feature.briledor.BrileDorIds.toolbarId;
                        View toolbar = ViewBindings.findChildViewById(view, id);
                        if (toolbar != null) {
                            FooterBinding toolbarBinding = FooterBinding.bind(toolbar);
                            // The cast requires the root to be a NestedScrollView.
                            return new VisitDetailsBinding((NestedScrollView) view, titleEditor, subtitleView, notesEditor, itemList, toolbarBinding);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            .concat(resourceName));
    }

    public static VisitDetailsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout root; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(com.dravono.apps.feature.briledor.BrileDorLayouts.visitDetails, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
