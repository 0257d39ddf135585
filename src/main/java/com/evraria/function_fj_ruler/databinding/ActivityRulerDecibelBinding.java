/*
 * Binds the activity_ruler_decibel layout, exposing its CompassServantView and TitleBar alongside
 * the root ConstraintLayout. Inflation and binding are split: inflate creates the views,
 * optionally attaches them, then delegates to bind. bind checks the two children in order and
 * returns a binding only if both exist; a missing child ends in a NullPointerException carrying
 * that child's resource name.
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
import com.evraria.function_fj_ruler.view.CompassServantView;

public final class ActivityRulerDecibelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CompassServantView compassServant;

  @NonNull
  public final TitleBar titleBar;

  private ActivityRulerDecibelBinding(@NonNull ConstraintLayout rootView,
      @NonNull CompassServantView compassServant, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.compassServant = compassServant;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRulerDecibelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRulerDecibelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when a parent is given; the parent only shapes the
    // layout params, and addView below does the attaching, which fails on a null parent.
    View root = inflater.inflate(R.layout.activity_ruler_decibel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRulerDecibelBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, with id
    // still holding the ID that was not found.
    missingId: {
      id = R.id.compass_servant;
      CompassServantView compassServant = ViewBindings.findChildViewById(rootView, id);
      if (compassServant == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityRulerDecibelBinding((ConstraintLayout) rootView, compassServant, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
