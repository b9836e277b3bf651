/*
 * Gives typed access to the title and text views of the fragment_end_beta layout, and offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Every inflate variant ends in ViewDataBinding.inflateInternal with R.layout.fragment_end_beta,
 * and both bind variants end in ViewDataBinding.bind with the same layout id. The subclass
 * constructor supplies the view references, so callers only read the two final fields.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;

/**
 * Base binding of fragment_end_beta (the end of the beta notice). It holds the views and
 * variables; the Impl writes the views.
 */
public abstract class FragmentEndBetaBinding extends ViewDataBinding {
  @NonNull
  public final TextView endBetaText;

  @NonNull
  public final TextView endBetaTitle;

  /**
   * _localFieldCount tells the library how many observed fields the subclass tracks. The views are
   * stored once here and cannot be reassigned because the fields are final.
   */
  protected FragmentEndBetaBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView endBetaText, TextView endBetaTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endBetaText = endBetaText;
    this.endBetaTitle = endBetaTitle;
  }

  @NonNull
  public static FragmentEndBetaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the app-wide default binding component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEndBetaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEndBetaBinding>inflateInternal(inflater, R.layout.fragment_end_beta, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEndBetaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEndBetaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, no parent layout params are applied and nothing
    // is attached, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentEndBetaBinding>inflateInternal(inflater, R.layout.fragment_end_beta, null, false, component);
  }

  public static FragmentEndBetaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEndBetaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_end_beta, because the lookup is keyed
    // on that layout id.
    return (FragmentEndBetaBinding)bind(component, view, R.layout.fragment_end_beta);
  }
}
