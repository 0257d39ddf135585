/*
 * Exposes activity_wirdless_send_pro: a RecyclerView, a SeekBar and a text view under a
 * LinearLayout root. bind finds the three by ID and passes them to the private constructor. The
 * inflate overloads build the tree and then call bind, so both routes fail the same way on a
 * missing view.
 */
package com.evraria.module_wireless_ransmission.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evraria.module_wireless_ransmission.R;

/**
 * Instances come only from bind, which constructs one after every lookup succeeds, so the three
 * public fields are never null once an instance is held.
 */
public final class ActivityWirdlessSendProBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFile;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final TextView tvName;

  private ActivityWirdlessSendProBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFile, @NonNull SeekBar sbProgress, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.rvFile = rvFile;
    this.sbProgress = sbProgress;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWirdlessSendProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached. When attachToParent is true, the root is then added
   * to parent, which must be non-null.
   */
  @NonNull
  public static ActivityWirdlessSendProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wirdless_send_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWirdlessSendProBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break reports it. With rvFile and sbProgress found but
    // tvName absent, the message ends with tvName's full resource name.
    missingId: {
      id = R.id.rvFile;
      RecyclerView rvFile = ViewBindings.findChildViewById(rootView, id);
      if (rvFile == null) {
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

      return new ActivityWirdlessSendProBinding((LinearLayout) rootView, rvFile, sbProgress,
      tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
