/*
 * Exposes final references to fifteen identified views of the fragment_about_course layout,
 * including two buttons, two RecyclerViews, a progress bar and a no-data container. Every static
 * factory ends in a ViewDataBinding helper keyed by R.layout.fragment_about_course, which
 * constructs a concrete subclass and passes the located views to the protected constructor. The
 * overloads that take no component fetch DataBindingUtil's default component and delegate to the
 * deprecated forms, which are the only places that name the layout.
 */
package com.gs.garbhsanskarguru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.widget.MyTextviewBold;
import com.gs.garbhsanskarguru.widget.MyTextviewLight;

public abstract class FragmentAboutCourseBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCallSupport;

  @NonNull
  public final Button btnSubscribeFullCourse;

  @NonNull
  public final ImageView imgFirst;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final LinearLayout linBottom;

  @NonNull
  public final LinearLayout linDes;

  @NonNull
  public final LinearLayout linTop;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout relNoData;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvVideo;

  @NonNull
  public final MyTextviewBold tvAvailableSoon;

  @NonNull
  public final MyTextviewLight tvDescription;

  @NonNull
  public final MyTextviewLight tvTitle;

  /**
   * Many parameters share a type: two Buttons, three ImageViews, three LinearLayouts, two
   * RecyclerViews and two MyTextviewLight. The subclass must pass arguments in exactly this order,
   * because a swapped pair compiles but binds the wrong view to a field.
   */
  protected FragmentAboutCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCallSupport, Button btnSubscribeFullCourse, ImageView imgFirst, ImageView imgLeft,
      ImageView imgRight, LinearLayout linBottom, LinearLayout linDes, LinearLayout linTop,
      ProgressBar progress, RelativeLayout relNoData, RecyclerView rvCategory, RecyclerView rvVideo,
      MyTextviewBold tvAvailableSoon, MyTextviewLight tvDescription, MyTextviewLight tvTitle) {
    // Component, root and observable field count go to the superclass before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCallSupport = btnCallSupport;
    this.btnSubscribeFullCourse = btnSubscribeFullCourse;
    this.imgFirst = imgFirst;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.linBottom = linBottom;
    this.linDes = linDes;
    this.linTop = linTop;
    this.progress = progress;
    this.relNoData = relNoData;
    this.rvCategory = rvCategory;
    this.rvVideo = rvVideo;
    this.tvAvailableSoon = tvAvailableSoon;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentAboutCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so this overload and the four-argument one resolve the
    // layout the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Standard LayoutInflater behaviour applies. With attachToRoot true the view is added to root;
    // with false, root only contributes layout parameters.
    return ViewDataBinding.<FragmentAboutCourseBinding>inflateInternal(inflater, R.layout.fragment_about_course, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAboutCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no parent container, defaulting the component before delegating.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached and parentless, leaving placement and layout parameters to the caller.
    return ViewDataBinding.<FragmentAboutCourseBinding>inflateInternal(inflater, R.layout.fragment_about_course, null, false, component);
  }

  public static FragmentAboutCourseBinding bind(@NonNull View view) {
    // Attaches to an existing view from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAboutCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The helper looks up the binding for R.layout.fragment_about_course, and the cast narrows its
    // ViewDataBinding result to this type.
    return (FragmentAboutCourseBinding)bind(component, view, R.layout.fragment_about_course);
  }
}
