/*
 * Holds typed references to the replay confirmation layout's two buttons, its description and its
 * TitleView, plus one bindable variable, the owning ReplayIntroFragment. A subclass implements
 * setContext, and getContext returns the stored reference. Instances come from the static inflate
 * and bind methods for R.layout.fragment_confirm_intro_replay.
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
import com.lanvavel.moonlight.fragments.journal.ReplayIntroFragment;
import com.lanvavel.moonlight.views.TitleView;

/**
 * Base binding of fragment_confirm_intro_replay (the intro replay confirmation). It holds the
 * views and variables; the Impl writes the views.
 */
public abstract class FragmentConfirmIntroReplayBinding extends ViewDataBinding {
  @NonNull
  public final Button replayIntroCancel;

  @NonNull
  public final TextView replayIntroDescription;

  @NonNull
  public final TitleView replayIntroTitle;

  @NonNull
  public final Button replayIntroValidate;

  /**
   * Null until setContext runs.
   */
  @Bindable
  protected ReplayIntroFragment mContext;

  /**
   * Both Button arguments share a type: cancel comes first and validate last. A swapped call would
   * compile and wire each field to the other button.
   */
  protected FragmentConfirmIntroReplayBinding(Object _bindingComponent, View _root, int _localFieldCount, Button replayIntroCancel, TextView replayIntroDescription, TitleView replayIntroTitle, Button replayIntroValidate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.replayIntroCancel = replayIntroCancel;
    this.replayIntroDescription = replayIntroDescription;
    this.replayIntroTitle = replayIntroTitle;
    this.replayIntroValidate = replayIntroValidate;
  }

  /**
   * Left to a subclass; this class only keeps the field and its getter.
   */
  public abstract void setContext(@Nullable ReplayIntroFragment context);

  @Nullable
  public ReplayIntroFragment getContext() {
    return mContext;
  }

  @NonNull
  public static FragmentConfirmIntroReplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfirmIntroReplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_confirm_intro_replay, attaching to root only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentConfirmIntroReplayBinding>inflateInternal(inflater, R.layout.fragment_confirm_intro_replay, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConfirmIntroReplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the result has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfirmIntroReplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A detached build with no parent: container layout params are not applied.
    return ViewDataBinding.<FragmentConfirmIntroReplayBinding>inflateInternal(inflater, R.layout.fragment_confirm_intro_replay, null, false, component);
  }

  public static FragmentConfirmIntroReplayBinding bind(@NonNull View view) {
    // Binds an already inflated tree of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConfirmIntroReplayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed by this layout's id.
    return (FragmentConfirmIntroReplayBinding)bind(component, view, R.layout.fragment_confirm_intro_replay);
  }
}
