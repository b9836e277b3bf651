/*
 * Gives typed access to the error text, the custom ValidatableEditText input and the validate
 * button of the fragment_firstname layout. It also provides static factories that inflate the
 * layout or attach to a view already inflated from it. All inflate variants reach
 * ViewDataBinding.inflateInternal with R.layout.fragment_firstname, and the bind variants reach
 * ViewDataBinding.bind with the same id. The subclass constructor fills the three final view
 * fields, so callers only read them to set text, listeners or validation.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;
import com.lanvavel.moonlight.views.ValidatableEditText;

/**
 * Base binding of fragment_firstname (the first name form). It holds the views and variables; the
 * Impl writes the views.
 */
public abstract class FragmentFirstnameBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstnameError;

  @NonNull
  public final ValidatableEditText firstnameGame;

  @NonNull
  public final Button firstnameValid;

  /**
   * The views arrive already located by the subclass. The order of the parameters, not the layout
   * order, decides which view lands in which field.
   */
  protected FragmentFirstnameBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView firstnameError, ValidatableEditText firstnameGame, Button firstnameValid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstnameError = firstnameError;
    this.firstnameGame = firstnameGame;
    this.firstnameValid = firstnameValid;
  }

  @NonNull
  public static FragmentFirstnameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the app-wide default binding component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFirstnameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFirstnameBinding>inflateInternal(inflater, R.layout.fragment_firstname, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFirstnameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFirstnameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, nothing is attached and no parent layout params are applied, so the caller
    // adds the root view where it wants it.
    return ViewDataBinding.<FragmentFirstnameBinding>inflateInternal(inflater, R.layout.fragment_firstname, null, false, component);
  }

  public static FragmentFirstnameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFirstnameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_firstname, because the lookup is keyed
    // on that layout id.
    return (FragmentFirstnameBinding)bind(component, view, R.layout.fragment_firstname);
  }
}
