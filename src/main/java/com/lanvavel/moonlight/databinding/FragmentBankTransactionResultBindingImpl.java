/*
 * Binds the bank transaction result screen to one boolean, isFreeLevel, which picks between two
 * pairs of strings for the result title and text. setIsFreeLevel sets bit 0x1 and requests a
 * rebind, and invalidateAll sets 0x4 for a full refresh. executeBindings reads and clears the
 * flags, and when either bit is set it resolves both strings from the views' resources and writes
 * them through TextViewBindingAdapter.
 */
package com.lanvavel.moonlight.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.BR;
import com.lanvavel.moonlight.R;

public class FragmentBankTransactionResultBindingImpl extends FragmentBankTransactionResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 and 4, the two images, are found by id; slots 1 and 2, the title and text, are bound
     * views located by their layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.vampire_girl_image, 3);
        sViewsWithIds.put(R.id.graphics, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * mapBindings fills a 5-slot array: slot 0 is the root, the rest are the four views handed to
     * the base class.
     */
    public FragmentBankTransactionResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentBankTransactionResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, because nothing here reads LiveData or observables, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        // Only the two bound text views and the root carry tags that need clearing.
        this.bankTransactionResultText.setTag(null);
        this.bankTransactionResultTitle.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets 0x4, which the 0x5 mask in executeBindings includes, so both texts are written on the
     * first pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    /**
     * Returns false for any other id; passing null for isFreeLevel fails in the (boolean) unboxing
     * with NullPointerException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isFreeLevel == variableId) {
            setIsFreeLevel((boolean) variable);
        }
        else if (BR.context == variableId) {
            setContext((com.lanvavel.moonlight.fragments.bank.BankTransactionSuccessFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x1 even if the value did not change, so the strings are resolved and rewritten again
     * on the next pass.
     */
    public void setIsFreeLevel(boolean isFreeLevel) {
        this.mIsFreeLevel = isFreeLevel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isFreeLevel);
        super.requestRebind();
    }
    public void setContext(@Nullable com.lanvavel.moonlight.fragments.bank.BankTransactionSuccessFragment context) {
        this.mContext = context;
    }

    /**
     * Always false: with no observed fields, no change notice can mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the flags in one locked step keeps a setIsFreeLevel call made
        // during this pass for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isFreeLevel = mIsFreeLevel;
        java.lang.String bankTransactionResultTextAndroidStringFreeLevelMessageBankTransactionResultTextAndroidStringBankMessagePa = null;
        java.lang.String bankTransactionResultTitleAndroidStringFreeLevelAcceptedBankTransactionResultTitleAndroidStringPaymentAccepted = null;

        // 0x5 covers a full refresh (0x4) or a new isFreeLevel (0x1). Example: true gives the
        // free_level_accepted title and the free_level_message text; false gives payment_accepted
        // and bank_message_pa.
        if ((dirtyFlags & 0x5L) != 0) {
            if(isFreeLevel) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }


                // read isFreeLevel ? @string/free_level_message : @string/bank_message_pa
                bankTransactionResultTextAndroidStringFreeLevelMessageBankTransactionResultTextAndroidStringBankMessagePa = ((isFreeLevel) ? (bankTransactionResultText.getResources().getString(R.string.free_level_message)) : (bankTransactionResultText.getResources().getString(R.string.bank_message_pa)));

                // read isFreeLevel ? @string/free_level_accepted : @string/payment_accepted
                bankTransactionResultTitleAndroidStringFreeLevelAcceptedBankTransactionResultTitleAndroidStringPaymentAccepted = ((isFreeLevel) ? (bankTransactionResultTitle.getResources().getString(R.string.free_level_accepted)) : (bankTransactionResultTitle.getResources().getString(R.string.payment_accepted)));
        }
        // Both texts share the 0x5 mask, so they are written together and never one without the
        // other.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bankTransactionResultText, bankTransactionResultTextAndroidStringFreeLevelMessageBankTransactionResultTextAndroidStringBankMessagePa);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bankTransactionResultTitle, bankTransactionResultTitleAndroidStringFreeLevelAcceptedBankTransactionResultTitleAndroidStringPaymentAccepted);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isFreeLevel
        flag 1 (0x2L): context
        flag 2 (0x4L): null
        flag 3 (0x8L): isFreeLevel ? @string/free_level_message : @string/bank_message_pa == false
        flag 4 (0x10L): isFreeLevel ? @string/free_level_message : @string/bank_message_pa == true
        flag 5 (0x20L): isFreeLevel ? @string/free_level_accepted : @string/payment_accepted == false
        flag 6 (0x40L): isFreeLevel ? @string/free_level_accepted : @string/payment_accepted == true
    flag mapping end*/
}
