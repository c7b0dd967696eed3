/*
 * Binds the action layout's title text, an included toolbar sub-layout and an action button into
 * one object. inflate builds the layout and passes its root to bind, which resolves each child by
 * ID and throws if any is missing, so a returned binding always has all three references set.
 */
package app.briledor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ui.binding.FooterBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VisitActionBinding implements ViewBinding {
    private final LinearLayout root;
    public final TextView titleView;
    public final FooterBinding toolbar;
    public final Button actionButton;

    private VisitActionBinding(final LinearLayout root, final TextView titleView, final FooterBinding toolbar, final Button actionButton) {
        this.root = root;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.actionButton = actionButton;
    }
    @Override
    public LinearLayout getRoot() {
        return root;
    }
    /**
     * Checks the title, then the toolbar, then the button. The id variable holds whichever lookup
     * failed, so the exception message names the first missing view in that order.
     */
    public static VisitActionBinding bind(final View view) {
        int id;
        id = com.dravono.apps.feature.briledor.BrileDorIds.actionTitleId;
        TextView titleView = ViewBindings.findChildViewById(view, id);
        if (titleView != null) {
            id = com.dravono.apps.feature.briledor.BrileDorIds.toolbarId;
            View toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar != null) {
                FooterBinding toolbarBinding = FooterBinding.bind(toolbar);
                id = com.dravono.apps.feature.briledor.BrileDorIds.actionButtonId;
                Button actionButton = ViewBindings.findChildViewById(view, id);
                if (actionButton != null) {
                    // The root cast requires the layout's top element to be a LinearLayout.
                    return new VisitActionBinding((LinearLayout) view, titleView, toolbarBinding, actionButton);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            .concat(resourceName));
    }

    /**
     * Same contract as the calendar binding's inflate: parent only supplies layout parameters
     * during inflation, and it must be non-null when attachToParent is true.
     */
    public static VisitActionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.dravono.apps.feature.briledor.BrileDorLayouts.visitAction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
