/*
 * Exposes the activity_intro_login layout's two card views, logo image and bold description text
 * as non-null final fields, and provides static inflate and bind factories for the layout. The
 * factories without a component argument add DataBindingUtil's default component and delegate to
 * the overloads that take one. Those overloads call ViewDataBinding with
 * R.layout.activity_intro_login, which creates the concrete subclass and passes it the views.
 */
package com.gs.garbhsanskarguru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.widget.MyTextviewBold;

public abstract class ActivityIntroLoginBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardCreate;

  @NonNull
  public final CardView cardLogin;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final MyTextviewBold tvLoginDesc;

  /**
   * Stores the views from the subclass in parameter order: cardCreate, cardLogin, imgLogo,
   * tvLoginDesc.
   */
  protected ActivityIntroLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardCreate, CardView cardLogin, ImageView imgLogo, MyTextviewBold tvLoginDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardCreate = cardCreate;
    this.cardLogin = cardLogin;
    this.imgLogo = imgLogo;
    this.tvLoginDesc = tvLoginDesc;
  }

  @NonNull
  public static ActivityIntroLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntroLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view stays detached.
    return ViewDataBinding.<ActivityIntroLoginBinding>inflateInternal(inflater, R.layout.activity_intro_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntroLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntroLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag return the root view detached.
    return ViewDataBinding.<ActivityIntroLoginBinding>inflateInternal(inflater, R.layout.activity_intro_login, null, false, component);
  }

  public static ActivityIntroLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntroLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated activity_intro_login layout.
    return (ActivityIntroLoginBinding)bind(component, view, R.layout.activity_intro_login);
  }
}
