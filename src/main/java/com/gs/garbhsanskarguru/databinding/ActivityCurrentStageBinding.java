/*
 * View holder for activity_current_stage: a logo, two radio buttons with a container each, and a
 * bold text view. The inflate overloads build the tree from that layout and bind adopts an
 * existing one. The variants without a component forward the default component to the deprecated
 * variants, which call the base class with R.layout.activity_current_stage, so every entry point
 * yields a fully populated binding.
 */
package com.gs.garbhsanskarguru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.widget.MyTextviewBold;

/**
 * Only exposes views; it adds no behaviour such as making rbPlanning and rbPregnant exclusive. Any
 * such link comes from the layout or from the code that uses these fields.
 */
public abstract class ActivityCurrentStageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final LinearLayout linPlanning;

  @NonNull
  public final LinearLayout linPregnant;

  @NonNull
  public final RadioButton rbPlanning;

  @NonNull
  public final RadioButton rbPregnant;

  @NonNull
  public final MyTextviewBold textMummaInfo;

  /**
   * Parameter order here fixes the argument order the implementation must use; it does not follow
   * the slot numbering in the layout mapping.
   */
  protected ActivityCurrentStageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgLogo, LinearLayout linPlanning, LinearLayout linPregnant, RadioButton rbPlanning,
      RadioButton rbPregnant, MyTextviewBold textMummaInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLogo = imgLogo;
    this.linPlanning = linPlanning;
    this.linPregnant = linPregnant;
    this.rbPlanning = rbPlanning;
    this.rbPregnant = rbPregnant;
    this.textMummaInfo = textMummaInfo;
  }

  @NonNull
  public static ActivityCurrentStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true makes root the parent of the new tree; false leaves it detached and uses
    // root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCurrentStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCurrentStageBinding>inflateInternal(inflater, R.layout.activity_current_stage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCurrentStageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null root and false, so the result is unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCurrentStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCurrentStageBinding>inflateInternal(inflater, R.layout.activity_current_stage, null, false, component);
  }

  /**
   * Expects the root view of an activity_current_stage tree, and casts the result to this type.
   */
  public static ActivityCurrentStageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCurrentStageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCurrentStageBinding)bind(component, view, R.layout.activity_current_stage);
  }
}
