/*
 * Declares the three views of the rating prompt (two buttons and a text view) and the static
 * factories that produce its binding. It has no bindable variables. inflate creates a tree from
 * R.layout.fragment_popup_prompt_rating, and bind wraps an existing one. The Impl only finds the
 * views, so any text or click handling is set directly on these fields.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;

/**
 * Base binding of fragment_popup_prompt_rating (the rating prompt). It holds the views and
 * variables; the Impl writes the views.
 */
public abstract class FragmentPopupPromptRatingBinding extends ViewDataBinding {
  @NonNull
  public final Button ratingNo;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final Button ratingYes;

  /**
   * The parameter order (no, text, yes) is alphabetical and differs from slot order, so the Impl
   * passes indices 3, 1, 2.
   */
  protected FragmentPopupPromptRatingBinding(Object _bindingComponent, View _root, int _localFieldCount, Button ratingNo, TextView ratingText, Button ratingYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ratingNo = ratingNo;
    this.ratingText = ratingText;
    this.ratingYes = ratingYes;
  }

  @NonNull
  public static FragmentPopupPromptRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopupPromptRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the tree is added to root. When it is false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentPopupPromptRatingBinding>inflateInternal(inflater, R.layout.fragment_popup_prompt_rating, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPopupPromptRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopupPromptRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<FragmentPopupPromptRatingBinding>inflateInternal(inflater, R.layout.fragment_popup_prompt_rating, null, false, component);
  }

  public static FragmentPopupPromptRatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopupPromptRatingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning this layout's binding for the view.
    return (FragmentPopupPromptRatingBinding)bind(component, view, R.layout.fragment_popup_prompt_rating);
  }
}
