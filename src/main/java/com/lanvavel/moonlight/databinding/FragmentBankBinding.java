/*
 * Declares the view references and bindable variables for the bank screen layout, leaving the
 * variable setters abstract for a concrete binding class. Views are passed in once through the
 * constructor and stay fixed in final fields. The four variables live in protected fields that the
 * getters read back. The static inflate and bind methods work on the fragment_bank layout and
 * return its binding, using DataBindingUtil's default component unless one is given.
 */
package com.lanvavel.moonlight.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import com.lanvavel.moonlight.R;
import com.lanvavel.moonlight.models.viewmodels.MarketingViewModel;
import com.lanvavel.moonlight.services.NeilReleaseService;
import com.lanvavel.moonlight.views.TitleView;
import com.lanvavel.moonlight.views.layouts.BankProductLayout;

public abstract class FragmentBankBinding extends ViewDataBinding {
    @NonNull
    public final Group bankBlackFridayGroup;
    @NonNull
    public final GridLayout gridLayout;
    @NonNull
    public final ImageView imageView7;
    @NonNull
    public final BankProductLayout product1;
    @NonNull
    public final BankProductLayout product2;
    @NonNull
    public final BankProductLayout product3;
    @NonNull
    public final BankProductLayout product4;
    @NonNull
    public final BankProductLayout product5;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView8;
    @NonNull
    public final TextView textView9;
    @NonNull
    public final TitleView title;
    /**
     * The getters return these fields as last stored: 0 or null before any setter has run. Writing
     * them is left to the abstract setters' implementations.
     */
    @Bindable
    protected int mFreeAmount;
    @Bindable
    protected Drawable mVampireImage;
    @Bindable
    protected MarketingViewModel mMarketing;
    @Bindable
    protected NeilReleaseService mNeilReleaseService;

    /**
     * _localFieldCount tells the base class how many observable fields the concrete binding
     * tracks. The views are stored exactly as passed.
     */
    protected FragmentBankBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Group bankBlackFridayGroup, GridLayout gridLayout, ImageView imageView7,
        BankProductLayout product1, BankProductLayout product2, BankProductLayout product3,
        BankProductLayout product4, BankProductLayout product5, TextView textView3,
        TextView textView8, TextView textView9, TitleView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bankBlackFridayGroup = bankBlackFridayGroup;
        this.gridLayout = gridLayout;
        this.imageView7 = imageView7;
        this.product1 = product1;
        this.product2 = product2;
        this.product3 = product3;
        this.product4 = product4;
        this.product5 = product5;
        this.textView3 = textView3;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.title = title;
    }

    /**
     * Only the getter is concrete here. Storing the value and any view refresh happen in the
     * implementing class.
     */
    public abstract void setFreeAmount(int freeAmount);

    public int getFreeAmount() {
        return mFreeAmount;
    }

    public abstract void setVampireImage(@Nullable Drawable vampireImage);

    public Drawable getVampireImage() {
        return mVampireImage;
    }

    public abstract void setMarketing(@Nullable MarketingViewModel marketing);

    @Nullable
    public MarketingViewModel getMarketing() {
        return mMarketing;
    }

    public abstract void setNeilReleaseService(@Nullable NeilReleaseService neilReleaseService);

    @Nullable
    public NeilReleaseService getNeilReleaseService() {
        return mNeilReleaseService;
    }

    /**
     * Delegates with DataBindingUtil's default component. With attachToRoot false, root only
     * supplies layout parameters and the inflated view is not added to it.
     */
    @NonNull
    public static FragmentBankBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBankBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_bank and returns the binding created for it.
        return ViewDataBinding.<FragmentBankBinding>inflateInternal(inflater, R.layout.fragment_bank, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so layout parameters declared on the layout's root element are not
     * applied.
     */
    @NonNull
    public static FragmentBankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBankBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentBankBinding>inflateInternal(inflater, R.layout.fragment_bank, null, false, component);
    }

    /**
     * Returns the binding for a view already inflated from fragment_bank, using the default
     * component.
     */
    public static FragmentBankBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBankBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentBankBinding)bind(component, view, R.layout.fragment_bank);
    }
}
