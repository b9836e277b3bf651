/*
 * Holds typed references to the corona 2 intro layout's button, description and title, plus two
 * bindable variables: the Corona2Service and the owning Corona2IntroFragment. A subclass
 * implements both setters, and each getter returns the last stored value, which is null before its
 * setter runs. Instances come from the static inflate and bind methods for
 * R.layout.fragment_corona_2_intro.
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
import com.lanvavel.moonlight.fragments.alert.Corona2IntroFragment;
import com.lanvavel.moonlight.services.Corona2Service;

/**
 * Base binding of fragment_corona_2_intro (the event intro, bound to Corona2Service). It holds the
 * views and variables; the Impl writes the views.
 */
public abstract class FragmentCorona2IntroBinding extends ViewDataBinding {
  @NonNull
  public final Button fragmentCorona2IntroButton;

  @NonNull
  public final TextView fragmentCorona2IntroDescription;

  @NonNull
  public final TextView fragmentCorona2IntroTitle;

  /**
   * Null until setCorona2Service runs.
   */
  @Bindable
  protected Corona2Service mCorona2Service;

  /**
   * Null until setContext runs.
   */
  @Bindable
  protected Corona2IntroFragment mContext;

  /**
   * The two TextView arguments share a type: description comes before title, and the caller must
   * keep that order.
   */
  protected FragmentCorona2IntroBinding(Object _bindingComponent, View _root, int _localFieldCount, Button fragmentCorona2IntroButton, TextView fragmentCorona2IntroDescription, TextView fragmentCorona2IntroTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentCorona2IntroButton = fragmentCorona2IntroButton;
    this.fragmentCorona2IntroDescription = fragmentCorona2IntroDescription;
    this.fragmentCorona2IntroTitle = fragmentCorona2IntroTitle;
  }

  /**
   * A subclass stores the service and decides when the views are rewritten.
   */
  public abstract void setCorona2Service(@Nullable Corona2Service corona2Service);

  @Nullable
  public Corona2Service getCorona2Service() {
    return mCorona2Service;
  }

  /**
   * Implemented by a subclass, like the service setter.
   */
  public abstract void setContext(@Nullable Corona2IntroFragment context);

  @Nullable
  public Corona2IntroFragment getContext() {
    return mContext;
  }

  @NonNull
  public static FragmentCorona2IntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCorona2IntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_corona_2_intro, attaching it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentCorona2IntroBinding>inflateInternal(inflater, R.layout.fragment_corona_2_intro, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCorona2IntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCorona2IntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Built detached with a null parent, so no container layout params are applied.
    return ViewDataBinding.<FragmentCorona2IntroBinding>inflateInternal(inflater, R.layout.fragment_corona_2_intro, null, false, component);
  }

  public static FragmentCorona2IntroBinding bind(@NonNull View view) {
    // Binds an already inflated tree of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCorona2IntroBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding is looked up by this layout's id.
    return (FragmentCorona2IntroBinding)bind(component, view, R.layout.fragment_corona_2_intro);
  }
}
