/*
 * Exposes typed handles for eight views of R.layout.fragment_course_feedback: two buttons, an
 * image, a progress bar, a no-data container, a video RecyclerView and two bold text views. The
 * inflate overloads create a fresh tree, while the bind overloads wrap one that already exists.
 * Each short overload passes DataBindingUtil's default component to its deprecated counterpart,
 * and that counterpart calls ViewDataBinding with the layout id.
 */
package com.gs.garbhsanskarguru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.widget.MyTextviewBold;

/**
 * Holds the views with ids of R.layout.fragment_course_feedback.
 */
public abstract class FragmentCourseFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCallSupport;

  @NonNull
  public final Button btnSubscribeFullCourse;

  @NonNull
  public final ImageView imgFirst;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout relNoData;

  @NonNull
  public final RecyclerView rvCourseVideo;

  @NonNull
  public final MyTextviewBold tvAvailableSoon;

  @NonNull
  public final MyTextviewBold tvCourseTrusted;

  /**
   * Parameters come in alphabetical order of field name, not layout order, so the subclass must
   * reorder its slots to match.
   */
  protected FragmentCourseFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCallSupport, Button btnSubscribeFullCourse, ImageView imgFirst, ProgressBar progress, RelativeLayout relNoData, RecyclerView rvCourseVideo, MyTextviewBold tvAvailableSoon, MyTextviewBold tvCourseTrusted) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCallSupport = btnCallSupport;
    this.btnSubscribeFullCourse = btnSubscribeFullCourse;
    this.imgFirst = imgFirst;
    this.progress = progress;
    this.relNoData = relNoData;
    this.rvCourseVideo = rvCourseVideo;
    this.tvAvailableSoon = tvAvailableSoon;
    this.tvCourseTrusted = tvCourseTrusted;
  }

  @NonNull
  public static FragmentCourseFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil.setDefaultComponent last stored.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the tree is added to root, and the binding, not root, is
    // returned.
    return ViewDataBinding.<FragmentCourseFeedbackBinding>inflateInternal(inflater, R.layout.fragment_course_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCourseFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The tree is built without a parent, so the caller must add binding.getRoot() to a container
    // itself.
    return ViewDataBinding.<FragmentCourseFeedbackBinding>inflateInternal(inflater, R.layout.fragment_course_feedback, null, false, component);
  }

  public static FragmentCourseFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCourseFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast presumes view is the root of a fragment_course_feedback tree.
    return (FragmentCourseFeedbackBinding)bind(component, view, R.layout.fragment_course_feedback);
  }
}
