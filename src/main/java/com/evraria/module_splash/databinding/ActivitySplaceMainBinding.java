/*
 * Typed holder for layout activity_splace_main: a LinearLayout root with a BottomNavigationView
 * and a ViewPager2. inflate builds the layout detached and forwards its root to bind. bind
 * resolves navView and then vpViewPager by id and builds the holder only when both exist.
 * Otherwise it throws a NullPointerException naming the id that failed first.
 */
package com.evraria.module_splash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evraria.module_splash.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivitySplaceMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final ViewPager2 vpViewPager;

  private ActivitySplaceMainBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView navView, @NonNull ViewPager2 vpViewPager) {
    this.rootView = rootView;
    this.navView = navView;
    this.vpViewPager = vpViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplaceMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned unattached; an activity usually passes getRoot() to
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplaceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand after detached inflation, so bind always gets the layout
    // root instead of the parent.
    View root = inflater.inflate(R.layout.activity_splace_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplaceMainBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the error path below can name the missing view.
    int id;
    missingId: {
      id = R.id.navView;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.vpViewPager;
      ViewPager2 vpViewPager = ViewBindings.findChildViewById(rootView, id);
      if (vpViewPager == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast needs the root element to be a
      // LinearLayout.
      return new ActivitySplaceMainBinding((LinearLayout) rootView, navView, vpViewPager);
    }
    // getResourceName turns the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
