/*
 * Gives typed access to the views of the Black Friday popup layout and holds the alert fragment as
 * a bindable value. A caller inflates or binds through the static factories, then passes the
 * fragment to setContext. In FragmentPopupBlackFridayBindingImpl that fragment receives the
 * button's click. The title and decoration views are exposed so other code can reach them
 * directly. Each factory ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.fragment_popup_black_friday.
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
import com.lanvavel.moonlight.fragments.alert.BlackFridayAlertFragment;

/**
 * Base binding of fragment_popup_black_friday (the Black Friday popup). It holds the views and
 * variables; the Impl writes the views.
 */
public abstract class FragmentPopupBlackFridayBinding extends ViewDataBinding {
  /**
   * Typed as plain View, as are the background, the two decorations and the side splashes, so only
   * View methods are available on them without a cast.
   */
  @NonNull
  public final View fragmentPopupBlackFridayBottomSplash;

  /**
   * The only view with a click listener; FragmentPopupBlackFridayBindingImpl wires it to the
   * fragment.
   */
  @NonNull
  public final Button fragmentPopupBlackFridayButton;

  @NonNull
  public final TextView fragmentPopupBlackFridayIntroTitle;

  @NonNull
  public final View fragmentPopupBlackFridayIntroTitleBackground;

  @NonNull
  public final View fragmentPopupBlackFridayIntroTitleDecoLeft;

  @NonNull
  public final View fragmentPopupBlackFridayIntroTitleDecoRight;

  @NonNull
  public final View fragmentPopupBlackFridayLeftSplash;

  @NonNull
  public final View fragmentPopupBlackFridayRightSplash;

  /**
   * Returned by getContext(); the setter that assigns it is in the subclass.
   */
  @Bindable
  protected BlackFridayAlertFragment mContext;

  /**
   * Stores all eight views in final fields; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentPopupBlackFridayBinding(Object _bindingComponent, View _root, int _localFieldCount, View fragmentPopupBlackFridayBottomSplash, Button fragmentPopupBlackFridayButton, TextView fragmentPopupBlackFridayIntroTitle, View fragmentPopupBlackFridayIntroTitleBackground, View fragmentPopupBlackFridayIntroTitleDecoLeft, View fragmentPopupBlackFridayIntroTitleDecoRight, View fragmentPopupBlackFridayLeftSplash, View fragmentPopupBlackFridayRightSplash) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentPopupBlackFridayBottomSplash = fragmentPopupBlackFridayBottomSplash;
    this.fragmentPopupBlackFridayButton = fragmentPopupBlackFridayButton;
    this.fragmentPopupBlackFridayIntroTitle = fragmentPopupBlackFridayIntroTitle;
    this.fragmentPopupBlackFridayIntroTitleBackground = fragmentPopupBlackFridayIntroTitleBackground;
    this.fragmentPopupBlackFridayIntroTitleDecoLeft = fragmentPopupBlackFridayIntroTitleDecoLeft;
    this.fragmentPopupBlackFridayIntroTitleDecoRight = fragmentPopupBlackFridayIntroTitleDecoRight;
    this.fragmentPopupBlackFridayLeftSplash = fragmentPopupBlackFridayLeftSplash;
    this.fragmentPopupBlackFridayRightSplash = fragmentPopupBlackFridayRightSplash;
  }

  /**
   * Named context but typed as the alert fragment, not as an android.content.Context.
   */
  public abstract void setContext(@Nullable BlackFridayAlertFragment context);

  @Nullable
  public BlackFridayAlertFragment getContext() {
    return mContext;
  }

  /**
   * Delegates with DataBindingUtil.getDefaultComponent() as the component.
   */
  @NonNull
  public static FragmentPopupBlackFridayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopupBlackFridayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPopupBlackFridayBinding>inflateInternal(inflater, R.layout.fragment_popup_black_friday, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller places the returned root.
   */
  @NonNull
  public static FragmentPopupBlackFridayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopupBlackFridayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPopupBlackFridayBinding>inflateInternal(inflater, R.layout.fragment_popup_black_friday, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_popup_black_friday instead of inflating a new one.
   */
  public static FragmentPopupBlackFridayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopupBlackFridayBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPopupBlackFridayBinding)bind(component, view, R.layout.fragment_popup_black_friday);
  }
}
