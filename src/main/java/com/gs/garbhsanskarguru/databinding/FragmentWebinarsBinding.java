/*
 * Exposes typed handles for six views of R.layout.fragment_webinars, including a
 * SwipeRefreshLayout wrapping the list and a no-data container, along with static inflate and bind
 * factories. The inflate overloads build a new tree, and the bind overloads wrap an existing one.
 * The short overloads forward DataBindingUtil's default component to the deprecated ones, which do
 * the work using the layout id.
 */
package com.gs.garbhsanskarguru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.widget.MyTextviewBold;

/**
 * Holds the views with ids of R.layout.fragment_webinars.
 */
public abstract class FragmentWebinarsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgFirst;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout relNoData;

  @NonNull
  public final RecyclerView rvCourseVideo;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MyTextviewBold tvAvailableSoon;

  /**
   * Each field is assigned once, in alphabetical order: imgFirst, progress, relNoData,
   * rvCourseVideo, swipeRefresh, tvAvailableSoon.
   */
  protected FragmentWebinarsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgFirst, ProgressBar progress, RelativeLayout relNoData, RecyclerView rvCourseVideo, SwipeRefreshLayout swipeRefresh, MyTextviewBold tvAvailableSoon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgFirst = imgFirst;
    this.progress = progress;
    this.relNoData = relNoData;
    this.rvCourseVideo = rvCourseVideo;
    this.swipeRefresh = swipeRefresh;
    this.tvAvailableSoon = tvAvailableSoon;
  }

  @NonNull
  public static FragmentWebinarsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebinarsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding, not root, even when attachToRoot adds the tree to root.
    return ViewDataBinding.<FragmentWebinarsBinding>inflateInternal(inflater, R.layout.fragment_webinars, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWebinarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebinarsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // This is detached inflation: the root gets no parent layout params until the caller adds
    // binding.getRoot() somewhere.
    return ViewDataBinding.<FragmentWebinarsBinding>inflateInternal(inflater, R.layout.fragment_webinars, null, false, component);
  }

  public static FragmentWebinarsBinding bind(@NonNull View view) {
    // Uses whatever component DataBindingUtil.setDefaultComponent last stored.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebinarsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_webinars tree.
    return (FragmentWebinarsBinding)bind(component, view, R.layout.fragment_webinars);
  }
}
