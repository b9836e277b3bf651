/*
 * Holds typed references to the five views of the cgu layout: a background ImageView, a Button,
 * two description TextViews and a TitleView. With no bindable variables, the class only carries
 * views. Instances come from the static inflate and bind methods for R.layout.fragment_cgu.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;
import com.lanvavel.moonlight.views.TitleView;

/**
 * Base binding of fragment_cgu (the terms of use prompt). It holds the views and variables; the
 * Impl writes the views.
 */
public abstract class FragmentCguBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final Button cguValidationButton;

  @NonNull
  public final TextView cguValidationDescription;

  @NonNull
  public final TextView cguValidationDescription2;

  @NonNull
  public final TitleView titleView;

  /**
   * Fields are assigned in argument order. Both description TextViews share a type, so swapping
   * them would compile but bind the wrong texts.
   */
  protected FragmentCguBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backgroundImage, Button cguValidationButton, TextView cguValidationDescription, TextView cguValidationDescription2, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.cguValidationButton = cguValidationButton;
    this.cguValidationDescription = cguValidationDescription;
    this.cguValidationDescription2 = cguValidationDescription2;
    this.titleView = titleView;
  }

  @NonNull
  public static FragmentCguBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCguBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_cgu and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentCguBinding>inflateInternal(inflater, R.layout.fragment_cgu, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCguBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCguBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attaching, no container layout params are applied; the caller adds
    // getRoot() later.
    return ViewDataBinding.<FragmentCguBinding>inflateInternal(inflater, R.layout.fragment_cgu, null, false, component);
  }

  public static FragmentCguBinding bind(@NonNull View view) {
    // Binds an existing fragment_cgu tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCguBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid because the lookup uses the fragment_cgu layout id.
    return (FragmentCguBinding)bind(component, view, R.layout.fragment_cgu);
  }
}
