/*
 * Binds the fragment_wireless_audio layout, a FrameLayout root holding one RecyclerView, to a
 * typed field. Both inflate overloads funnel into bind. Bind constructs the binding only after
 * rvAudio is found, so the field is never null.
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

public final class FragmentWirelessAudioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvAudio;

  private FragmentWirelessAudioBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvAudio) {
    this.rootView = rootView;
    this.rvAudio = rvAudio;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWirelessAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWirelessAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then calling addView only when asked, leaves the choice to the
    // caller. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_wireless_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWirelessAudioBinding bind(@NonNull View rootView) {
    int id;
    // A missing rvAudio breaks out here, and the code below the block reports its resource name.
    missingId: {
      id = R.id.rvAudio;
      RecyclerView rvAudio = ViewBindings.findChildViewById(rootView, id);
      if (rvAudio == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so any other root type fails here.
      return new FragmentWirelessAudioBinding((FrameLayout) rootView, rvAudio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
