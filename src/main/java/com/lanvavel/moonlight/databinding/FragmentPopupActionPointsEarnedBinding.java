/*
 * Declares the view fields and bindable variables for the action-points-earned popup layout, along
 * with static factories that inflate or bind it. The factories without a component argument
 * delegate to the deprecated overloads using DataBindingUtil's default component. Those overloads
 * call inflateInternal or bind with this layout's resource id. The setters are abstract and are
 * implemented by FragmentPopupActionPointsEarnedBindingImpl.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;
import com.lanvavel.moonlight.fragments.alert.ActionPointEarnedFragment;

public abstract class FragmentPopupActionPointsEarnedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deco;

  @NonNull
  public final ImageView img;

  @NonNull
  public final Button rewardAcknowledge;

  @NonNull
  public final TextView rewardTitle;

  @NonNull
  public final TextView rewardValue;

  /**
   * These protected fields are written only by the subclass setters. The getters return them
   * directly and trigger no rebind.
   */
  @Bindable
  protected ActionPointEarnedFragment mContext;

  @Bindable
  protected String mPlayerName;

  @Bindable
  protected Integer mCreditAmount;

  /**
   * Each view field is final and set once here. _localFieldCount is the number of observable
   * fields the base class tracks.
   */
  protected FragmentPopupActionPointsEarnedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView deco, ImageView img, Button rewardAcknowledge,
      TextView rewardTitle, TextView rewardValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deco = deco;
    this.img = img;
    this.rewardAcknowledge = rewardAcknowledge;
    this.rewardTitle = rewardTitle;
    this.rewardValue = rewardValue;
  }

  public abstract void setContext(@Nullable ActionPointEarnedFragment context);

  @Nullable
  public ActionPointEarnedFragment getContext() {
    return mContext;
  }

  public abstract void setPlayerName(@Nullable String playerName);

  @Nullable
  public String getPlayerName() {
    return mPlayerName;
  }

  public abstract void setCreditAmount(@Nullable Integer creditAmount);

  @Nullable
  public Integer getCreditAmount() {
    return mCreditAmount;
  }

  @NonNull
  public static FragmentPopupActionPointsEarnedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root layout's layout parameters from the XML are not
    // applied.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPopupActionPointsEarnedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root, and root must then be
    // non-null.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopupActionPointsEarnedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPopupActionPointsEarnedBinding>inflateInternal(inflater, R.layout.fragment_popup_action_points_earned, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPopupActionPointsEarnedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPopupActionPointsEarnedBinding>inflateInternal(inflater, R.layout.fragment_popup_action_points_earned, null, false, component);
  }

  @NonNull
  public static FragmentPopupActionPointsEarnedBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopupActionPointsEarnedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from fragment_popup_action_points_earned, since the result
    // of the base bind is cast to this type.
    return (FragmentPopupActionPointsEarnedBinding)bind(component, view, R.layout.fragment_popup_action_points_earned);
  }
}
