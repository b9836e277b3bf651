/*
 * Gives typed access to the popup frame, a content FrameLayout plus a previous button and a
 * close-all button, and holds the popup fragment and a navigation setting. A caller inflates or
 * binds through the static factories, then calls setContext and setNavigation. In
 * FragmentPopupBindingImpl the navigation value decides which buttons are visible, and the
 * fragment receives the clicks. Each factory ends in ViewDataBinding's inflateInternal or bind
 * with R.layout.fragment_popup.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;
import com.lanvavel.moonlight.fragments.BasePopupFragment;
import com.lanvavel.moonlight.fragments.enums.NavigationButtonsConfiguration;

/**
 * Base binding of fragment_popup (the popup frame: its content and the navigation buttons). It
 * holds the views and variables; the Impl writes the views.
 */
public abstract class FragmentPopupBinding extends ViewDataBinding {
  @NonNull
  public final Button popupCloseAll;

  /**
   * Container that popup content is placed into; nothing here adds children to it.
   */
  @NonNull
  public final FrameLayout popupContent;

  @NonNull
  public final Button popupPrevious;

  @Bindable
  protected BasePopupFragment mContext;

  /**
   * Read back by getNavigation(); assigned only by a subclass setter.
   */
  @Bindable
  protected NavigationButtonsConfiguration mNavigation;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the three views are kept in final fields.
   */
  protected FragmentPopupBinding(Object _bindingComponent, View _root, int _localFieldCount, Button popupCloseAll, FrameLayout popupContent, Button popupPrevious) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popupCloseAll = popupCloseAll;
    this.popupContent = popupContent;
    this.popupPrevious = popupPrevious;
  }

  public abstract void setContext(@Nullable BasePopupFragment context);

  @Nullable
  public BasePopupFragment getContext() {
    return mContext;
  }

  public abstract void setNavigation(@Nullable NavigationButtonsConfiguration navigation);

  @Nullable
  public NavigationButtonsConfiguration getNavigation() {
    return mNavigation;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent() as the binding component.
   */
  @NonNull
  public static FragmentPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPopupBinding>inflateInternal(inflater, R.layout.fragment_popup, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false.
   */
  @NonNull
  public static FragmentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPopupBinding>inflateInternal(inflater, R.layout.fragment_popup, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_popup.
   */
  public static FragmentPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopupBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPopupBinding)bind(component, view, R.layout.fragment_popup);
  }
}
