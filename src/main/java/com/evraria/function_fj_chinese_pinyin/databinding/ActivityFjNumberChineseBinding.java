package com.evraria.function_fj_chinese_pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evraria.function_fj_chinese_pinyin.R;

public final class ActivityFjNumberChineseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final TextView tvChineseNumber;

  @NonNull
  public final TextView tvChineseNumberXiao;

  @NonNull
  public final TextView tvMoney;

  private ActivityFjNumberChineseBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etNumber, @NonNull TextView tvChineseNumber,
      @NonNull TextView tvChineseNumberXiao, @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.etNumber = etNumber;
    this.tvChineseNumber = tvChineseNumber;
    this.tvChineseNumberXiao = tvChineseNumberXiao;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFjNumberChineseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFjNumberChineseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fj_number_chinese, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFjNumberChineseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etNumber;
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.tvChineseNumber;
      TextView tvChineseNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvChineseNumber == null) {
        break missingId;
      }

      id = R.id.tvChineseNumberXiao;
      TextView tvChineseNumberXiao = ViewBindings.findChildViewById(rootView, id);
      if (tvChineseNumberXiao == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      return new ActivityFjNumberChineseBinding((LinearLayout) rootView, etNumber,
          tvChineseNumber, tvChineseNumberXiao, tvMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
