/*
 * Declares the typed handle for the storyline-end prompt layout. It exposes the layout's six views
 * as fields, holds two bound values (the vampire name and whether several storylines exist), and
 * offers static inflate and bind entry points. The setters are abstract, so a concrete subclass
 * stores each value, marks it dirty and refreshes the views. The getters here only read back the
 * last stored value.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;

public abstract class FragmentPopupPromptStorylineEndBinding extends ViewDataBinding {
    @NonNull
    public final ImageView decoration;
    @NonNull
    public final TextView storylineEndAlert;
    @NonNull
    public final TextView storylineEndInformation;
    @NonNull
    public final Button storylineEndNo;
    @NonNull
    public final TextView storylineEndTitle;
    @NonNull
    public final Button storylineEndYes;
    /**
     * Stays null until setVampireName is called; the subclass reads it when it rebinds.
     */
    @Bindable
    protected String mVampireName;
    /**
     * Defaults to false, and while it is false the subclass hides the no button.
     */
    @Bindable
    protected boolean mHasMultipleStoryline;

    /**
     * _localFieldCount is the number of observable fields the binding tracks; the subclass passes
     * 0 because it observes none.
     */
    protected FragmentPopupPromptStorylineEndBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView decoration, TextView storylineEndAlert, TextView storylineEndInformation, Button storylineEndNo, TextView storylineEndTitle, Button storylineEndYes) {
        super(_bindingComponent, _root, _localFieldCount);
        this.decoration = decoration;
        this.storylineEndAlert = storylineEndAlert;
        this.storylineEndInformation = storylineEndInformation;
        this.storylineEndNo = storylineEndNo;
        this.storylineEndTitle = storylineEndTitle;
        this.storylineEndYes = storylineEndYes;
    }

    public abstract void setVampireName(@Nullable String vampireName);

    @Nullable
    public String getVampireName() {
        return this.mVampireName;
    }

    public abstract void setHasMultipleStoryline(boolean hasMultipleStoryline);

    public boolean getHasMultipleStoryline() {
        return this.mHasMultipleStoryline;
    }

    @NonNull
    public static FragmentPopupPromptStorylineEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPopupPromptStorylineEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the fixed prompt layout and creates the binding object that
        // belongs to it.
        return ViewDataBinding.<FragmentPopupPromptStorylineEndBinding>inflateInternal(inflater, R.layout.fragment_popup_prompt_storyline_end, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPopupPromptStorylineEndBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPopupPromptStorylineEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentPopupPromptStorylineEndBinding>inflateInternal(inflater, R.layout.fragment_popup_prompt_storyline_end, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static FragmentPopupPromptStorylineEndBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPopupPromptStorylineEndBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind checks the view against the given layout id; the cast relies on that
        // layout mapping to this class.
        return (FragmentPopupPromptStorylineEndBinding)bind(component, view, R.layout.fragment_popup_prompt_storyline_end);
    }
}
