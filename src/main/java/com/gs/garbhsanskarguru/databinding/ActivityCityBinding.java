/*
 * Typed handle on the views of the activity_city layout. The inflate overloads build the tree from
 * R.layout.activity_city, and bind wraps a tree that already exists. Each overload without a
 * component argument passes the library's default component to its deprecated twin. As a result,
 * every path ends in inflateInternal or the base bind with the same layout id, and returns the
 * concrete binding with these view fields filled in.
 */
package com.gs.garbhsanskarguru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.widget.MyTextviewBold;
import com.gs.garbhsanskarguru.widget.MyTextviewLight;

/**
 * Each field is final and set once by the constructor. Changing a view's type in the layout means
 * changing its field type here and its cast in the implementation together.
 */
public abstract class ActivityCityBinding extends ViewDataBinding {
  @NonNull
  public final SearchView autoEditCity;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout linCity;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvCity;

  @NonNull
  public final MyTextviewBold tvHeader;

  @NonNull
  public final MyTextviewLight tvNoData;

  protected ActivityCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchView autoEditCity, ImageView ivBack, LinearLayout linCity, ProgressBar progress,
      RecyclerView rvCity, MyTextviewBold tvHeader, MyTextviewLight tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoEditCity = autoEditCity;
    this.ivBack = ivBack;
    this.linCity = linCity;
    this.progress = progress;
    this.rvCity = rvCity;
    this.tvHeader = tvHeader;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public static ActivityCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters. This is standard LayoutInflater behaviour.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCityBinding>inflateInternal(inflater, R.layout.activity_city, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root has no parent layout parameters until
    // the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCityBinding>inflateInternal(inflater, R.layout.activity_city, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_city tree; the result has the same type that
   * inflate returns.
   */
  public static ActivityCityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCityBinding)bind(component, view, R.layout.activity_city);
  }
}
