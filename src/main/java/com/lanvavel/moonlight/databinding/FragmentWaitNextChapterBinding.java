/*
 * Declares the views of the wait-for-next-chapter notice and three bindable variables: chapter,
 * context and vampireName. Each variable has an abstract setter for a subclass and a getter that
 * returns the protected field as stored. The static inflate overloads build the tree from
 * R.layout.fragment_wait_next_chapter. bind wraps an existing view from that layout.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;
import com.lanvavel.moonlight.fragments.alert.WaitNextChapterAlertFragment;

/**
 * Base binding of fragment_wait_next_chapter (the wait for the next chapter notice). It holds the
 * views and variables; the Impl writes the views.
 */
public abstract class FragmentWaitNextChapterBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once by the constructor.
   */
  @NonNull
  public final AppCompatButton discoverButton;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleDeco;

  /**
   * This is Integer rather than int, so null is a valid value distinct from every chapter number.
   * Unboxing it to int without a null check would throw NullPointerException.
   */
  @Bindable
  protected Integer mChapter;

  /**
   * This is null until set, like vampireName.
   */
  @Bindable
  protected WaitNextChapterAlertFragment mContext;

  @Bindable
  protected String mVampireName;

  protected FragmentWaitNextChapterBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton discoverButton, TextView textView5, TextView title, ImageView titleDeco) {
    // The arguments arrive alphabetically by field name (discoverButton, textView5, title,
    // titleDeco), and the subclass must pass them in that order.
    super(_bindingComponent, _root, _localFieldCount);
    this.discoverButton = discoverButton;
    this.textView5 = textView5;
    this.title = title;
    this.titleDeco = titleDeco;
  }

  /**
   * This setter is abstract, so what it changes on screen is defined by the subclass.
   */
  public abstract void setChapter(@Nullable Integer chapter);

  @Nullable
  public Integer getChapter() {
    return mChapter;
  }

  public abstract void setContext(@Nullable WaitNextChapterAlertFragment context);

  @Nullable
  public WaitNextChapterAlertFragment getContext() {
    return mContext;
  }

  public abstract void setVampireName(@Nullable String vampireName);

  @Nullable
  public String getVampireName() {
    return mVampireName;
  }

  @NonNull
  public static FragmentWaitNextChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWaitNextChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the tree is added to root. When it is false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentWaitNextChapterBinding>inflateInternal(inflater, R.layout.fragment_wait_next_chapter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWaitNextChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWaitNextChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<FragmentWaitNextChapterBinding>inflateInternal(inflater, R.layout.fragment_wait_next_chapter, null, false, component);
  }

  public static FragmentWaitNextChapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWaitNextChapterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning this layout's binding for the view.
    return (FragmentWaitNextChapterBinding)bind(component, view, R.layout.fragment_wait_next_chapter);
  }
}
