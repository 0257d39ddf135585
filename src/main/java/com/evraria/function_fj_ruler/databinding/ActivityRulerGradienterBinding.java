/*
 * Binds the activity_ruler_gradienter layout, whose root is a LinearLayout holding one required
 * SpiritView named show. inflate builds the tree, adds it to parent only on request, and passes
 * the root to bind, which either returns the binding or throws naming the missing ID.
 */
package com.evraria.function_fj_ruler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evraria.function_fj_ruler.R;
import com.evraria.function_fj_ruler.view.SpiritView;

public final class ActivityRulerGradienterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpiritView show;

  private ActivityRulerGradienterBinding(@NonNull LinearLayout rootView,
      @NonNull SpiritView show) {
    this.rootView = rootView;
    this.show = show;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRulerGradienterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRulerGradienterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params, so attaching is left to the check below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ruler_gradienter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRulerGradienterBinding bind(@NonNull View rootView) {
    int id;
    // The only required child is show; if it is absent, the break reaches the throw with id set to
    // R.id.show.
    missingId: {
      id = R.id.show;
      SpiritView show = ViewBindings.findChildViewById(rootView, id);
      if (show == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ActivityRulerGradienterBinding((LinearLayout) rootView, show);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
