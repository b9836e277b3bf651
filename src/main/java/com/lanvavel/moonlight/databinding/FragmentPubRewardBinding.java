/*
 * Declares the icon and timer views of the pub reward layout and two bindable variables,
 * remoteConfigService and context. Each variable has an abstract setter for a subclass and a
 * getter that returns the protected field. Static inflate overloads create the tree from
 * R.layout.fragment_pub_reward, either attached to a parent or detached. bind wraps a view already
 * inflated from that layout.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;
import com.lanvavel.moonlight.fragments.option.PubRewardFragment;
import com.lanvavel.moonlight.services.firebase.RemoteConfigService;

/**
 * Base binding of fragment_pub_reward (the rewarded ad button). It holds the views and variables;
 * the Impl writes the views.
 */
public abstract class FragmentPubRewardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView pubRewardIcon;

  @NonNull
  public final TextView pubRewardTimer;

  /**
   * Both variables start as null and stay null until their setters run, so the getters can return
   * null.
   */
  @Bindable
  protected RemoteConfigService mRemoteConfigService;

  @Bindable
  protected PubRewardFragment mContext;

  protected FragmentPubRewardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView pubRewardIcon, TextView pubRewardTimer) {
    // The two view fields are final and set once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.pubRewardIcon = pubRewardIcon;
    this.pubRewardTimer = pubRewardTimer;
  }

  /**
   * This setter is abstract, so what reacts on screen is defined by the subclass.
   */
  public abstract void setRemoteConfigService(@Nullable RemoteConfigService remoteConfigService);

  @Nullable
  public RemoteConfigService getRemoteConfigService() {
    return mRemoteConfigService;
  }

  public abstract void setContext(@Nullable PubRewardFragment context);

  @Nullable
  public PubRewardFragment getContext() {
    return mContext;
  }

  @NonNull
  public static FragmentPubRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPubRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the tree is added to root. When it is false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentPubRewardBinding>inflateInternal(inflater, R.layout.fragment_pub_reward, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPubRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPubRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<FragmentPubRewardBinding>inflateInternal(inflater, R.layout.fragment_pub_reward, null, false, component);
  }

  public static FragmentPubRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPubRewardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning this layout's binding for the view.
    return (FragmentPubRewardBinding)bind(component, view, R.layout.fragment_pub_reward);
  }
}
