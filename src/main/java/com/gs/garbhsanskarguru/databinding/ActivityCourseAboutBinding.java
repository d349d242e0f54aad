/*
 * Typed access to the four views of activity_course_about: a card, a progress bar, a tab strip and
 * a pager. The inflate overloads create the tree from that layout id, and bind attaches to a tree
 * that is already inflated. The short overloads supply the library's default component and defer
 * to the deprecated ones, so all entry points end in the same two base calls with
 * R.layout.activity_course_about.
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

/**
 * Holds only view references and no data variables; the implementation fills all four fields
 * before the constructor returns.
 */
public abstract class ActivityCourseAboutBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewTop;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  protected ActivityCourseAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewTop, ProgressBar progress, TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewTop = cardViewTop;
    this.progress = progress;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityCourseAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same attach rule as LayoutInflater: true adds the tree under root, while false only uses
    // root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCourseAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCourseAboutBinding>inflateInternal(inflater, R.layout.activity_course_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCourseAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the returned root to a container or set it
    // as content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCourseAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCourseAboutBinding>inflateInternal(inflater, R.layout.activity_course_about, null, false, component);
  }

  /**
   * Pass the root of an activity_course_about tree; a view from another layout does not yield this
   * type.
   */
  public static ActivityCourseAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCourseAboutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCourseAboutBinding)bind(component, view, R.layout.activity_course_about);
  }
}
