/*
 * Binds the activity_ruler_protractor layout, keeping its root RelativeLayout and five required
 * children: a TextureView preview, two ImageViews, a ProtractorView and a TextView. inflate
 * produces the view tree, attaches it to parent only when asked, and passes the root to bind. bind
 * searches for the children in a fixed order and stops at the first one missing. Only when all
 * five are present does it build the binding; otherwise it throws with that child's resource name.
 */
package com.evraria.function_fj_ruler.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evraria.function_fj_ruler.R;
import com.evraria.function_fj_ruler.view.ProtractorView;

public final class ActivityRulerProtractorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextureView cameraPreview;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ImageView pointerOne;

  @NonNull
  public final ProtractorView protractorView;

  @NonNull
  public final TextView tvAngle;

  private ActivityRulerProtractorBinding(@NonNull RelativeLayout rootView,
      @NonNull TextureView cameraPreview, @NonNull ImageView ivReturn,
      @NonNull ImageView pointerOne, @NonNull ProtractorView protractorView,
      @NonNull TextView tvAngle) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.ivReturn = ivReturn;
    this.pointerOne = pointerOne;
    this.protractorView = protractorView;
    this.tvAngle = tvAngle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRulerProtractorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRulerProtractorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent provide layout params; the manual
    // addView below then needs a non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.activity_ruler_protractor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRulerProtractorBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten just before each search, so after a break it identifies the child that was
    // not found; the checks run in the order the children are listed here.
    missingId: {
      id = R.id.camera_preview;
      TextureView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      // For example, if camera_preview is found but iv_return is not, the break happens here with
      // id equal to R.id.iv_return, and the exception names iv_return even if later children are
      // also missing.
      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.pointer_one;
      ImageView pointerOne = ViewBindings.findChildViewById(rootView, id);
      if (pointerOne == null) {
        break missingId;
      }

      id = R.id.protractor_view;
      ProtractorView protractorView = ViewBindings.findChildViewById(rootView, id);
      if (protractorView == null) {
        break missingId;
      }

      id = R.id.tv_angle;
      TextView tvAngle = ViewBindings.findChildViewById(rootView, id);
      if (tvAngle == null) {
        break missingId;
      }

      // This point is reached only after all five lookups succeed; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ActivityRulerProtractorBinding((RelativeLayout) rootView, cameraPreview, ivReturn,
          pointerOne, protractorView, tvAngle);
    }
    // getResourceName turns the numeric ID into its full resource name so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
