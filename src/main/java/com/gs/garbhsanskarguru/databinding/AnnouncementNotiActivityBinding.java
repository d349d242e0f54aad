/*
 * Typed view holder for the announcement_noti_activity layout. It exposes seventeen views as
 * final, non-null fields: a MyButton, four ImageViews, seven LinearLayouts, a ProgressBar, a
 * WebView and three MyTextviewBold labels. These fields match, in names and in types, the ones on
 * AnnouncementActivityBinding; only the layout resource differs. The inflate overloads pass
 * R.layout.announcement_noti_activity to inflateInternal. The bind overloads look up the binding
 * for an existing tree. The overloads without a component argument fill in DataBindingUtil's
 * default component.
 */
package com.gs.garbhsanskarguru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.widget.MyButton;
import com.gs.garbhsanskarguru.widget.MyTextviewBold;

public abstract class AnnouncementNotiActivityBinding extends ViewDataBinding {

  /**
   * Set once in the constructor and never reassigned.
   */
  @NonNull
  public final MyButton btnSkip;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout lnImage;

  @NonNull
  public final LinearLayout lnNoAnnouncement;

  @NonNull
  public final LinearLayout lnNoInternet;

  @NonNull
  public final LinearLayout lnText;

  @NonNull
  public final LinearLayout lnTextLocal;

  @NonNull
  public final LinearLayout lnTop;

  @NonNull
  public final LinearLayout lnViewBtn;

  @NonNull
  public final ProgressBar progress;

  /**
   * The WebView is exposed unchanged; this class sets none of its settings and loads no content.
   */
  @NonNull
  public final WebView textWeb;

  @NonNull
  public final MyTextviewBold tvAnTitle;

  @NonNull
  public final MyTextviewBold tvNotTextLocal;

  @NonNull
  public final MyTextviewBold tvNotTextUserDemo;

  /**
   * The parameter order follows the field order. The subclass must pass each view in its exact
   * position, because repeated types such as the four ImageViews and seven LinearLayouts would
   * still compile if they were swapped.
   */
  protected AnnouncementNotiActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MyButton btnSkip, ImageView ivBack, ImageView ivImage, ImageView ivImg,
      ImageView ivShare, LinearLayout lnImage, LinearLayout lnNoAnnouncement,
      LinearLayout lnNoInternet, LinearLayout lnText, LinearLayout lnTextLocal, LinearLayout lnTop,
      LinearLayout lnViewBtn, ProgressBar progress, WebView textWeb, MyTextviewBold tvAnTitle,
      MyTextviewBold tvNotTextLocal, MyTextviewBold tvNotTextUserDemo) {
    // Gives the base class the root view and the count of observable fields to track, which the
    // subclass sets to 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSkip = btnSkip;
    this.ivBack = ivBack;
    this.ivImage = ivImage;
    this.ivImg = ivImg;
    this.ivShare = ivShare;
    this.lnImage = lnImage;
    this.lnNoAnnouncement = lnNoAnnouncement;
    this.lnNoInternet = lnNoInternet;
    this.lnText = lnText;
    this.lnTextLocal = lnTextLocal;
    this.lnTop = lnTop;
    this.lnViewBtn = lnViewBtn;
    this.progress = progress;
    this.textWeb = textWeb;
    this.tvAnTitle = tvAnTitle;
    this.tvNotTextLocal = tvNotTextLocal;
    this.tvNotTextUserDemo = tvNotTextUserDemo;
  }

  @NonNull
  public static AnnouncementNotiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as an Object.
   */
  @NonNull
  @Deprecated
  public static AnnouncementNotiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true adds the tree to root; in both cases the typed
    // binding is returned.
    return ViewDataBinding.<AnnouncementNotiActivityBinding>inflateInternal(inflater, R.layout.announcement_noti_activity, root, attachToRoot, component);
  }

  @NonNull
  public static AnnouncementNotiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as an Object.
   */
  @NonNull
  @Deprecated
  public static AnnouncementNotiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false keeps the tree detached and applies no parent layout
    // parameters.
    return ViewDataBinding.<AnnouncementNotiActivityBinding>inflateInternal(inflater, R.layout.announcement_noti_activity, null, false, component);
  }

  public static AnnouncementNotiActivityBinding bind(@NonNull View view) {
    // For a view already inflated from announcement_noti_activity; it uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as an Object.
   */
  @Deprecated
  public static AnnouncementNotiActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the library's general result to this type, keyed by
    // R.layout.announcement_noti_activity.
    return (AnnouncementNotiActivityBinding)bind(component, view, R.layout.announcement_noti_activity);
  }
}
