/*
 * Holds typed references to the views of layout fragment_main_home: the LinearLayout root, one
 * button and two RecyclerViews. inflate builds the layout and passes its root to bind. bind looks
 * each view up by id under that root and creates the holder only when all three are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.evraria.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evraria.module_main.R;

public final class FragmentMainHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReceive;

  @NonNull
  public final RecyclerView rvPhoneSend;

  @NonNull
  public final RecyclerView rvTwo;

  private FragmentMainHomeBinding(@NonNull LinearLayout rootView, @NonNull Button btnReceive,
      @NonNull RecyclerView rvPhoneSend, @NonNull RecyclerView rvTwo) {
    this.rootView = rootView;
    this.btnReceive = btnReceive;
    this.rvPhoneSend = rvPhoneSend;
    this.rvTwo = rvTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root by hand means bind always gets the layout's
    // own root. inflate with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_main_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainHomeBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so after a break it names exactly the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.btnReceive;
      Button btnReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnReceive == null) {
        break missingId;
      }

      id = R.id.rvPhoneSend;
      RecyclerView rvPhoneSend = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoneSend == null) {
        break missingId;
      }

      id = R.id.rvTwo;
      RecyclerView rvTwo = ViewBindings.findChildViewById(rootView, id);
      if (rvTwo == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new FragmentMainHomeBinding((LinearLayout) rootView, btnReceive, rvPhoneSend, rvTwo);
    }
    // getResourceName gives the full package:type/entry name, which makes the message point at the
    // layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
