/*
 * Gives typed access to the views of the message popup layout and holds three values, the message
 * type, the message text and the title, for a subclass to write into those views. A caller gets an
 * instance from one of the inflate or bind factories and then calls the abstract setters. The
 * getters only read the stored fields, so they return null until something assigns them. Every
 * factory ends in ViewDataBinding's inflateInternal or bind with R.layout.fragment_message.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;
import com.lanvavel.moonlight.fragments.alert.MessageFragment;

/**
 * Base binding of fragment_message (a message popup). It holds the views and variables; the Impl
 * writes the views.
 */
public abstract class FragmentMessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final ImageView messageTitleUnderline;

  @NonNull
  public final ConstraintLayout messageTitleUpper;

  /**
   * Only read here, by getMessageType(); this class never assigns it, so it stays null unless a
   * subclass does.
   */
  @Bindable
  protected MessageFragment.MessageType mMessageType;

  @Bindable
  protected String mMessage;

  @Bindable
  protected String mTitle;

  /**
   * Receives views already found in the inflated layout; _localFieldCount goes to ViewDataBinding
   * unchanged, and the final fields keep these exact views for the life of the binding.
   */
  protected FragmentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView3, ImageView messageIcon, TextView messageText, TextView messageTitle, ImageView messageTitleUnderline, ConstraintLayout messageTitleUpper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView3 = imageView3;
    this.messageIcon = messageIcon;
    this.messageText = messageText;
    this.messageTitle = messageTitle;
    this.messageTitleUnderline = messageTitleUnderline;
    this.messageTitleUpper = messageTitleUpper;
  }

  /**
   * Abstract, so what a new type changes on screen depends on the concrete subclass.
   */
  public abstract void setMessageType(@Nullable MessageFragment.MessageType messageType);

  @Nullable
  public MessageFragment.MessageType getMessageType() {
    return mMessageType;
  }

  public abstract void setMessage(@Nullable String message);

  @Nullable
  public String getMessage() {
    return mMessage;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Same as the four-argument form called with DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageBinding>inflateInternal(inflater, R.layout.fragment_message, root, attachToRoot, component);
  }

  /**
   * Passes no parent and attachToRoot false, so the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageBinding>inflateInternal(inflater, R.layout.fragment_message, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_message instead of inflating a new one; the
   * two-argument form casts the result to this type.
   */
  public static FragmentMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMessageBinding)bind(component, view, R.layout.fragment_message);
  }
}
