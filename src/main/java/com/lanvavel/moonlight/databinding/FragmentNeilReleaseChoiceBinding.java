/*
 * Gives typed access to the views of the release-choice layout, among them the RecyclerView
 * npcList. It declares no bindable variables, so a caller only inflates or binds it and then works
 * with the view fields directly. Each factory resolves to ViewDataBinding's inflateInternal or
 * bind with R.layout.fragment_neil_release_choice, and the overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvavel.moonlight.R;

/**
 * Base binding of fragment_neil_release_choice (the vampire choice of the release event). It holds
 * the views and variables; the Impl writes the views.
 */
public abstract class FragmentNeilReleaseChoiceBinding extends ViewDataBinding {
  @NonNull
  public final TextView fragmentCorona2ChoiceDescription;

  @NonNull
  public final TextView fragmentCorona2ChoiceTitle;

  @NonNull
  public final ImageView fragmentCorona2ChoiceTitleHeader;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView9;

  /**
   * Nothing here sets an adapter or layout manager on this list, so the caller has to attach both
   * before it shows any rows.
   */
  @NonNull
  public final RecyclerView npcList;

  /**
   * Stores the views in final fields; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentNeilReleaseChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView fragmentCorona2ChoiceDescription, TextView fragmentCorona2ChoiceTitle, ImageView fragmentCorona2ChoiceTitleHeader, ImageView imageView2, ImageView imageView9, RecyclerView npcList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentCorona2ChoiceDescription = fragmentCorona2ChoiceDescription;
    this.fragmentCorona2ChoiceTitle = fragmentCorona2ChoiceTitle;
    this.fragmentCorona2ChoiceTitleHeader = fragmentCorona2ChoiceTitleHeader;
    this.imageView2 = imageView2;
    this.imageView9 = imageView9;
    this.npcList = npcList;
  }

  /**
   * Passing a non-null root with attachToRoot false lets the layout use the parent's layout
   * parameters without adding the view to it.
   */
  @NonNull
  public static FragmentNeilReleaseChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNeilReleaseChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNeilReleaseChoiceBinding>inflateInternal(inflater, R.layout.fragment_neil_release_choice, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must place the returned root
   * itself.
   */
  @NonNull
  public static FragmentNeilReleaseChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNeilReleaseChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentNeilReleaseChoiceBinding>inflateInternal(inflater, R.layout.fragment_neil_release_choice, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_neil_release_choice instead of creating a
   * new one.
   */
  public static FragmentNeilReleaseChoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNeilReleaseChoiceBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNeilReleaseChoiceBinding)bind(component, view, R.layout.fragment_neil_release_choice);
  }
}
