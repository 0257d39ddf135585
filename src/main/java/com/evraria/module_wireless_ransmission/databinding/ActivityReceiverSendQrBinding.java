/*
 * Exposes the views of activity_receiver_send_qr: an image view, a LinearLayout, a RecyclerView, a
 * SeekBar and a text view under a LinearLayout root. inflate turns the layout into a view tree,
 * and bind looks up the five children by ID in field order. bind passes them to the private
 * constructor only when all are found; otherwise it throws NullPointerException with the resource
 * name of the first missing ID.
 */
package com.evraria.module_wireless_ransmission.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evraria.module_wireless_ransmission.R;

public final class ActivityReceiverSendQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQrCode;

  /**
   * Typed as LinearLayout, so bind's assignment fails with ClassCastException if the view under
   * this ID is another type.
   */
  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final RecyclerView rvWireless;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final TextView tvName;

  private ActivityReceiverSendQrBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivQrCode, @NonNull LinearLayout llProgress,
      @NonNull RecyclerView rvWireless, @NonNull SeekBar sbProgress, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.llProgress = llProgress;
    this.rvWireless = rvWireless;
    this.sbProgress = sbProgress;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiverSendQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the view. Attaching is a separate addView, done only when
   * attachToParent is true, and it then needs a non-null parent.
   */
  @NonNull
  public static ActivityReceiverSendQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_receiver_send_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiverSendQrBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the missing one. For example, a
    // layout with ivQrCode and llProgress but no rvWireless reports rvWireless, and sbProgress and
    // tvName are never looked up.
    missingId: {
      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.llProgress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.rvWireless;
      RecyclerView rvWireless = ViewBindings.findChildViewById(rootView, id);
      if (rvWireless == null) {
        break missingId;
      }

      id = R.id.sbProgress;
      SeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ActivityReceiverSendQrBinding((LinearLayout) rootView, ivQrCode, llProgress,
          rvWireless, sbProgress, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
