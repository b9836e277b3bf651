/*
 * Binds the account email form layout, which declares no variables or observed fields, so the
 * binding only locates its views. invalidateAll marks bit 0x1, and executeBindings just clears the
 * flags without touching any view.
 */
package com.lanvavel.moonlight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvavel.moonlight.R;

public class FragmentAccountEmailBindingImpl extends FragmentAccountEmailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 6 are found by id, four of them through the neil module's R class. Slot 0 is
        // the root parentView, located by its binding tag.
        sViewsWithIds.put(R.id.account_email_title, 1);
        sViewsWithIds.put(R.id.decoration, 2);
        sViewsWithIds.put(com.lanvavel.moonlight.neil.R.id.account_email_new, 3);
        sViewsWithIds.put(com.lanvavel.moonlight.neil.R.id.account_email_confirm, 4);
        sViewsWithIds.put(com.lanvavel.moonlight.neil.R.id.account_email_password, 5);
        sViewsWithIds.put(com.lanvavel.moonlight.neil.R.id.account_email_button, 6);
    }
    private long mDirtyFlags = -1L;

    public FragmentAccountEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count of the bindings array, indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAccountEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed local fields, so onFieldChange has no cases and always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (com.lanvavel.moonlight.views.ValidatableEditText) bindings[4]
            , (com.lanvavel.moonlight.views.ValidatableEditText) bindings[3]
            , (com.lanvavel.moonlight.views.ValidatableEditText) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.parentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock makes hasPendingBindings return false after the first
        // pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
