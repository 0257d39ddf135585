/*
 * Typed holder for the adapter_wirdless_photo_album layout: a FrameLayout root carrying two
 * ImageViews. Instances come only from bind, reached directly or through either inflate overload.
 * Bind refuses to build one unless both views are present.
 */
package com.evraria.module_wireless_ransmission.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evraria.module_wireless_ransmission.R;

public final class AdapterWirdlessPhotoAlbumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivSelect;

  private AdapterWirdlessPhotoAlbumBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAlbum, @NonNull ImageView ivSelect) {
    this.rootView = rootView;
    this.ivAlbum = ivAlbum;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and no attach.
   */
  @NonNull
  public static AdapterWirdlessPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterWirdlessPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false; attaching, when wanted, is done by
    // addView below.
    View root = inflater.inflate(R.layout.adapter_wirdless_photo_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterWirdlessPhotoAlbumBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ivAlbum then ivSelect and stop at the first absent one, so at most one id is
    // reported per failure.
    missingId: {
      id = R.id.ivAlbum;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      return new AdapterWirdlessPhotoAlbumBinding((FrameLayout) rootView, ivAlbum, ivSelect);
    }
    // getResourceName turns the numeric id into its full resource name for the message, one ending
    // in id/ivSelect for example.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
