/*
 * Exposes activity_wirdless_image, whose root is a FrameLayout holding a text view, a RecyclerView
 * and a StatusLayout from lib_base. bind finds the three children by ID and builds the instance
 * through the private constructor. The inflate overloads only build the tree and then call bind.
 */
package com.evraria.module_wireless_ransmission.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evraria.lib_base.webView.StatusLayout;
import com.evraria.module_wireless_ransmission.R;

public final class ActivityWirdlessImageBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, and getRoot returns that type, so callers get FrameLayout members
   * without a cast. A layout with another root type fails at bind's cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView floatingView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final StatusLayout statusLayout;

  private ActivityWirdlessImageBinding(@NonNull FrameLayout rootView, @NonNull TextView floatingView, @NonNull RecyclerView recycleView, @NonNull StatusLayout statusLayout) {
    this.rootView = rootView;
    this.floatingView = floatingView;
    this.recycleView = recycleView;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWirdlessImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, addView adds the root to parent after inflation, so parent must be
   * non-null. With false, parent only shapes the root's layout params.
   */
  @NonNull
  public static ActivityWirdlessImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wirdless_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWirdlessImageBinding bind(@NonNull View rootView) {
    int id;
    // Checks run floatingView, recycleView, statusLayout. The first absent view stops the search,
    // and its full resource name, such as package:id/statusLayout, goes into the message.
    missingId: {
      id = R.id.floatingView;
      TextView floatingView = ViewBindings.findChildViewById(rootView, id);
      if (floatingView == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      return new ActivityWirdlessImageBinding((FrameLayout) rootView, floatingView, recycleView, statusLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
