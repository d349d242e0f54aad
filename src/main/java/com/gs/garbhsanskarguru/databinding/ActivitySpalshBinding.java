/*
 * Typed view holder for the activity_spalsh layout, exposing its one GifImageView as a final,
 * non-null field. Every inflate and bind overload ends in the data binding library's
 * inflateInternal or bind, called with R.layout.activity_spalsh. The overloads without a component
 * argument first fill in DataBindingUtil's default component. The concrete subclass finds the view
 * in the inflated tree and passes it to the protected constructor.
 */
package com.gs.garbhsanskarguru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gs.garbhsanskarguru.R;

import pl.droidsonroids.gif.GifImageView;

public abstract class ActivitySpalshBinding extends ViewDataBinding {

  @NonNull
  public final GifImageView imgLogo;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the view reference
   * is stored as given and never reassigned.
   */
  protected ActivitySpalshBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GifImageView imgLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLogo = imgLogo;
  }

  @NonNull
  public static ActivitySpalshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated tree is added to root; the binding
    // object is returned in both cases.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as an Object.
   */
  @NonNull
  @Deprecated
  public static ActivitySpalshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySpalshBinding>inflateInternal(inflater, R.layout.activity_spalsh, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySpalshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as an Object.
   */
  @NonNull
  @Deprecated
  public static ActivitySpalshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates a detached tree, so no parent layout
    // parameters are applied to its root.
    return ViewDataBinding.<ActivitySpalshBinding>inflateInternal(inflater, R.layout.activity_spalsh, null, false, component);
  }

  public static ActivitySpalshBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as an Object.
   */
  @Deprecated
  public static ActivitySpalshBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view that was already inflated from activity_spalsh; the cast narrows
    // the library's general return type to this class.
    return (ActivitySpalshBinding)bind(component, view, R.layout.activity_spalsh);
  }
}
