/*
 * Binds a bank item layout that has no variables. Its only bound work starts two halo animations,
 * one on each of the two unnamed image views. Seven more views are located by id for the base
 * class, taken from two different R classes. Because nothing can mark the binding dirty except
 * invalidateAll, the animations are applied on the first pass and afterwards only after another
 * invalidateAll.
 */
package com.lanvavel.moonlight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvavel.moonlight.neil.R;

public class LayoutBankItemBindingImpl extends LayoutBankItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.product_thumbnail, 3);
        // These ids come from the app's main R class, while the other entries use the imported R
        // class.
        sViewsWithIds.put(com.lanvavel.moonlight.R.id.product_credit_hacked, 4);
        sViewsWithIds.put(R.id.product_credit, 5);
        sViewsWithIds.put(R.id.product_promotion, 6);
        sViewsWithIds.put(R.id.product_price, 7);
        sViewsWithIds.put(com.lanvavel.moonlight.R.id.middleof_product_price, 8);
        sViewsWithIds.put(R.id.promo_one_more_pastille, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public LayoutBankItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: 0 to 2 are the root and the two animated images, and 3 to 9 are the id-only
        // views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutBankItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots; the arguments pass the id-located views to the base class in its
        // declared order.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and is the mask tested in executeBindings.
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
        boolean variableSet = true;
        // The layout has no variables; nothing is stored and every id reports true.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only after invalidateAll, which the constructor calls, so the animations start once
        // when the binding is created.
        if ((dirtyFlags & 0x1L) != 0) {

            // Both adapters receive true, as written in the layout.
            com.lanvavel.moonlight.services.BlackFridayServiceKt.setHaloAnimation(this.mboundView1, true);
            com.lanvavel.moonlight.services.NeilReleaseServiceKt.setNeilReleaseHaloAnimation(this.mboundView2, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
