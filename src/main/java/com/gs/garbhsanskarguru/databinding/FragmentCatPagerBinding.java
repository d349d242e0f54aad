/*
 * Gives typed access to the three views with ids in R.layout.fragment_cat_pager and provides
 * static factories for the binding. The inflate overloads build a new view tree, while the bind
 * overloads wrap a tree that is already inflated. The non-deprecated overloads pass
 * DataBindingUtil's default component to the deprecated ones, which do the actual work.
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
 * Holds the views with ids of R.layout.fragment_cat_pager.
 */
public abstract class FragmentCatPagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCategory;

  @NonNull
  public final LinearLayout linClick;

  @NonNull
  public final TextView tvCatTitle;

  /**
   * FragmentCatPagerBindingImpl calls this with views already cast from its slot array, in
   * alphabetical field order. It passes a local field count of 0, meaning no observable fields are
   * tracked.
   */
  protected FragmentCatPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCategory, LinearLayout linClick, TextView tvCatTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCategory = imgCategory;
    this.linClick = linClick;
    this.tvCatTitle = tvCatTitle;
  }

  @NonNull
  public static FragmentCatPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCatPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new tree is added to root, but the binding is still what
    // comes back.
    return ViewDataBinding.<FragmentCatPagerBinding>inflateInternal(inflater, R.layout.fragment_cat_pager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCatPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCatPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view's layout_* attributes stay unapplied until the caller adds it
    // to a container.
    return ViewDataBinding.<FragmentCatPagerBinding>inflateInternal(inflater, R.layout.fragment_cat_pager, null, false, component);
  }

  public static FragmentCatPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCatPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_cat_pager tree.
    return (FragmentCatPagerBinding)bind(component, view, R.layout.fragment_cat_pager);
  }
}
