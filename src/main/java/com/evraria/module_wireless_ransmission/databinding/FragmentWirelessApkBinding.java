/*
 * Wraps the fragment_wireless_apk layout, a FrameLayout root with one RecyclerView, so code can
 * reach the list as a field. Inflate creates the root and defers to bind. Bind checks for rvApk
 * and either returns the binding or throws a NullPointerException naming that id.
 */
package com.evraria.module_wireless_ransmission.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evraria.module_wireless_ransmission.R;

public final class FragmentWirelessApkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvApk;

  private FragmentWirelessApkBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvApk) {
    this.rootView = rootView;
    this.rvApk = rvApk;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent given, the root is created detached and its XML layout attributes are ignored.
   */
  @NonNull
  public static FragmentWirelessApkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWirelessApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Adding the root to it happens below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wireless_apk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWirelessApkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvApk;
      RecyclerView rvApk = ViewBindings.findChildViewById(rootView, id);
      if (rvApk == null) {
        break missingId;
      }

      // Throws ClassCastException when handed a root that is not a FrameLayout.
      return new FragmentWirelessApkBinding((FrameLayout) rootView, rvApk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
