/*
 * Exposes a row built from adapter_wirdless_audio: one image view and three text views under a
 * LinearLayout root. bind looks each up by ID and builds the instance through the private
 * constructor. inflate only turns the layout into views before calling bind.
 */
package com.evraria.module_wireless_ransmission.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evraria.module_wireless_ransmission.R;

/**
 * Every public field is final and set once by the private constructor, which bind calls only after
 * all four lookups succeed.
 */
public final class AdapterWirdlessAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvApkName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvYear;

  private AdapterWirdlessAudioBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect, @NonNull TextView tvApkName, @NonNull TextView tvTime, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvApkName = tvApkName;
    this.tvTime = tvTime;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterWirdlessAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and then calling addView means parent is used only for
   * layout params. Passing attachToParent true therefore requires a non-null parent.
   */
  @NonNull
  public static AdapterWirdlessAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_wirdless_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterWirdlessAudioBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set to that view. The message comes from
    // getResourceName in package:id/entry form, for example ending in id/tvTime if that view is
    // absent.
    missingId: {
      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvApkName;
      TextView tvApkName = ViewBindings.findChildViewById(rootView, id);
      if (tvApkName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      return new AdapterWirdlessAudioBinding((LinearLayout) rootView, ivSelect, tvApkName, tvTime, tvYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
