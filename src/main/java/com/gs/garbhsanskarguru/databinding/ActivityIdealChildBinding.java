/*
 * Holds non-null references to the activity_ideal_child layout's logo image, bold title text and
 * next button, and offers static inflate and bind entry points for the layout. Each entry point
 * ends in a ViewDataBinding helper keyed by R.layout.activity_ideal_child. That helper creates the
 * concrete subclass and fills these fields through the protected constructor.
 */
package com.gs.garbhsanskarguru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.widget.MyButton;
import com.gs.garbhsanskarguru.widget.MyTextviewBold;

public abstract class ActivityIdealChildBinding extends ViewDataBinding {
  @NonNull
  public final MyButton btnNext;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final MyTextviewBold tvDisTitle;

  /**
   * Called by the subclass with views that are already cast. The three fields are final and are
   * set only here.
   */
  protected ActivityIdealChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyButton btnNext, ImageView imgLogo, MyTextviewBold tvDisTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.imgLogo = imgLogo;
    this.tvDisTitle = tvDisTitle;
  }

  @NonNull
  public static ActivityIdealChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIdealChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root at once. With false, root only
    // supplies layout params.
    return ViewDataBinding.<ActivityIdealChildBinding>inflateInternal(inflater, R.layout.activity_ideal_child, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIdealChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIdealChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return the root view detached.
    return ViewDataBinding.<ActivityIdealChildBinding>inflateInternal(inflater, R.layout.activity_ideal_child, null, false, component);
  }

  public static ActivityIdealChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIdealChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of an inflated activity_ideal_child layout.
    return (ActivityIdealChildBinding)bind(component, view, R.layout.activity_ideal_child);
  }
}
