/*
 * Presents the four views with ids in the view_announcement_image layout as typed final fields and
 * provides static factories for the binding. Each short overload takes DataBindingUtil's default
 * component and forwards to a deprecated overload. That overload names
 * R.layout.view_announcement_image to ViewDataBinding, so the returned object is the concrete
 * binding with the fields filled.
 */
package com.gs.garbhsanskarguru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.widget.MyTextviewBold;

/**
 * Holds the views with ids of R.layout.view_announcement_image.
 */
public abstract class ViewAnnouncementImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MyTextviewBold tvHeadTitle;

  /**
   * Called by the concrete binding with the views it located; the two ImageView parameters are
   * told apart only by position.
   */
  protected ViewAnnouncementImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivImage, ProgressBar progress, MyTextviewBold tvHeadTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivImage = ivImage;
    this.progress = progress;
    this.tvHeadTitle = tvHeadTitle;
  }

  /**
   * attachToRoot true adds the root to the given parent as well as taking its layout parameters.
   */
  @NonNull
  public static ViewAnnouncementImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAnnouncementImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewAnnouncementImageBinding>inflateInternal(inflater, R.layout.view_announcement_image, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static ViewAnnouncementImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAnnouncementImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewAnnouncementImageBinding>inflateInternal(inflater, R.layout.view_announcement_image, null, false, component);
  }

  /**
   * Binds an existing view from view_announcement_image without inflating.
   */
  public static ViewAnnouncementImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAnnouncementImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewAnnouncementImageBinding)bind(component, view, R.layout.view_announcement_image);
  }
}
