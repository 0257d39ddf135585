/*
 * Wraps the activity_user_login layout so each of its eight child views is reachable as a typed
 * field. inflate turns the layout into a view tree and hands it to bind. bind finds every child by
 * ID and passes the set to the private constructor, so any instance a caller holds has all fields
 * filled. If a layout lacks one of the IDs, no instance is made and bind throws, naming the first
 * ID it could not find.
 */
package com.evraria.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evraria.module_user.R;

public final class ActivityUserLoginBinding implements ViewBinding {
  /**
   * The top view of the inflated layout. bind casts it to LinearLayout, so a layout whose root is
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final TextView tvSwitch;

  private ActivityUserLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText etPhone, @NonNull EditText etPassword, @NonNull EditText etConfirmPassword, @NonNull EditText etCode, @NonNull TextView tvGetCode, @NonNull Button btnLogin, @NonNull Button btnRegister, @NonNull TextView tvSwitch) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.etPassword = etPassword;
    this.etConfirmPassword = etConfirmPassword;
    this.etCode = etCode;
    this.tvGetCode = tvGetCode;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.tvSwitch = tvSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached; the caller must place getRoot() in the view hierarchy itself.
   */
  @NonNull
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view and addView attaches it at most once, so parent only
   * supplies layout params during inflation. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before testing the result, so a break leaves id on the first
    // missing view. Checks run in field order: with etPhone present and etPassword absent, the
    // exception names the etPassword ID in package:id/entry form.
    missingId: {
      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etConfirmPassword;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.tvGetCode;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.tvSwitch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      return new ActivityUserLoginBinding((LinearLayout) rootView, etPhone, etPassword, etConfirmPassword, etCode, tvGetCode, btnLogin, btnRegister, tvSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
