/*
 * Holds final references to four views of the dashboard_latest_fragment layout: a card, a progress
 * bar, a tab strip and a pager. Its static inflate and bind methods all reach one ViewDataBinding
 * helper keyed by R.layout.dashboard_latest_fragment, which returns the concrete subclass. The
 * overloads without a component argument fill in DataBindingUtil's default component and forward
 * to the deprecated forms that do the work.
 */
package com.gs.garbhsanskarguru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gs.garbhsanskarguru.R;

public abstract class DashboardLatestFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewTop;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * All four parameters have distinct types, so a wrong argument order here would fail to compile
   * instead of silently swapping views.
   */
  protected DashboardLatestFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewTop, ProgressBar progress, TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewTop = cardViewTop;
    this.progress = progress;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static DashboardLatestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component, so this and the four-argument form resolve the layout identically.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DashboardLatestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view becomes a child of root; when false, root only
    // supplies layout parameters.
    return ViewDataBinding.<DashboardLatestFragmentBinding>inflateInternal(inflater, R.layout.dashboard_latest_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DashboardLatestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DashboardLatestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, leaving the caller to add the returned root to a
    // container.
    return ViewDataBinding.<DashboardLatestFragmentBinding>inflateInternal(inflater, R.layout.dashboard_latest_fragment, null, false, component);
  }

  public static DashboardLatestFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardLatestFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view inflated from dashboard_latest_fragment; the cast narrows the
    // helper's ViewDataBinding result to this type.
    return (DashboardLatestFragmentBinding)bind(component, view, R.layout.dashboard_latest_fragment);
  }
}
