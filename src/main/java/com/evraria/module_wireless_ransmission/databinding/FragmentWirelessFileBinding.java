/*
 * Typed binding for the fragment_wireless_file layout, a FrameLayout root containing one
 * RecyclerView. Callers inflate it through either inflate overload or bind an existing root. Both
 * paths end in bind, which finds rvFile or throws.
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

public final class FragmentWirelessFileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvFile;

  private FragmentWirelessFileBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvFile) {
    this.rootView = rootView;
    this.rvFile = rvFile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWirelessFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view with no parent, so it is not attached and the root's layout attributes are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWirelessFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply its layout params. attachToParent then decides
    // whether addView runs, which requires parent to be set.
    View root = inflater.inflate(R.layout.fragment_wireless_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWirelessFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvFile;
      RecyclerView rvFile = ViewBindings.findChildViewById(rootView, id);
      if (rvFile == null) {
        break missingId;
      }

      return new FragmentWirelessFileBinding((FrameLayout) rootView, rvFile);
    }
    // Reached only after the break, with id holding R.id.rvFile, the single lookup in this method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
