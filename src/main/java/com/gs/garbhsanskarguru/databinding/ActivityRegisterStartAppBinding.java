/*
 * Gives typed, non-null access to the twenty views of the activity_register_start_app layout.
 * These are six MyEditText inputs (edtName, edtEmail, edtPassword, edtCountryCode,
 * edtMobileNumber, edtCityOther), the edtCityy auto-complete field, six info images, imgLogo,
 * ivShowPass, the sign-up button, a progress bar, the rlOtherCity container and two text views.
 * The static inflate and bind methods all end in a ViewDataBinding helper keyed by
 * R.layout.activity_register_start_app. That helper builds the concrete subclass, which hands the
 * views to the protected constructor, and each view is stored once in a final field.
 */
package com.gs.garbhsanskarguru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.widget.MyButton;
import com.gs.garbhsanskarguru.widget.MyEditText;
import com.gs.garbhsanskarguru.widget.MyTextviewBold;
import com.gs.garbhsanskarguru.widget.MyTextviewLight;

public abstract class ActivityRegisterStartAppBinding extends ViewDataBinding {
  @NonNull
  public final MyButton btnSignUp;

  @NonNull
  public final MyEditText edtCityOther;

  /**
   * edtCityy is a plain AutoCompleteTextView, unlike the other inputs, which are MyEditText.
   */
  @NonNull
  public final AutoCompleteTextView edtCityy;

  @NonNull
  public final MyEditText edtCountryCode;

  @NonNull
  public final MyEditText edtEmail;

  @NonNull
  public final MyEditText edtMobileNumber;

  @NonNull
  public final MyEditText edtName;

  @NonNull
  public final MyEditText edtPassword;

  @NonNull
  public final ImageView imgInfo1;

  @NonNull
  public final ImageView imgInfo2;

  @NonNull
  public final ImageView imgInfo3;

  @NonNull
  public final ImageView imgInfo4;

  @NonNull
  public final ImageView imgInfo5;

  @NonNull
  public final ImageView imgInfo6;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView ivShowPass;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlOtherCity;

  @NonNull
  public final MyTextviewBold tvBrainText;

  @NonNull
  public final MyTextviewLight tvTermsService;

  /**
   * Parameters run alphabetically by field name, not in layout order. Several share a type (six
   * MyEditText, eight ImageView), so passing two of them in swapped positions would compile and
   * silently cross the fields.
   */
  protected ActivityRegisterStartAppBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MyButton btnSignUp, MyEditText edtCityOther,
      AutoCompleteTextView edtCityy, MyEditText edtCountryCode, MyEditText edtEmail,
      MyEditText edtMobileNumber, MyEditText edtName, MyEditText edtPassword, ImageView imgInfo1,
      ImageView imgInfo2, ImageView imgInfo3, ImageView imgInfo4, ImageView imgInfo5,
      ImageView imgInfo6, ImageView imgLogo, ImageView ivShowPass, ProgressBar progress,
      RelativeLayout rlOtherCity, MyTextviewBold tvBrainText, MyTextviewLight tvTermsService) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSignUp = btnSignUp;
    this.edtCityOther = edtCityOther;
    this.edtCityy = edtCityy;
    this.edtCountryCode = edtCountryCode;
    this.edtEmail = edtEmail;
    this.edtMobileNumber = edtMobileNumber;
    this.edtName = edtName;
    this.edtPassword = edtPassword;
    this.imgInfo1 = imgInfo1;
    this.imgInfo2 = imgInfo2;
    this.imgInfo3 = imgInfo3;
    this.imgInfo4 = imgInfo4;
    this.imgInfo5 = imgInfo5;
    this.imgInfo6 = imgInfo6;
    this.imgLogo = imgLogo;
    this.ivShowPass = ivShowPass;
    this.progress = progress;
    this.rlOtherCity = rlOtherCity;
    this.tvBrainText = tvBrainText;
    this.tvTermsService = tvTermsService;
  }

  @NonNull
  public static ActivityRegisterStartAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component, so the caller supplies only the inflater, the
    // parent and the attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterStartAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root at once. With false, root only
    // supplies layout params.
    return ViewDataBinding.<ActivityRegisterStartAppBinding>inflateInternal(inflater, R.layout.activity_register_start_app, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterStartAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterStartAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return the root view detached from any parent.
    return ViewDataBinding.<ActivityRegisterStartAppBinding>inflateInternal(inflater, R.layout.activity_register_start_app, null, false, component);
  }

  public static ActivityRegisterStartAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterStartAppBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view is the root of an inflated activity_register_start_app layout.
    return (ActivityRegisterStartAppBinding)bind(component, view, R.layout.activity_register_start_app);
  }
}
