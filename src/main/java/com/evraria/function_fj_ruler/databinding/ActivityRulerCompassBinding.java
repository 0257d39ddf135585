/*
 * Binds the activity_ruler_compass layout by holding typed references to its root
 * ConstraintLayout, its ChaosCompassView and its TitleBar. Either inflate overload builds the view
 * tree and hands the root to bind. bind looks up each required child by ID and constructs the
 * binding only when all of them are found; otherwise it throws, naming the first ID it could not
 * find.
 */
package com.evraria.function_fj_ruler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.evraria.function_fj_ruler.R;
import com.evraria.function_fj_ruler.view.ChaosCompassView;

public final class ActivityRulerCompassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChaosCompassView chaosCompassView;

  @NonNull
  public final TitleBar titleBar;

  private ActivityRulerCompassBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChaosCompassView chaosCompassView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.chaosCompassView = chaosCompassView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRulerCompassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRulerCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching, and attachment is done by
    // hand below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ruler_compass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRulerCompassBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so a break leaves id on the first child
    // not found and the message below names that child.
    missingId: {
      id = R.id.chaosCompassView;
      ChaosCompassView chaosCompassView = ViewBindings.findChildViewById(rootView, id);
      if (chaosCompassView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ActivityRulerCompassBinding((ConstraintLayout) rootView, chaosCompassView,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
