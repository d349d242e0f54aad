/*
 * Exposes typed handles for eight views of R.layout.fragment_course_statistics: two buttons, a
 * progress bar and five bold text views. The inflate overloads build a new tree, and the bind
 * overloads wrap an existing one. The shorter overloads forward DataBindingUtil's default
 * component to the deprecated ones, which call ViewDataBinding with the layout id.
 */
package com.gs.garbhsanskarguru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.widget.MyTextviewBold;

/**
 * Holds the views with ids of R.layout.fragment_course_statistics.
 */
public abstract class FragmentCourseStatisticsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCallSupport;

  @NonNull
  public final Button btnSubscribeFullCourse;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MyTextviewBold tvApproxWeight;

  @NonNull
  public final MyTextviewBold tvBabyBorn;

  @NonNull
  public final MyTextviewBold tvCountries;

  @NonNull
  public final MyTextviewBold tvMothers;

  @NonNull
  public final MyTextviewBold tvRatings;

  /**
   * Parameters are in alphabetical order of field name. The subclass must cast its slots into this
   * order, so tvApproxWeight comes fourth, for example.
   */
  protected FragmentCourseStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCallSupport, Button btnSubscribeFullCourse, ProgressBar progress, MyTextviewBold tvApproxWeight, MyTextviewBold tvBabyBorn, MyTextviewBold tvCountries, MyTextviewBold tvMothers, MyTextviewBold tvRatings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCallSupport = btnCallSupport;
    this.btnSubscribeFullCourse = btnSubscribeFullCourse;
    this.progress = progress;
    this.tvApproxWeight = tvApproxWeight;
    this.tvBabyBorn = tvBabyBorn;
    this.tvCountries = tvCountries;
    this.tvMothers = tvMothers;
    this.tvRatings = tvRatings;
  }

  @NonNull
  public static FragmentCourseStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false and root is non-null, root only supplies layout params, and the
    // caller adds the view later.
    return ViewDataBinding.<FragmentCourseStatisticsBinding>inflateInternal(inflater, R.layout.fragment_course_statistics, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCourseStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout_* attributes are not applied until the view is placed in a
    // container.
    return ViewDataBinding.<FragmentCourseStatisticsBinding>inflateInternal(inflater, R.layout.fragment_course_statistics, null, false, component);
  }

  public static FragmentCourseStatisticsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCourseStatisticsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_course_statistics tree.
    return (FragmentCourseStatisticsBinding)bind(component, view, R.layout.fragment_course_statistics);
  }
}
