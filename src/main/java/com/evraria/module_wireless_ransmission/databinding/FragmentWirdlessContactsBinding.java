/*
 * Gives typed access to the fragment_wirdless_contacts layout: a FrameLayout root holding a
 * RecyclerView, a SideBar and a TextView. Inflate builds the view tree and hands it to bind. Bind
 * resolves the three views in field order and only then calls the private constructor, so every
 * field refers to a view inside the root.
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

import com.evraria.module_wireless_ransmission.R;
import com.evraria.module_wireless_ransmission.view.SideBar;

public final class FragmentWirdlessContactsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvNumber;

  @NonNull
  public final SideBar slide;

  @NonNull
  public final TextView tvDialog;

  private FragmentWirdlessContactsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvNumber, @NonNull SideBar slide, @NonNull TextView tvDialog) {
    this.rootView = rootView;
    this.rvNumber = rvNumber;
    this.slide = slide;
    this.tvDialog = tvDialog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout attributes from XML are dropped.
   */
  @NonNull
  public static FragmentWirdlessContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWirdlessContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation lets the caller choose, through attachToParent, whether the
    // root is added to parent afterwards.
    View root = inflater.inflate(R.layout.fragment_wirdless_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWirdlessContactsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvNumber;
      RecyclerView rvNumber = ViewBindings.findChildViewById(rootView, id);
      if (rvNumber == null) {
        break missingId;
      }

      id = R.id.slide;
      // The lookup is generic, so the view found under R.id.slide is assigned as a SideBar. A
      // different view type there fails with ClassCastException.
      SideBar slide = ViewBindings.findChildViewById(rootView, id);
      if (slide == null) {
        break missingId;
      }

      id = R.id.tvDialog;
      TextView tvDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvDialog == null) {
        break missingId;
      }

      return new FragmentWirdlessContactsBinding((FrameLayout) rootView, rvNumber, slide, tvDialog);
    }
    // id still holds the lookup that failed, for example R.id.tvDialog when only the dialog text
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
