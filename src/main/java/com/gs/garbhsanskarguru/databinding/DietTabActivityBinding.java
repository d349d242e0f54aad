/*
 * Keeps final references to nine identified views of the diet_tab_activity layout, among them a
 * back image, a header text, a tab strip and a pager. Static inflate and bind methods produce an
 * instance through a ViewDataBinding helper keyed by R.layout.diet_tab_activity, and that helper
 * constructs the concrete subclass. Overloads without a component use DataBindingUtil's default
 * component and forward to the deprecated versions.
 */
package com.gs.garbhsanskarguru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.widget.MyTextviewBold;

public abstract class DietTabActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout lnCompleteTask;

  @NonNull
  public final LinearLayout lnNoInternet;

  @NonNull
  public final LinearLayout lnTop;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MyTextviewBold tvHeadername;

  @NonNull
  public final MyTextviewBold tvNot9;

  /**
   * Parameters repeat types (two ImageViews, three LinearLayouts, two MyTextviewBold), so the
   * caller's argument order must match exactly; a swap would compile and bind a field to the wrong
   * view.
   */
  protected DietTabActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgInfo, ImageView ivBack, LinearLayout lnCompleteTask, LinearLayout lnNoInternet,
      LinearLayout lnTop, ViewPager pager, TabLayout tabLayout, MyTextviewBold tvHeadername,
      MyTextviewBold tvNot9) {
    // The superclass takes the component, root and observable field count before the view fields
    // are filled in.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgInfo = imgInfo;
    this.ivBack = ivBack;
    this.lnCompleteTask = lnCompleteTask;
    this.lnNoInternet = lnNoInternet;
    this.lnTop = lnTop;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.tvHeadername = tvHeadername;
    this.tvNot9 = tvNot9;
  }

  @NonNull
  public static DietTabActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so that callers which pass none share the deprecated form's
    // path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DietTabActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<DietTabActivityBinding>inflateInternal(inflater, R.layout.diet_tab_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DietTabActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DietTabActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attaching: the returned root has no parent layout parameters until the
    // caller adds it.
    return ViewDataBinding.<DietTabActivityBinding>inflateInternal(inflater, R.layout.diet_tab_activity, null, false, component);
  }

  public static DietTabActivityBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of creating one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DietTabActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The helper resolves the binding for R.layout.diet_tab_activity, and the cast narrows its
    // result to this type.
    return (DietTabActivityBinding)bind(component, view, R.layout.diet_tab_activity);
  }
}
