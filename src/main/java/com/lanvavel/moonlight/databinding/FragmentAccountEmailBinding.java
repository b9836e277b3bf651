/*
 * Holds typed references to the seven views of the e-mail layout: three ValidatableEditText
 * inputs, a Button, a TextView title, an ImageView and the parent ConstraintLayout. It declares no
 * bindable variables, so it has no setters. Instances come only from the static inflate and bind
 * methods, which go through ViewDataBinding for R.layout.fragment_account_email.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;
import com.lanvavel.moonlight.views.ValidatableEditText;

/**
 * Base binding of fragment_account_email (the e-mail change form). It holds the views and
 * variables; the Impl writes the views.
 */
public abstract class FragmentAccountEmailBinding extends ViewDataBinding {
  @NonNull
  public final Button accountEmailButton;

  @NonNull
  public final ValidatableEditText accountEmailConfirm;

  @NonNull
  public final ValidatableEditText accountEmailNew;

  @NonNull
  public final ValidatableEditText accountEmailPassword;

  @NonNull
  public final TextView accountEmailTitle;

  @NonNull
  public final ImageView decoration;

  @NonNull
  public final ConstraintLayout parentView;

  /**
   * The three ValidatableEditText arguments share a type, so their order (confirm, new, password)
   * must match the caller's, or the fields point at the wrong inputs.
   */
  protected FragmentAccountEmailBinding(Object _bindingComponent, View _root, int _localFieldCount, Button accountEmailButton, ValidatableEditText accountEmailConfirm, ValidatableEditText accountEmailNew, ValidatableEditText accountEmailPassword, TextView accountEmailTitle, ImageView decoration, ConstraintLayout parentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountEmailButton = accountEmailButton;
    this.accountEmailConfirm = accountEmailConfirm;
    this.accountEmailNew = accountEmailNew;
    this.accountEmailPassword = accountEmailPassword;
    this.accountEmailTitle = accountEmailTitle;
    this.decoration = decoration;
    this.parentView = parentView;
  }

  @NonNull
  public static FragmentAccountEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and forwards to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_account_email under root, attaching it only when attachToRoot is
    // true, and returns the typed binding.
    return ViewDataBinding.<FragmentAccountEmailBinding>inflateInternal(inflater, R.layout.fragment_account_email, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component; the result has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false builds the tree detached, and no layout params from a parent are
    // applied.
    return ViewDataBinding.<FragmentAccountEmailBinding>inflateInternal(inflater, R.layout.fragment_account_email, null, false, component);
  }

  /**
   * For a view tree that has already been inflated from fragment_account_email.
   */
  public static FragmentAccountEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is sound because the lookup is keyed by this layout's id.
    return (FragmentAccountEmailBinding)bind(component, view, R.layout.fragment_account_email);
  }
}
