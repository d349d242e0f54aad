/*
 * Holds final, typed references to the eighteen identified views of the dashboard_intro_fragment
 * layout, and offers static entry points that either inflate that layout or attach to a view
 * already inflated from it. Every entry point ends in a ViewDataBinding helper keyed by
 * R.layout.dashboard_intro_fragment. That helper builds the concrete subclass, which hands the
 * found views to the protected constructor. The plain overloads only supply DataBindingUtil's
 * default component and forward to their deprecated twins. A change to how the layout is resolved
 * therefore belongs in the two inflateInternal calls and the single bind call.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.widget.MyTextviewBold;
import com.gs.garbhsanskarguru.widget.MyTextviewLight;

public abstract class DashboardIntroFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBannerBottom;

  @NonNull
  public final ImageView imgFirst;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final LinearLayout linFirst;

  @NonNull
  public final LinearLayout linType;

  @NonNull
  public final CardView lnBottom;

  @NonNull
  public final SimpleExoPlayerView playerView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvDayIndicator;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MyTextviewBold tvBtnStartActivity;

  @NonNull
  public final MyTextviewBold tvDayChoose;

  @NonNull
  public final MyTextviewLight tvDayCount;

  @NonNull
  public final MyTextviewLight tvHtmlMessage;

  @NonNull
  public final MyTextviewLight tvHtmlMessageBottom;

  @NonNull
  public final MyTextviewLight tvTypeText;

  @NonNull
  public final WebView youtubeView;

  /**
   * Parameter order must match the argument order the subclass uses. Several parameters share a
   * type (four ImageViews, five MyTextviewLight), so a swap would still compile but would point a
   * field at the wrong view.
   */
  protected DashboardIntroFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBannerBottom, ImageView imgFirst, ImageView ivNext, ImageView ivPrevious,
      LinearLayout linFirst, LinearLayout linType, CardView lnBottom,
      SimpleExoPlayerView playerView, ProgressBar progress, RecyclerView rvDayIndicator,
      SwipeRefreshLayout swipeRefresh, MyTextviewBold tvBtnStartActivity,
      MyTextviewBold tvDayChoose, MyTextviewLight tvDayCount, MyTextviewLight tvHtmlMessage,
      MyTextviewLight tvHtmlMessageBottom, MyTextviewLight tvTypeText, WebView youtubeView) {
    // The superclass must record the component, the root view and the count of observable fields
    // before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBannerBottom = imgBannerBottom;
    this.imgFirst = imgFirst;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.linFirst = linFirst;
    this.linType = linType;
    this.lnBottom = lnBottom;
    this.playerView = playerView;
    this.progress = progress;
    this.rvDayIndicator = rvDayIndicator;
    this.swipeRefresh = swipeRefresh;
    this.tvBtnStartActivity = tvBtnStartActivity;
    this.tvDayChoose = tvDayChoose;
    this.tvDayCount = tvDayCount;
    this.tvHtmlMessage = tvHtmlMessage;
    this.tvHtmlMessageBottom = tvHtmlMessageBottom;
    this.tvTypeText = tvTypeText;
    this.youtubeView = youtubeView;
  }

  @NonNull
  public static DashboardIntroFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies whatever default component DataBindingUtil currently holds, so callers that never
    // set one still go through the same path as the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DashboardIntroFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater's rule. With attachToRoot false, root only lends layout parameters
    // and the new view is not added to it. With true, the view is added as a child of root.
    return ViewDataBinding.<DashboardIntroFragmentBinding>inflateInternal(inflater, R.layout.dashboard_intro_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DashboardIntroFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same defaulting as the three-argument form, but for callers with no parent at hand.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DashboardIntroFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attaching means the root view gets no parent layout parameters until
    // the caller places it somewhere.
    return ViewDataBinding.<DashboardIntroFragmentBinding>inflateInternal(inflater, R.layout.dashboard_intro_fragment, null, false, component);
  }

  /**
   * Wraps a view that already exists instead of inflating a new one, using the default component.
   */
  public static DashboardIntroFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardIntroFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The helper is asked for the binding of layout R.layout.dashboard_intro_fragment, and the
    // cast narrows its ViewDataBinding result to this type.
    return (DashboardIntroFragmentBinding)bind(component, view, R.layout.dashboard_intro_fragment);
  }
}
