/*
 * Typed view holder for the article_webview layout, exposing four final, non-null views: a back
 * ImageView, a ProgressBar, a MyTextviewBold title and a WebView. The inflate overloads hand
 * R.layout.article_webview to the library's inflateInternal. The bind overloads look up the
 * binding for a tree that is already inflated. The overloads without a component argument fill in
 * DataBindingUtil's default component. The concrete subclass finds the views by id and passes them
 * to the protected constructor.
 */
package com.gs.garbhsanskarguru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.widget.MyTextviewBold;

public abstract class ArticleWebviewBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MyTextviewBold tvHeadTitle;

  /**
   * Exposed unchanged; this class sets none of the WebView's settings and loads no content.
   */
  @NonNull
  public final WebView webViewArticle;

  /**
   * The parameters follow field order, so the subclass passes the ProgressBar second even though
   * it sits in slot 4 of its bindings array.
   */
  protected ArticleWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ProgressBar progress, MyTextviewBold tvHeadTitle, WebView webViewArticle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.progress = progress;
    this.tvHeadTitle = tvHeadTitle;
    this.webViewArticle = webViewArticle;
  }

  /**
   * Delegates with the default component.
   */
  @NonNull
  public static ArticleWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as an Object.
   */
  @NonNull
  @Deprecated
  public static ArticleWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true adds the tree to root; in both cases the binding is
    // returned.
    return ViewDataBinding.<ArticleWebviewBinding>inflateInternal(inflater, R.layout.article_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ArticleWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as an Object.
   */
  @NonNull
  @Deprecated
  public static ArticleWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false keep the tree detached, with no parent layout parameters applied.
    return ViewDataBinding.<ArticleWebviewBinding>inflateInternal(inflater, R.layout.article_webview, null, false, component);
  }

  public static ArticleWebviewBinding bind(@NonNull View view) {
    // For a view already inflated from article_webview; it uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as an Object.
   */
  @Deprecated
  public static ArticleWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general result to this binding type for article_webview.
    return (ArticleWebviewBinding)bind(component, view, R.layout.article_webview);
  }
}
