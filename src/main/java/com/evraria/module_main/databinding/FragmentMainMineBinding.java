/*
 * Gives typed access to the views of layout fragment_main_mine: the LinearLayout root, two
 * buttons, a LinearLayout row and two TextViews. Both inflate overloads end in bind, which checks
 * the five ids in a fixed order and stops at the first one not found under the root. All fields
 * are final and non-null, so a successfully built object never needs null checks.
 */
package com.evraria.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evraria.module_main.R;

public final class FragmentMainMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final Button btnOpenVip;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvVip;

  private FragmentMainMineBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogout,
      @NonNull Button btnOpenVip, @NonNull LinearLayout llUser, @NonNull TextView tvPhone,
      @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.btnOpenVip = btnOpenVip;
    this.llUser = llUser;
    this.tvPhone = tvPhone;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMineBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent and does not attach, leaving placement to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating detached, so the View passed to bind is
    // the layout's root in either case, never the parent.
    View root = inflater.inflate(R.layout.fragment_main_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMineBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup fails it still holds that view's id
    // for the error message.
    int id;
    missingId: {
      id = R.id.btnLogout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        // break missingId jumps past the return to the throw below; the lookups after it are not
        // run.
        break missingId;
      }

      id = R.id.btnOpenVip;
      Button btnOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenVip == null) {
        break missingId;
      }

      id = R.id.llUser;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvVip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      // The five views are handed over in constructor order, and the cast needs the root element
      // to be a LinearLayout.
      return new FragmentMainMineBinding((LinearLayout) rootView, btnLogout, btnOpenVip, llUser,
          tvPhone, tvVip);
    }
    // For a missing tvVip, for example, the message ends with the full resource name of that id,
    // package included.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
