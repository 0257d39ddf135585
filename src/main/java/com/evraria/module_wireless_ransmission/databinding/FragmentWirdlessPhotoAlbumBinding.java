/*
 * Typed access to the fragment_wirdless_photo_album layout, a FrameLayout root holding a single
 * RecyclerView. Instances are made only by bind, called directly or after inflate. Bind never
 * returns one without first finding rvPhoto.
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

public final class FragmentWirdlessPhotoAlbumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvPhoto;

  private FragmentWirdlessPhotoAlbumBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvPhoto) {
    this.rootView = rootView;
    this.rvPhoto = rvPhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWirdlessPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no container and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWirdlessPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root that container's layout params, even though it is
    // not attached here.
    View root = inflater.inflate(R.layout.fragment_wirdless_photo_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWirdlessPhotoAlbumBinding bind(@NonNull View rootView) {
    int id;
    // One lookup means one way out of this block, so a failure always names rvPhoto.
    missingId: {
      id = R.id.rvPhoto;
      RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      return new FragmentWirdlessPhotoAlbumBinding((FrameLayout) rootView, rvPhoto);
    }
    // getResourceName converts the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
