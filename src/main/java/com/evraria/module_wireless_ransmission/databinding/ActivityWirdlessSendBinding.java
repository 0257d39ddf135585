/*
 * Maps activity_wirdless_send to typed fields: a Button, a TabLayout and a FrameLayout under a
 * LinearLayout root. inflate builds the tree, and bind checks each ID in turn. It returns an
 * instance only if all three views exist; otherwise it throws NullPointerException with the
 * missing ID's resource name.
 */
package com.evraria.module_wireless_ransmission.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;

import com.evraria.module_wireless_ransmission.R;

public final class ActivityWirdlessSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TabLayout tbType;

  /**
   * Held as a FrameLayout, so the view under vpType must be a FrameLayout or a subclass for bind's
   * assignment to succeed.
   */
  @NonNull
  public final FrameLayout vpType;

  private ActivityWirdlessSendBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk, @NonNull TabLayout tbType, @NonNull FrameLayout vpType) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tbType = tbType;
    this.vpType = vpType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWirdlessSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent lends layout params during inflation without receiving the view. Only attachToParent
   * true adds it, and that requires a non-null parent.
   */
  @NonNull
  public static ActivityWirdlessSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wirdless_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWirdlessSendBinding bind(@NonNull View rootView) {
    int id;
    // The order is btnOk, tbType, vpType. With btnOk missing, the message names btnOk even if the
    // other two are absent as well.
    missingId: {
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tbType;
      TabLayout tbType = ViewBindings.findChildViewById(rootView, id);
      if (tbType == null) {
        break missingId;
      }

      id = R.id.vpType;
      FrameLayout vpType = ViewBindings.findChildViewById(rootView, id);
      if (vpType == null) {
        break missingId;
      }

      return new ActivityWirdlessSendBinding((LinearLayout) rootView, btnOk, tbType, vpType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
