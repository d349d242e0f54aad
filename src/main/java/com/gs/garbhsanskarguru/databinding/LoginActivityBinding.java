/*
 * Gives typed, final access to the views with ids in the login_activity layout and supplies static
 * factories that create the binding. The short inflate and bind overloads look up the default
 * binding component and forward to the deprecated ones. Those pass R.layout.login_activity to
 * ViewDataBinding, so the base returns the matching concrete binding with these fields already
 * set.
 */
package com.gs.garbhsanskarguru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.widget.MyEditText;
import com.gs.garbhsanskarguru.widget.MyTextviewLight;

/**
 * Holds the views with ids of R.layout.login_activity.
 */
public abstract class LoginActivityBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardSignIn;

  @NonNull
  public final MyEditText edtEmail;

  @NonNull
  public final MyEditText edtPassword;

  @NonNull
  public final ImageView ivShowPass;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MyTextviewLight tvForgotPass;

  /**
   * The concrete binding passes the views it found; field order here follows the parameter list,
   * not the slot numbers used to find the views.
   */
  protected LoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardSignIn, MyEditText edtEmail, MyEditText edtPassword, ImageView ivShowPass, ProgressBar progress, MyTextviewLight tvForgotPass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardSignIn = cardSignIn;
    this.edtEmail = edtEmail;
    this.edtPassword = edtPassword;
    this.ivShowPass = ivShowPass;
    this.progress = progress;
    this.tvForgotPass = tvForgotPass;
  }

  /**
   * The parent, when given, provides layout parameters; attachToRoot true also adds the inflated
   * root to it.
   */
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginActivityBinding>inflateInternal(inflater, R.layout.login_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller decides where the returned root
   * goes, e.g. setContentView(binding.getRoot()).
   */
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LoginActivityBinding>inflateInternal(inflater, R.layout.login_activity, null, false, component);
  }

  /**
   * Binds to a view already inflated from login_activity rather than inflating it again.
   */
  public static LoginActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoginActivityBinding)bind(component, view, R.layout.login_activity);
  }
}
