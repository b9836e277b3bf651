/*
 * Declares the four views and three bindable variables of the finalize-registration prompt, plus
 * static factories. inflate builds a new tree from
 * R.layout.fragment_popup_prompt_finalize_registration, and bind wraps a view already inflated
 * from it; both return the subclass the library maps to that layout. Callers set context,
 * isDisconnecting and content through the abstract setters. In the Impl, each setter stores its
 * field and schedules the views to update. The getters only read the stored fields, never a view.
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
import com.lanvavel.moonlight.fragments.alert.FinalizeRegistrationAlertFragment;

/**
 * Base binding of fragment_popup_prompt_finalize_registration (the prompt to finalize the
 * registration). It holds the views and variables; the Impl writes the views.
 */
public abstract class FragmentPopupPromptFinalizeRegistrationBinding extends ViewDataBinding {
  /**
   * The view fields are final and assigned once by the constructor, from the slots the subclass
   * maps.
   */
  @NonNull
  public final Button finalizeRegistrationCancel;

  @NonNull
  public final TextView finalizeRegistrationContent;

  @NonNull
  public final Button finalizeRegistrationDisconnect;

  @NonNull
  public final Button finalizeRegistrationValidate;

  /**
   * This is the fragment whose methods the three buttons call. It is null until set, and clicks
   * are ignored while it is null.
   */
  @Bindable
  protected FinalizeRegistrationAlertFragment mContext;

  /**
   * This is a primitive, so it is false until set. It decides which one of cancel and disconnect
   * is visible.
   */
  @Bindable
  protected boolean mIsDisconnecting;

  /**
   * This is the text for the content view, and it is null until set.
   */
  @Bindable
  protected String mContent;

  protected FragmentPopupPromptFinalizeRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount, Button finalizeRegistrationCancel, TextView finalizeRegistrationContent, Button finalizeRegistrationDisconnect, Button finalizeRegistrationValidate) {
    // _localFieldCount is the number of observable fields the subclass tracks; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.finalizeRegistrationCancel = finalizeRegistrationCancel;
    this.finalizeRegistrationContent = finalizeRegistrationContent;
    this.finalizeRegistrationDisconnect = finalizeRegistrationDisconnect;
    this.finalizeRegistrationValidate = finalizeRegistrationValidate;
  }

  public abstract void setContext(@Nullable FinalizeRegistrationAlertFragment context);

  @Nullable
  public FinalizeRegistrationAlertFragment getContext() {
    return mContext;
  }

  public abstract void setIsDisconnecting(boolean isDisconnecting);

  public boolean getIsDisconnecting() {
    return mIsDisconnecting;
  }

  public abstract void setContent(@Nullable String content);

  @Nullable
  public String getContent() {
    return mContent;
  }

  @NonNull
  public static FragmentPopupPromptFinalizeRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes along whatever component DataBindingUtil holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopupPromptFinalizeRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new tree is added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentPopupPromptFinalizeRegistrationBinding>inflateInternal(inflater, R.layout.fragment_popup_prompt_finalize_registration, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPopupPromptFinalizeRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopupPromptFinalizeRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent to attach to or to take layout parameters from.
    return ViewDataBinding.<FragmentPopupPromptFinalizeRegistrationBinding>inflateInternal(inflater, R.layout.fragment_popup_prompt_finalize_registration, null, false, component);
  }

  public static FragmentPopupPromptFinalizeRegistrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopupPromptFinalizeRegistrationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning this layout's binding for the given view.
    return (FragmentPopupPromptFinalizeRegistrationBinding)bind(component, view, R.layout.fragment_popup_prompt_finalize_registration);
  }
}
