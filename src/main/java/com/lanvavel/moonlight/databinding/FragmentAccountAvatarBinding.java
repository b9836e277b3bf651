/*
 * Exposes the avatar picker's button and RecyclerView as final fields and provides static
 * factories for fragment_account_avatar. The forms taking a root and attachToRoot inflate against
 * that parent, while the forms without a root inflate unattached with a null parent. The forms
 * without a component pass DataBindingUtil.getDefaultComponent(), and the deprecated forms take
 * one from the caller. bind casts the result for a view that is already an inflated
 * fragment_account_avatar. The binding declares no variables.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvavel.moonlight.R;

/**
 * Base binding of fragment_account_avatar (the avatar picker). It holds the views and variables;
 * the Impl writes the views.
 */
public abstract class FragmentAccountAvatarBinding extends ViewDataBinding {
  @NonNull
  public final Button accountAvatarButton;

  /**
   * Nothing in this class sets an adapter or a layout manager on the list; that is left to the
   * code that holds the binding.
   */
  @NonNull
  public final RecyclerView accountAvatarList;

  /**
   * The views are assigned in argument order, button first and then the list, and are never
   * reassigned.
   */
  protected FragmentAccountAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount, Button accountAvatarButton, RecyclerView accountAvatarList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountAvatarButton = accountAvatarButton;
    this.accountAvatarList = accountAvatarList;
  }

  @NonNull
  public static FragmentAccountAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is fetched once per call and passed on to the deprecated form below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAccountAvatarBinding>inflateInternal(inflater, R.layout.fragment_account_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the layout_ attributes on the layout's root view have no parent to apply
    // them.
    return ViewDataBinding.<FragmentAccountAvatarBinding>inflateInternal(inflater, R.layout.fragment_account_avatar, null, false, component);
  }

  public static FragmentAccountAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    // bind returns the base type, hence the cast to this layout's binding.
    return (FragmentAccountAvatarBinding)bind(component, view, R.layout.fragment_account_avatar);
  }
}
