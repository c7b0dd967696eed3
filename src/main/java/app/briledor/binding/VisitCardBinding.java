/*
 * Binds a card layout made of an icon, an included toolbar, title and detail texts, and an
 * underlined action button. inflate creates the view tree and hands it to bind. bind looks up the
 * five children by ID in a fixed order and either returns a fully populated binding or throws,
 * naming the first missing child.
 */
package app.briledor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravono.apps.core.ui.widget.ButtonUnderlined;

import app.ui.binding.FooterBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VisitCardBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final ImageView iconView;
    /**
     * Uses the same toolbarId and FooterBinding as VisitActionBinding, so both layouts are
     * expected to include a toolbar with the same structure.
     */
    public final FooterBinding toolbar;
    public final TextView titleView;
    public final TextView detailView;
    public final ButtonUnderlined actionButton;

    private VisitCardBinding(final ConstraintLayout root, final ImageView iconView, final FooterBinding toolbar, final TextView titleView, final TextView detailView, final ButtonUnderlined actionButton) {
        this.root = root;
        this.iconView = iconView;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.detailView = detailView;
        this.actionButton = actionButton;
    }
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
    /**
     * The order is icon, toolbar, title, detail, action button. Example: with only the detail text
     * missing, the first three lookups succeed, id is left at detailId, and the exception reports
     * that name.
     */
    public static VisitCardBinding bind(final View view) {
        int id;
        id = com.dravono.apps.feature.briledor.BrileDorIds.iconId;
        ImageView iconView = ViewBindings.findChildViewById(view, id);
        if (iconView != null) {
            id = com.dravono.apps.feature.briledor.BrileDorIds.toolbarId;
            View toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar != null) {
                // The toolbar is wrapped right after it is found, so anything FooterBinding.bind
                // throws escapes before the title and detail lookups.
                FooterBinding toolbarBinding = FooterBinding.bind(toolbar);
                id = com.dravono.apps.feature.briledor.BrileDorIds.cardTitleId;
                TextView titleView = ViewBindings.findChildViewById(view, id);
                if (titleView != null) {
                    id = com.dravono.apps.feature.briledor.BrileDorIds.detailId;
                    TextView detailView = ViewBindings.findChildViewById(view, id);
                    if (detailView != null) {
                        id = com.dravono.apps.feature.briledor.BrileDorIds.cardActionButtonId;
                        ButtonUnderlined actionButton = ViewBindings.findChildViewById(view, id);
                        if (actionButton != null) {
                            // The root here is a ConstraintLayout, unlike the LinearLayout roots
                            // of the action and calendar bindings, so getRoot returns that type.
                            return new VisitCardBinding((ConstraintLayout) view, iconView, toolbarBinding, titleView, detailView, actionButton);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            .concat(resourceName));
    }

    public static VisitCardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout parameters during inflation; with attachToParent true, it
        // must be non-null.
        View root = inflater.inflate(com.dravono.apps.feature.briledor.BrileDorLayouts.visitCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
