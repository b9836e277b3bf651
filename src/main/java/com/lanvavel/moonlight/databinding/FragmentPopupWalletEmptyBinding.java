/*
 * Declares the views and four bindable variables of the empty-wallet popup, plus static factories
 * that inflate or bind R.layout.fragment_popup_wallet_empty. Each variable has an abstract setter
 * that a subclass implements. Each also has a getter that returns the protected field as last
 * stored; no getter reads a view. The constructor receives twelve views from the subclass, ordered
 * alphabetically by field name. That order must match the subclass's super call.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;
import com.lanvavel.moonlight.fragments.alert.WalletEmptyAlertFragment;
import com.lanvavel.moonlight.services.firebase.RemoteConfigService;

/**
 * Base binding of fragment_popup_wallet_empty (the empty wallet popup). It holds the views and
 * variables; the Impl writes the views.
 */
public abstract class FragmentPopupWalletEmptyBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor.
   */
  @NonNull
  public final TextView bankNoCreditExplanationDescription;

  @NonNull
  public final TextView bankNoCreditExplanationTitle;

  @NonNull
  public final ImageView bankNoCreditExplanationTitleDeco;

  @NonNull
  public final TextView bankNoCreditFirstTimeTitle;

  @NonNull
  public final TextView bankNoCreditTitle;

  @NonNull
  public final ImageView bankNoCreditTitleDeco;

  @NonNull
  public final Button button2;

  @NonNull
  public final ImageView coinsImage;

  /**
   * A Barrier is a ConstraintLayout helper that sits at the edge of the views it references. It is
   * not a visible widget, and other views can be constrained to it.
   */
  @NonNull
  public final Barrier emptyWalletButtonBarrier;

  @NonNull
  public final Button emptyWalletPlayAd;

  @NonNull
  public final Button emptyWalletReload;

  @NonNull
  public final ImageView giftImage;

  /**
   * Primitive booleans start as false and object variables as null, so the getters return those
   * defaults until the setters run.
   */
  @Bindable
  protected boolean mIsFreeLevel;

  @Bindable
  protected WalletEmptyAlertFragment mContext;

  @Bindable
  protected RemoteConfigService mRemoteConfigService;

  @Bindable
  protected boolean mExplanationShown;

  protected FragmentPopupWalletEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView bankNoCreditExplanationDescription, TextView bankNoCreditExplanationTitle, ImageView bankNoCreditExplanationTitleDeco, TextView bankNoCreditFirstTimeTitle, TextView bankNoCreditTitle, ImageView bankNoCreditTitleDeco, Button button2, ImageView coinsImage, Barrier emptyWalletButtonBarrier, Button emptyWalletPlayAd, Button emptyWalletReload, ImageView giftImage) {
    // _localFieldCount is the number of observable fields the subclass tracks, passed through to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.bankNoCreditExplanationDescription = bankNoCreditExplanationDescription;
    this.bankNoCreditExplanationTitle = bankNoCreditExplanationTitle;
    this.bankNoCreditExplanationTitleDeco = bankNoCreditExplanationTitleDeco;
    this.bankNoCreditFirstTimeTitle = bankNoCreditFirstTimeTitle;
    this.bankNoCreditTitle = bankNoCreditTitle;
    this.bankNoCreditTitleDeco = bankNoCreditTitleDeco;
    this.button2 = button2;
    this.coinsImage = coinsImage;
    this.emptyWalletButtonBarrier = emptyWalletButtonBarrier;
    this.emptyWalletPlayAd = emptyWalletPlayAd;
    this.emptyWalletReload = emptyWalletReload;
    this.giftImage = giftImage;
  }

  /**
   * This setter is abstract, so what it changes on screen is defined by the subclass.
   */
  public abstract void setIsFreeLevel(boolean isFreeLevel);

  public boolean getIsFreeLevel() {
    return mIsFreeLevel;
  }

  public abstract void setContext(@Nullable WalletEmptyAlertFragment context);

  @Nullable
  public WalletEmptyAlertFragment getContext() {
    return mContext;
  }

  public abstract void setRemoteConfigService(@Nullable RemoteConfigService remoteConfigService);

  @Nullable
  public RemoteConfigService getRemoteConfigService() {
    return mRemoteConfigService;
  }

  public abstract void setExplanationShown(boolean explanationShown);

  public boolean getExplanationShown() {
    return mExplanationShown;
  }

  @NonNull
  public static FragmentPopupWalletEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes along the component DataBindingUtil holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopupWalletEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the tree is added to root. When it is false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentPopupWalletEmptyBinding>inflateInternal(inflater, R.layout.fragment_popup_wallet_empty, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPopupWalletEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopupWalletEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<FragmentPopupWalletEmptyBinding>inflateInternal(inflater, R.layout.fragment_popup_wallet_empty, null, false, component);
  }

  public static FragmentPopupWalletEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopupWalletEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning this layout's binding for the view.
    return (FragmentPopupWalletEmptyBinding)bind(component, view, R.layout.fragment_popup_wallet_empty);
  }
}
