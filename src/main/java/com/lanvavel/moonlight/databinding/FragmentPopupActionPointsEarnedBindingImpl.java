/*
 * Fills the action-points-earned popup with a greeting built from the player name, a points line
 * built from the credit amount, and a click handler on the acknowledge button. Setters store a
 * value, mark a dirty bit and request a rebind. executeBindings then formats only the strings
 * whose inputs changed. A tap calls back into _internalCallbackOnClick, which asks the fragment
 * held in mContext to close the popup.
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

public class FragmentPopupActionPointsEarnedBindingImpl extends FragmentPopupActionPointsEarnedBinding implements com.lanvavel.moonlight.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 and 5 hold the decorative images. Slots 1 to 3 are the title, the value and the
        // button, which carry expressions.
        sViewsWithIds.put(R.id.deco, 4);
        sViewsWithIds.put(R.id.img, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback17;

    public FragmentPopupActionPointsEarnedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root layout, the three bound views and the two views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPopupActionPointsEarnedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rewardAcknowledge.setTag(null);
        this.rewardTitle.setTag(null);
        this.rewardValue.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 1);
        // The listener is built before invalidateAll, so the first full rebind can attach it to
        // the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-rebind bit and lies in every mask executeBindings tests
                // (0x9, 0xa and 0x8).
                mDirtyFlags = 0x8L;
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
        // BR.playerName, BR.creditAmount and BR.context must match the notifyPropertyChanged calls
        // in the setters.
        if (BR.playerName == variableId) {
            setPlayerName((java.lang.String) variable);
        }
        else if (BR.creditAmount == variableId) {
            setCreditAmount((java.lang.Integer) variable);
        }
        else if (BR.context == variableId) {
            setContext((com.lanvavel.moonlight.fragments.alert.ActionPointEarnedFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 reaches only the greeting, through mask 0x9.
     */
    public void setPlayerName(@Nullable java.lang.String PlayerName) {
        this.mPlayerName = PlayerName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.playerName);
        super.requestRebind();
    }
    /**
     * Bit 0x2 reaches only the points line, through mask 0xa.
     */
    public void setCreditAmount(@Nullable java.lang.Integer CreditAmount) {
        this.mCreditAmount = CreditAmount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.creditAmount);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is in no tested mask, so a new context updates no view. The click handler picks it
     * up when the button is tapped.
     */
    public void setContext(@Nullable com.lanvavel.moonlight.fragments.alert.ActionPointEarnedFragment Context) {
        this.mContext = Context;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.context);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags in one locked step keeps a setter call made during
            // binding from being lost.
            mDirtyFlags = 0;
        }
        java.lang.String playerName = mPlayerName;
        java.lang.Integer creditAmount = mCreditAmount;
        com.lanvavel.moonlight.fragments.alert.ActionPointEarnedFragment context = mContext;
        java.lang.String rewardTitleAndroidStringHelloPlayerName = null;
        java.lang.String rewardValueAndroidStringCommonPACreditAmount = null;

        // Mask 0x9 means the name changed or a full rebind is pending. The name is passed as the
        // format argument of R.string.hello, and a null name is passed as it is.
        if ((dirtyFlags & 0x9L) != 0) {


            if ((dirtyFlags & 0x9L) != 0) {
                rewardTitleAndroidStringHelloPlayerName = rewardTitle.getResources().getString(R.string.hello, playerName);
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The boxed Integer is passed unchanged as the format argument of R.string.common_pa.
            rewardValueAndroidStringCommonPACreditAmount = rewardValue.getResources().getString(R.string.common_pa, creditAmount);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rewardTitle, rewardTitleAndroidStringHelloPlayerName);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener is set only on a full rebind, because mCallback17 is final and never
            // changes.
            this.rewardAcknowledge.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rewardValue, rewardValueAndroidStringCommonPACreditAmount);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // context
        com.lanvavel.moonlight.fragments.alert.ActionPointEarnedFragment context = mContext;



        // A null context makes the tap a no-op. Otherwise, the fragment read when the tap happens
        // handles closing the popup.
        if ((context != null)) {
            context.closeSelf(true);
        }
    }
    // dirty flag bits: 0x1 playerName, 0x2 creditAmount, 0x4 context, 0x8 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
