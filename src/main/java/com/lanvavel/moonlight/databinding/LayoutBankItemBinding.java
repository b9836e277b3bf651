/*
 * Declares the seven views of one bank product item and the static factories that create its
 * binding. It declares no bindable variables, so the code holding the binding sets prices, credits
 * and images directly on these fields. inflate builds the tree from R.layout.layout_bank_item,
 * attached or detached. bind wraps a view already inflated from it.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;

/**
 * Base binding of layout_bank_item (a product of the bank). It holds the views and variables; the
 * Impl writes the views.
 */
public abstract class LayoutBankItemBinding extends ViewDataBinding {
  /**
   * This is typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View middleofProductPrice;

  @NonNull
  public final TextView productCredit;

  @NonNull
  public final TextView productCreditHacked;

  @NonNull
  public final TextView productPrice;

  /**
   * This is a ConstraintLayout container, so setting it GONE also hides every view inside it.
   */
  @NonNull
  public final ConstraintLayout productPromotion;

  @NonNull
  public final ImageView productThumbnail;

  @NonNull
  public final ConstraintLayout promoOneMorePastille;

  protected LayoutBankItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View middleofProductPrice, TextView productCredit, TextView productCreditHacked, TextView productPrice, ConstraintLayout productPromotion, ImageView productThumbnail, ConstraintLayout promoOneMorePastille) {
    // The arguments arrive alphabetically by field name, and the subclass must pass the views in
    // that order.
    super(_bindingComponent, _root, _localFieldCount);
    this.middleofProductPrice = middleofProductPrice;
    this.productCredit = productCredit;
    this.productCreditHacked = productCreditHacked;
    this.productPrice = productPrice;
    this.productPromotion = productPromotion;
    this.productThumbnail = productThumbnail;
    this.promoOneMorePastille = promoOneMorePastille;
  }

  @NonNull
  public static LayoutBankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the tree is added to root. When it is false, root only supplies
    // layout parameters.
    return ViewDataBinding.<LayoutBankItemBinding>inflateInternal(inflater, R.layout.layout_bank_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<LayoutBankItemBinding>inflateInternal(inflater, R.layout.layout_bank_item, null, false, component);
  }

  public static LayoutBankItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBankItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning this layout's binding for the view.
    return (LayoutBankItemBinding)bind(component, view, R.layout.layout_bank_item);
  }
}
