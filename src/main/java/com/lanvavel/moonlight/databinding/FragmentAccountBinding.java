/*
 * Holds typed references to the account screen's nineteen views and to two bindable variables, the
 * PlayerData and the owning AccountFragment. The static inflate and bind methods produce instances
 * through ViewDataBinding for R.layout.fragment_account. A subclass implements the two abstract
 * setters, and each getter returns the last stored value.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;
import com.lanvavel.moonlight.fragments.account.AccountFragment;
import com.lanvavel.moonlight.models.entities.PlayerData;
import com.lanvavel.moonlight.views.TitleView;

/**
 * Base binding of fragment_account (the account popup, bound to the player data). It holds the
 * views and variables; the Impl writes the views.
 */
public abstract class FragmentAccountBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout avatarZone;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ConstraintLayout contentZone;

  @NonNull
  public final Button delete;

  @NonNull
  public final ConstraintLayout emailGroup;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final Button fbButton;

  @NonNull
  public final Button finalizeRegistrationButton;

  @NonNull
  public final TextView firstname;

  @NonNull
  public final TextView firstnameLabel;

  @NonNull
  public final ConstraintLayout firstnameLayout;

  @NonNull
  public final ConstraintLayout passwordGroup;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final ConstraintLayout playerData;

  @NonNull
  public final TextView pseudo;

  @NonNull
  public final ConstraintLayout pseudoFirstnameGroup;

  @NonNull
  public final TextView pseudoLabel;

  @NonNull
  public final ConstraintLayout pseudoLayout;

  @NonNull
  public final TitleView title;

  /**
   * Stays null until setMPlayerData runs; getMPlayerData returns the stored value without any
   * check.
   */
  @Bindable
  protected PlayerData mMPlayerData;

  /**
   * Null until setContext runs; getContext returns it as is.
   */
  @Bindable
  protected AccountFragment mContext;

  /**
   * Each view argument is stored in the final field of the same name. Arguments are positional, so
   * a call that passes same-typed views out of order, such as the TextViews or ConstraintLayouts,
   * still compiles but swaps fields.
   */
  protected FragmentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout avatarZone, ImageView background, ConstraintLayout contentZone, Button delete, ConstraintLayout emailGroup, TextView emailLabel, Button fbButton, Button finalizeRegistrationButton, TextView firstname, TextView firstnameLabel, ConstraintLayout firstnameLayout, ConstraintLayout passwordGroup, TextView passwordLabel, ConstraintLayout playerData, TextView pseudo, ConstraintLayout pseudoFirstnameGroup, TextView pseudoLabel, ConstraintLayout pseudoLayout, TitleView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarZone = avatarZone;
    this.background = background;
    this.contentZone = contentZone;
    this.delete = delete;
    this.emailGroup = emailGroup;
    this.emailLabel = emailLabel;
    this.fbButton = fbButton;
    this.finalizeRegistrationButton = finalizeRegistrationButton;
    this.firstname = firstname;
    this.firstnameLabel = firstnameLabel;
    this.firstnameLayout = firstnameLayout;
    this.passwordGroup = passwordGroup;
    this.passwordLabel = passwordLabel;
    this.playerData = playerData;
    this.pseudo = pseudo;
    this.pseudoFirstnameGroup = pseudoFirstnameGroup;
    this.pseudoLabel = pseudoLabel;
    this.pseudoLayout = pseudoLayout;
    this.title = title;
  }

  /**
   * Implemented by a subclass; this class only provides the field and the getter.
   */
  public abstract void setMPlayerData(@Nullable PlayerData mPlayerData);

  @Nullable
  public PlayerData getMPlayerData() {
    return mMPlayerData;
  }

  public abstract void setContext(@Nullable AccountFragment context);

  @Nullable
  public AccountFragment getContext() {
    return mContext;
  }

  /**
   * Fills in DataBindingUtil's default component and forwards to the four-argument overload.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_account and returns its typed binding;
    // attachToRoot decides whether the new tree is added to root.
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means no layout params from a container are applied to the new root.
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, null, false, component);
  }

  /**
   * Binds an already inflated fragment_account tree rather than building a new one.
   */
  public static FragmentAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id passed: the binding looked up for fragment_account is of
    // this type.
    return (FragmentAccountBinding)bind(component, view, R.layout.fragment_account);
  }
}
