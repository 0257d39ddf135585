/*
 * Exposes the single RecyclerView of activity_user_open_vip, whose root must be a LinearLayout.
 * inflate builds the view tree and passes it to bind, which finds rvGoods by ID and builds the
 * instance through the private constructor. If rvGoods is absent, bind throws NullPointerException
 * naming that ID.
 */
package com.evraria.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evraria.module_user.R;

public final class ActivityUserOpenVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvGoods;

  private ActivityUserOpenVipBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvGoods) {
    this.rootView = rootView;
    this.rvGoods = rvGoods;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserOpenVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root to parent only when attachToParent is true, which then
   * requires a non-null parent.
   */
  @NonNull
  public static ActivityUserOpenVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_open_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserOpenVipBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a break here always reports rvGoods.
    missingId: {
      id = R.id.rvGoods;
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      return new ActivityUserOpenVipBinding((LinearLayout) rootView, rvGoods);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
