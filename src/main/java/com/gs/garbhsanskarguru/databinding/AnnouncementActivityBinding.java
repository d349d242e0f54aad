/*
 * Typed view holder for the announcement_activity layout, exposing seventeen views as final,
 * non-null fields: one MyButton, four ImageViews, seven LinearLayouts, a ProgressBar, a WebView
 * and three MyTextviewBold labels. The static inflate overloads pass
 * R.layout.announcement_activity to the library's inflateInternal. The bind overloads look up the
 * binding for a tree that is already inflated. The overloads without a component argument fill in
 * DataBindingUtil's default component. The concrete subclass finds each view by id and passes all
 * seventeen to the protected constructor in one fixed order.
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

public abstract class AnnouncementActivityBinding extends ViewDataBinding {

  /**
   * The fields are set once in the constructor and never reassigned, so they stay tied to the
   * inflated tree they came from.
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
   * The WebView is exposed as is; this class sets none of its settings or content.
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
   * The parameters follow the field order, not the order of the views in the layout. The subclass
   * must pass each view in this exact position, because the same types repeat and a wrong position
   * would still compile. For example, all four ImageView parameters sit next to each other, so
   * swapping two of them would go unnoticed.
   */
  protected AnnouncementActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyButton btnSkip, ImageView ivBack, ImageView ivImage, ImageView ivImg, ImageView ivShare,
      LinearLayout lnImage, LinearLayout lnNoAnnouncement, LinearLayout lnNoInternet,
      LinearLayout lnText, LinearLayout lnTextLocal, LinearLayout lnTop, LinearLayout lnViewBtn,
      ProgressBar progress, WebView textWeb, MyTextviewBold tvAnTitle,
      MyTextviewBold tvNotTextLocal, MyTextviewBold tvNotTextUserDemo) {
    // Gives the base class the root view and the count of observable fields it must track.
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
  public static AnnouncementActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers don't have to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as an Object.
   */
  @NonNull
  @Deprecated
  public static AnnouncementActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the inflated tree is added to root; in both
    // cases the typed binding is returned.
    return ViewDataBinding.<AnnouncementActivityBinding>inflateInternal(inflater, R.layout.announcement_activity, root, attachToRoot, component);
  }

  @NonNull
  public static AnnouncementActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as an Object.
   */
  @NonNull
  @Deprecated
  public static AnnouncementActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the tree detached and applies no parent layout
    // parameters.
    return ViewDataBinding.<AnnouncementActivityBinding>inflateInternal(inflater, R.layout.announcement_activity, null, false, component);
  }

  public static AnnouncementActivityBinding bind(@NonNull View view) {
    // For a view already inflated from announcement_activity; it uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as an Object.
   */
  @Deprecated
  public static AnnouncementActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general result to this binding type for the
    // announcement_activity layout.
    return (AnnouncementActivityBinding)bind(component, view, R.layout.announcement_activity);
  }
}
