/*
 * Drives the finalize-registration prompt from three variables and three click callbacks. Each
 * setter stores its value, sets one dirty bit and requests a rebind. executeBindings then tests
 * the bits to decide which views to touch. isDisconnecting swaps which of cancel and disconnect is
 * visible, content fills the text, and the full-rebind bit from invalidateAll also attaches the
 * listeners. Clicks come back through _internalCallbackOnClick with the id each listener was built
 * with. The context is read at click time, so changing it needs no view update.
 */
package com.lanvavel.moonlight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.BR;

/**
 * Shows content; validate finalizes the account. A disconnecting player gets "disconnect"
 * in place of "cancel".
 */
public class FragmentPopupPromptFinalizeRegistrationBindingImpl extends FragmentPopupPromptFinalizeRegistrationBinding implements com.lanvavel.moonlight.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id table, so every view here is found by its binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener mCallback1;
    /**
     * Each generated listener forwards its click with its own id. Id 1 is validate, 2 is cancel
     * and 3 is disconnect, matching the wiring in executeBindings.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;

    public FragmentPopupPromptFinalizeRegistrationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped: root 0, content 1, validate 2, cancel 3 and disconnect 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPopupPromptFinalizeRegistrationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order (cancel, content, disconnect,
        // validate), not slot order. That is why the indices are 3, 1, 4, 2.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[2]
            );
        this.finalizeRegistrationCancel.setTag(null);
        this.finalizeRegistrationContent.setTag(null);
        this.finalizeRegistrationDisconnect.setTag(null);
        this.finalizeRegistrationValidate.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 1);
        // The listeners are built before invalidateAll, so the first pass has them ready to
        // attach.
        mCallback2 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone drives the whole first pass, because every test in executeBindings
                // includes 0x8.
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
        if (BR.context == variableId) {
            setContext((com.lanvavel.moonlight.fragments.alert.FinalizeRegistrationAlertFragment) variable);
        }
        else if (BR.isDisconnecting == variableId) {
            // safeUnbox turns a null Boolean into false instead of throwing.
            setIsDisconnecting(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) variable));
        }
        else if (BR.content == variableId) {
            setContent((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContext(@Nullable com.lanvavel.moonlight.fragments.alert.FinalizeRegistrationAlertFragment Context) {
        this.mContext = Context;
        synchronized(this) {
            // Bit 0x1 appears in no test in executeBindings. It only makes hasPendingBindings true
            // and starts a pass that writes nothing for the context.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.context);
        super.requestRebind();
    }
    public void setIsDisconnecting(boolean IsDisconnecting) {
        this.mIsDisconnecting = IsDisconnecting;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isDisconnecting);
        super.requestRebind();
    }
    public void setContent(@Nullable java.lang.String Content) {
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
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
        // The values are read after the flag snapshot, so they are at least as new as the bits
        // being handled.
        boolean isDisconnecting = mIsDisconnecting;
        java.lang.String content = mContent;
        // Zero equals View.VISIBLE. These two values are only used inside a 0xa match, where both
        // are recomputed first.
        int isDisconnectingViewGONEViewVISIBLE = 0;
        int isDisconnectingViewVISIBLEViewGONE = 0;

        // 0xa is isDisconnecting 0x2 plus full rebind 0x8. Example: setIsDisconnecting(true)
        // leaves 0x2, and 0x2 & 0xa = 0x2, so cancel becomes GONE and disconnect VISIBLE. false
        // gives the reverse, so exactly one of the two shows.
        if ((dirtyFlags & 0xaL) != 0) {

                // read isDisconnecting ? View.GONE : View.VISIBLE
                isDisconnectingViewGONEViewVISIBLE = ((isDisconnecting) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read isDisconnecting ? View.VISIBLE : View.GONE
                isDisconnectingViewVISIBLEViewGONE = ((isDisconnecting) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.finalizeRegistrationCancel.setVisibility(isDisconnectingViewGONEViewVISIBLE);
            this.finalizeRegistrationDisconnect.setVisibility(isDisconnectingViewVISIBLEViewGONE);
        }
        // Listeners are attached only on a full rebind. They never need replacing, because each
        // one reads mContext when it is clicked.
        if ((dirtyFlags & 0x8L) != 0) {
            this.finalizeRegistrationCancel.setOnClickListener(mCallback2);
            this.finalizeRegistrationDisconnect.setOnClickListener(mCallback3);
            this.finalizeRegistrationValidate.setOnClickListener(mCallback1);
        }
        // 0xc is content 0x4 plus full rebind 0x8. setContent alone gives 0x4 & 0xc = 0x4, so the
        // text is rewritten, including with a null value.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.finalizeRegistrationContent, content);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // context
        com.lanvavel.moonlight.fragments.alert.FinalizeRegistrationAlertFragment context = mContext;

        // A click that arrives before setContext, or after the context is set to null, is dropped.
        if ((context) == (null)) {
            return;
        }
        // An id outside 1 to 3 matches no case, and nothing happens.
        switch(sourceId) {
            case 1: {
                context.finalizeAccount();
                break;
            }
            case 2: {
                context.cancel();
                break;
            }
            case 3: {
                context.disconnect();
                break;
            }
        }
    }
    // dirty flag bits: 0x1 context, 0x2 isDisconnecting, 0x4 content, 0x8 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
