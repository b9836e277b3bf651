/*
 * Declares the generated data-binding type for the Live2D loader layout: its five views with an
 * id, its two bindable variables, and the factory methods that produce a binding. Every inflate
 * and bind overload ends in a ViewDataBinding helper, which builds the binding registered for
 * R.layout.layout_loader_live2d. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Storing progress or context is left to the subclass, so
 * the getters return null until a setter has run.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;
import com.lanvavel.moonlight.fragments.alert.Live2dLoaderFragment;
import com.lanvavel.moonlight.models.entities.Live2dProgress;
import com.lanvavel.moonlight.views.TitleView;

/**
 * Base binding of layout_loader_live2d (the Live2D download progress). It holds the views and
 * variables; the Impl writes the views.
 */
public abstract class LayoutLoaderLive2dBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TitleView titleView2;

  @Bindable
  protected Live2dProgress mProgress;

  @Bindable
  protected Live2dLoaderFragment mContext;

  /**
   * Called by the generated subclass with the views already found in the inflated layout;
   * _localFieldCount is how many observable fields that subclass watches.
   */
  protected LayoutLoaderLive2dBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView8, ProgressBar progressBar, TextView textView4, TextView textView7, TitleView titleView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView8 = imageView8;
    this.progressBar = progressBar;
    this.textView4 = textView4;
    this.textView7 = textView7;
    this.titleView2 = titleView2;
  }

  public abstract void setProgress(@Nullable Live2dProgress progress);

  @Nullable
  public Live2dProgress getProgress() {
    return mProgress;
  }

  public abstract void setContext(@Nullable Live2dLoaderFragment context);

  @Nullable
  public Live2dLoaderFragment getContext() {
    return mContext;
  }

  @NonNull
  public static LayoutLoaderLive2dBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoaderLive2dBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, attached to root only when
    // attachToRoot is true.
    return ViewDataBinding.<LayoutLoaderLive2dBinding>inflateInternal(inflater, R.layout.layout_loader_live2d, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLoaderLive2dBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoaderLive2dBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout params declared on the root view are not applied.
    return ViewDataBinding.<LayoutLoaderLive2dBinding>inflateInternal(inflater, R.layout.layout_loader_live2d, null, false, component);
  }

  public static LayoutLoaderLive2dBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLoaderLive2dBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated layout_loader_live2d, so the binding found for that
    // layout id is of this type.
    return (LayoutLoaderLive2dBinding)bind(component, view, R.layout.layout_loader_live2d);
  }
}
