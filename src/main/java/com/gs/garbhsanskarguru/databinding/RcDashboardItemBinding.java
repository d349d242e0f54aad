/*
 * Wraps the four views with ids in the rc_dashboard_item layout in final typed fields. It provides
 * static ways to get a binding for that layout, either by inflating it or by attaching to an
 * existing view. Overloads without a component use DataBindingUtil's default component and call
 * the deprecated variants, which pass R.layout.rc_dashboard_item to ViewDataBinding.
 */
package com.gs.garbhsanskarguru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.gs.garbhsanskarguru.R;

/**
 * Holds the views with ids of R.layout.rc_dashboard_item.
 */
public abstract class RcDashboardItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout lnChangeBack;

  @NonNull
  public final LinearLayout rlClick;

  @NonNull
  public final TextView tvCatTitle;

  /**
   * The subclass supplies the views; they are stored once and never replaced.
   */
  protected RcDashboardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, LinearLayout lnChangeBack, LinearLayout rlClick, TextView tvCatTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.lnChangeBack = lnChangeBack;
    this.rlClick = rlClick;
    this.tvCatTitle = tvCatTitle;
  }

  /**
   * Pass a parent with attachToRoot false to get its layout parameters without adding the view;
   * the caller attaches it later.
   */
  @NonNull
  public static RcDashboardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RcDashboardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RcDashboardItemBinding>inflateInternal(inflater, R.layout.rc_dashboard_item, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent, so the root's layout attributes that need a parent are not
   * applied.
   */
  @NonNull
  public static RcDashboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RcDashboardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RcDashboardItemBinding>inflateInternal(inflater, R.layout.rc_dashboard_item, null, false, component);
  }

  /**
   * Reuses a view already inflated from rc_dashboard_item.
   */
  public static RcDashboardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RcDashboardItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (RcDashboardItemBinding)bind(component, view, R.layout.rc_dashboard_item);
  }
}
