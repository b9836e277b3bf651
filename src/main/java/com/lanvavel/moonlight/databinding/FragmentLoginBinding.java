/*
 * Gives typed access to the login form's email and password inputs, its forgotten-password text
 * and its validate button. It also holds a LoginFragment layout variable named context. The static
 * factories inflate fragment_login or attach to a view already inflated from it, and the subclass
 * constructor supplies the four final view fields. Callers set the fragment through setContext,
 * and the subclass hooks the validate button to that fragment.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;
import com.lanvavel.moonlight.fragments.session.LoginFragment;
import com.lanvavel.moonlight.views.ValidatableEditText;

/**
 * Base binding of fragment_login (the login form; validating calls the fragment). It holds the
 * views and variables; the Impl writes the views.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final ValidatableEditText loginEmail;

  @NonNull
  public final TextView loginForgottenPassword;

  @NonNull
  public final ValidatableEditText loginPassword;

  @NonNull
  public final Button loginValid;

  @Bindable
  protected LoginFragment mContext;

  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, ValidatableEditText loginEmail, TextView loginForgottenPassword, ValidatableEditText loginPassword, Button loginValid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginEmail = loginEmail;
    this.loginForgottenPassword = loginForgottenPassword;
    this.loginPassword = loginPassword;
    this.loginValid = loginValid;
  }

  /**
   * The concrete binding stores the value, marks it dirty and requests a rebind.
   */
  public abstract void setContext(@Nullable LoginFragment context);

  @Nullable
  public LoginFragment getContext() {
    // Returns the last value passed to setContext, or null if none was passed yet.
    return mContext;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the app-wide default binding component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is returned detached, and the caller
    // must add it to a container.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_login, because the lookup is keyed on
    // that layout id.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
