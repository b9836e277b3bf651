/*
 * Gives typed access to the views of the release-event intro layout and holds two bindable values:
 * a NeilReleaseService and the intro fragment. A caller inflates or binds through the static
 * factories, then supplies both values through the abstract setters. A concrete subclass decides
 * how those values reach the views. The getters only return the stored fields, so they give null
 * until something assigns them. Each factory ends in ViewDataBinding's inflateInternal or bind
 * with R.layout.fragment_neil_release_intro.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;
import com.lanvavel.moonlight.fragments.alert.NeilReleaseIntroFragment;
import com.lanvavel.moonlight.services.NeilReleaseService;

/**
 * Base binding of fragment_neil_release_intro (the release event intro, bound to
 * NeilReleaseService). It holds the views and variables; the Impl writes the views.
 */
public abstract class FragmentNeilReleaseIntroBinding extends ViewDataBinding {
  /**
   * The only Button among these views; the others are text and image views.
   */
  @NonNull
  public final Button fragmentCorona2IntroButton;

  @NonNull
  public final TextView fragmentCorona2IntroDescription;

  @NonNull
  public final ImageView fragmentCorona2IntroHeader;

  @NonNull
  public final ImageView fragmentCorona2IntroSpacer;

  @NonNull
  public final TextView fragmentCorona2IntroTitle;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView9;

  /**
   * Read back by getNeilReleaseService(); this class never assigns it.
   */
  @Bindable
  protected NeilReleaseService mNeilReleaseService;

  /**
   * Typed as the intro fragment, not as an android.content.Context, despite the variable name.
   */
  @Bindable
  protected NeilReleaseIntroFragment mContext;

  /**
   * Keeps each view in a final field; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentNeilReleaseIntroBinding(Object _bindingComponent, View _root, int _localFieldCount, Button fragmentCorona2IntroButton, TextView fragmentCorona2IntroDescription, ImageView fragmentCorona2IntroHeader, ImageView fragmentCorona2IntroSpacer, TextView fragmentCorona2IntroTitle, ImageView imageView10, ImageView imageView5, ImageView imageView9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentCorona2IntroButton = fragmentCorona2IntroButton;
    this.fragmentCorona2IntroDescription = fragmentCorona2IntroDescription;
    this.fragmentCorona2IntroHeader = fragmentCorona2IntroHeader;
    this.fragmentCorona2IntroSpacer = fragmentCorona2IntroSpacer;
    this.fragmentCorona2IntroTitle = fragmentCorona2IntroTitle;
    this.imageView10 = imageView10;
    this.imageView5 = imageView5;
    this.imageView9 = imageView9;
  }

  public abstract void setNeilReleaseService(@Nullable NeilReleaseService neilReleaseService);

  @Nullable
  public NeilReleaseService getNeilReleaseService() {
    return mNeilReleaseService;
  }

  /**
   * Abstract: the subclass decides what storing the fragment does to the views.
   */
  public abstract void setContext(@Nullable NeilReleaseIntroFragment context);

  @Nullable
  public NeilReleaseIntroFragment getContext() {
    return mContext;
  }

  /**
   * Delegates with DataBindingUtil.getDefaultComponent() as the component.
   */
  @NonNull
  public static FragmentNeilReleaseIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNeilReleaseIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNeilReleaseIntroBinding>inflateInternal(inflater, R.layout.fragment_neil_release_intro, root, attachToRoot, component);
  }

  /**
   * No parent and no attaching, so the returned root must be added to a hierarchy by the caller.
   */
  @NonNull
  public static FragmentNeilReleaseIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNeilReleaseIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentNeilReleaseIntroBinding>inflateInternal(inflater, R.layout.fragment_neil_release_intro, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_neil_release_intro.
   */
  public static FragmentNeilReleaseIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNeilReleaseIntroBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNeilReleaseIntroBinding)bind(component, view, R.layout.fragment_neil_release_intro);
  }
}
