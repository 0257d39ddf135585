package com.evraria.function_fj_chinese_pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evraria.function_fj_chinese_pinyin.R;

public final class ActivityFjChinesePinyinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChinesetopinyinConvert;

  @NonNull
  public final CheckBox chboChinesetopinyinSymbols;

  @NonNull
  public final EditText editChinesetopinyinText;

  @NonNull
  public final RadioButton radioChinesetopinyinAll;

  @NonNull
  public final RadioGroup radioChinesetopinyinGroup;

  @NonNull
  public final TextView txviChinesetopinyinResult;

  private ActivityFjChinesePinyinBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnChinesetopinyinConvert, @NonNull CheckBox chboChinesetopinyinSymbols,
      @NonNull EditText editChinesetopinyinText, @NonNull RadioButton radioChinesetopinyinAll,
      @NonNull RadioGroup radioChinesetopinyinGroup, @NonNull TextView txviChinesetopinyinResult) {
    this.rootView = rootView;
    this.btnChinesetopinyinConvert = btnChinesetopinyinConvert;
    this.chboChinesetopinyinSymbols = chboChinesetopinyinSymbols;
    this.editChinesetopinyinText = editChinesetopinyinText;
    this.radioChinesetopinyinAll = radioChinesetopinyinAll;
    this.radioChinesetopinyinGroup = radioChinesetopinyinGroup;
    this.txviChinesetopinyinResult = txviChinesetopinyinResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFjChinesePinyinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFjChinesePinyinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fj_chinese_pinyin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFjChinesePinyinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_chinesetopinyin_convert;
      Button btnChinesetopinyinConvert = ViewBindings.findChildViewById(rootView, id);
      if (btnChinesetopinyinConvert == null) {
        break missingId;
      }

      id = R.id.chbo_chinesetopinyin_symbols;
      CheckBox chboChinesetopinyinSymbols = ViewBindings.findChildViewById(rootView, id);
      if (chboChinesetopinyinSymbols == null) {
        break missingId;
      }

      id = R.id.edit_chinesetopinyin_text;
      EditText editChinesetopinyinText = ViewBindings.findChildViewById(rootView, id);
      if (editChinesetopinyinText == null) {
        break missingId;
      }

      id = R.id.radio_chinesetopinyin_all;
      RadioButton radioChinesetopinyinAll = ViewBindings.findChildViewById(rootView, id);
      if (radioChinesetopinyinAll == null) {
        break missingId;
      }

      id = R.id.radio_chinesetopinyin_group;
      RadioGroup radioChinesetopinyinGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioChinesetopinyinGroup == null) {
        break missingId;
      }

      id = R.id.txvi_chinesetopinyin_result;
      TextView txviChinesetopinyinResult = ViewBindings.findChildViewById(rootView, id);
      if (txviChinesetopinyinResult == null) {
        break missingId;
      }

      return new ActivityFjChinesePinyinBinding((LinearLayout) rootView, btnChinesetopinyinConvert,
          chboChinesetopinyinSymbols, editChinesetopinyinText, radioChinesetopinyinAll,
          radioChinesetopinyinGroup, txviChinesetopinyinResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
