/*
 * Gives typed, non-null access to the views of the activity_disclaimer layout, along with static
 * ways to obtain such an object. Every inflate and bind overload ends in a ViewDataBinding helper
 * keyed by R.layout.activity_disclaimer. That helper builds the concrete subclass, which passes
 * the views it looked up to the protected constructor. Callers then reach the start button, the
 * licence checkbox and text, the progress bar and the four LinearLayout sections through public
 * final fields instead of calling findViewById.
 */
package com.gs.garbhsanskarguru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.widget.MyButton;
import com.gs.garbhsanskarguru.widget.MyTextviewLight;

public abstract class ActivityDisclaimerBinding extends ViewDataBinding {
  @NonNull
  public final MyButton btnStartApp;

  @NonNull
  public final CheckBox chLicence;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout lnBottom;

  @NonNull
  public final LinearLayout lnLicence;

  @NonNull
  public final LinearLayout lnNoInternet;

  @NonNull
  public final LinearLayout lnTop;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MyTextviewLight tvDisclaimers;

  @NonNull
  public final MyTextviewLight tvLicence;

  /**
   * Stores the view arguments exactly as given. The subclass supplies them already cast from its
   * bindings array, in this parameter order. _localFieldCount tells the base class how many
   * observable fields it has to track.
   */
  protected ActivityDisclaimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyButton btnStartApp, CheckBox chLicence, ImageView ivBack, LinearLayout lnBottom,
      LinearLayout lnLicence, LinearLayout lnNoInternet, LinearLayout lnTop,
      ProgressBar progress, MyTextviewLight tvDisclaimers, MyTextviewLight tvLicence) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStartApp = btnStartApp;
    this.chLicence = chLicence;
    this.ivBack = ivBack;
    this.lnBottom = lnBottom;
    this.lnLicence = lnLicence;
    this.lnNoInternet = lnNoInternet;
    this.lnTop = lnTop;
    this.progress = progress;
    this.tvDisclaimers = tvDisclaimers;
    this.tvLicence = tvLicence;
  }

  @NonNull
  public static ActivityDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component, so the caller supplies only the inflater, the
    // parent and the attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDisclaimerBinding>inflateInternal(inflater, R.layout.activity_disclaimer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachToRoot, so the root view comes back detached and
    // without layout params from any parent.
    return ViewDataBinding.<ActivityDisclaimerBinding>inflateInternal(inflater, R.layout.activity_disclaimer, null, false, component);
  }

  public static ActivityDisclaimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDisclaimerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind builds the binding from the layout id. The cast holds only if view is the root
    // of an inflated activity_disclaimer layout.
    return (ActivityDisclaimerBinding)bind(component, view, R.layout.activity_disclaimer);
  }
}
