/*
 * Holds typed references to four views of the transaction result layout and to two bindable
 * variables: a free-level flag and the owning BankTransactionSuccessFragment. A subclass
 * implements both setters, and each getter returns whatever was last stored. Instances come from
 * the static inflate and bind methods for R.layout.fragment_bank_transaction_result.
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
import com.lanvavel.moonlight.fragments.bank.BankTransactionSuccessFragment;

/**
 * Base binding of fragment_bank_transaction_result (the result of a purchase or of the free
 * level). It holds the views and variables; the Impl writes the views.
 */
public abstract class FragmentBankTransactionResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView bankTransactionResultText;

  @NonNull
  public final TextView bankTransactionResultTitle;

  @NonNull
  public final ImageView graphics;

  @NonNull
  public final ImageView vampireGirlImage;

  /**
   * A primitive, so getIsFreeLevel returns false, never null, until setIsFreeLevel is called.
   */
  @Bindable
  protected boolean mIsFreeLevel;

  /**
   * Null until setContext runs; getContext does not guard against that.
   */
  @Bindable
  protected BankTransactionSuccessFragment mContext;

  /**
   * Views are stored in argument order: result text, result title, graphics, then
   * vampireGirlImage. The two TextViews and the two ImageViews share types, so swapped arguments
   * would compile.
   */
  protected FragmentBankTransactionResultBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView bankTransactionResultText, TextView bankTransactionResultTitle, ImageView graphics, ImageView vampireGirlImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bankTransactionResultText = bankTransactionResultText;
    this.bankTransactionResultTitle = bankTransactionResultTitle;
    this.graphics = graphics;
    this.vampireGirlImage = vampireGirlImage;
  }

  /**
   * Left to a subclass; this class only keeps the flag and its getter.
   */
  public abstract void setIsFreeLevel(boolean isFreeLevel);

  public boolean getIsFreeLevel() {
    return mIsFreeLevel;
  }

  public abstract void setContext(@Nullable BankTransactionSuccessFragment context);

  @Nullable
  public BankTransactionSuccessFragment getContext() {
    return mContext;
  }

  @NonNull
  public static FragmentBankTransactionResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBankTransactionResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_bank_transaction_result, attaching it to root only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentBankTransactionResultBinding>inflateInternal(inflater, R.layout.fragment_bank_transaction_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBankTransactionResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBankTransactionResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Builds the tree unattached with no parent, so the caller places getRoot() itself.
    return ViewDataBinding.<FragmentBankTransactionResultBinding>inflateInternal(inflater, R.layout.fragment_bank_transaction_result, null, false, component);
  }

  public static FragmentBankTransactionResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBankTransactionResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing tree of this layout; the cast holds because the lookup uses its layout id.
    return (FragmentBankTransactionResultBinding)bind(component, view, R.layout.fragment_bank_transaction_result);
  }
}
