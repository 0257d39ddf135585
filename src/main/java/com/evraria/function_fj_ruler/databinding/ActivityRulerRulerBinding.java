/*
 * Binds the activity_ruler_ruler layout, holding its root RelativeLayout and a single required
 * ImageView, ivReturn. inflate creates the tree, attaches it to parent on request, and passes the
 * root to bind, which returns the binding or throws if ivReturn is absent.
 */
package com.evraria.function_fj_ruler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evraria.function_fj_ruler.R;

public final class ActivityRulerRulerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivReturn;

  private ActivityRulerRulerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivReturn) {
    this.rootView = rootView;
    this.ivReturn = ivReturn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRulerRulerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRulerRulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the check below so bind always receives the inflated root; a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_ruler_ruler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRulerRulerBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child, a break here always leaves id equal to R.id.iv_return.
    missingId: {
      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException.
      return new ActivityRulerRulerBinding((RelativeLayout) rootView, ivReturn);
    }
    // The numeric ID is resolved to its resource name so the exception message states which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
