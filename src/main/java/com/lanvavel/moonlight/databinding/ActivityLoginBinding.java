/*
 * Defines the binding of activity_login. Three views with ids are exposed as final fields, and the
 * vampireImage drawable is held in mVampireImage. Writing that variable is abstract: the subclass
 * marks it dirty and later pushes it into the image, while getVampireImage reads the stored field.
 * The static factories inflate or bind R.layout.activity_login. The forms without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.lanvavel.moonlight.databinding;

import android.graphics.drawable.Drawable;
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

/**
 * Base binding of activity_login (the login screen; the vampire image is bound). It holds the
 * views and variables; the Impl writes the views.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  /**
   * The three view fields are assigned once in the constructor and never reassigned.
   */
  @NonNull
  public final Button loginFacebook;

  @NonNull
  public final TextView loginLogin;

  @NonNull
  public final Button loginPlay;

  @Bindable
  protected Drawable mVampireImage;

  /**
   * The view arguments arrive in the order facebook button, login text, play button, and must
   * match the slots the subclass casts.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, Button loginFacebook, TextView loginLogin, Button loginPlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginFacebook = loginFacebook;
    this.loginLogin = loginLogin;
    this.loginPlay = loginPlay;
  }

  /**
   * A null value is allowed; the subclass passes it to setImageDrawable, which leaves the image
   * empty.
   */
  public abstract void setVampireImage(@Nullable Drawable vampireImage);

  @Nullable
  public Drawable getVampireImage() {
    // Returns the last value given to the setter, even before the rebind that shows it has run.
    return mVampireImage;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Same route as the home binding, with R.layout.activity_login and the caller's attach choice.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_login for the cast to hold.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
