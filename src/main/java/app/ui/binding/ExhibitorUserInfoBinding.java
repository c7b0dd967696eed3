/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, so the parent
 * itself serves as the binding's root. inflate adds the layout's views to parent and then runs
 * bind on parent. bind finds the exhibitor info view, the header section wrapped in its own
 * binding, and the user info view by id. A missing id throws a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravono.apps.core.ui.widget.exhibitor.SmallExhibitorInfoView;
import com.dravono.apps.core.ui.widget.user.SmallUserInfoView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExhibitorUserInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SmallExhibitorInfoView exhibitorInfo;

  @NonNull
  public final ExhibitorBinding header;

  @NonNull
  public final SmallUserInfoView userInfo;

  private ExhibitorUserInfoBinding(@NonNull View rootView,
      @NonNull SmallExhibitorInfoView exhibitorInfo, @NonNull ExhibitorBinding header,
      @NonNull SmallUserInfoView userInfo) {
    this.rootView = rootView;
    this.exhibitorInfo = exhibitorInfo;
    this.header = header;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExhibitorUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A parent is required because the inflated views have no root of their own to live in; a null
    // parent throws before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent and returns parent, so its
    // return value is not needed here.
    inflater.inflate(LayoutIds.exhibitor_user_info, parent);
    return bind(parent);
  }

  /**
   * Lookups search the root's children in order, so if parent already held a view with one of
   * these ids, the first matching child is bound.
   */
  @NonNull
  public static ExhibitorUserInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.exhibitor_info;
      SmallExhibitorInfoView exhibitorInfo = ViewBindings.findChildViewById(rootView, id);
      if (exhibitorInfo == null) {
        break missingId;
      }

      id = ViewIds.exhibitor_header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ExhibitorBinding binding_header = ExhibitorBinding.bind(header);

      id = ViewIds.user_info;
      SmallUserInfoView userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      // No cast is applied, so any View passed in is kept as the root.
      return new ExhibitorUserInfoBinding(rootView, exhibitorInfo, binding_header, userInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
