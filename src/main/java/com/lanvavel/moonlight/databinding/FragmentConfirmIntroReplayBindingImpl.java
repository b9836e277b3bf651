/*
 * Binds the replay-intro confirmation layout to a ReplayIntroFragment variable and wires its two
 * buttons to it. Two OnClickListener objects carry source ids 1 and 2, and each click comes back
 * through _internalCallbackOnClick, which reads the current context and calls validate for id 1 or
 * cancel for id 2. The listeners are attached only on a full refresh (0x2), because the context is
 * looked up at click time rather than captured when binding.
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

public class FragmentConfirmIntroReplayBindingImpl extends FragmentConfirmIntroReplayBinding implements com.lanvavel.moonlight.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Title and description are found by id at slots 3 and 4; the two buttons, at slots 1 and 2,
     * are located by their layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.replay_intro_title,3);
        sViewsWithIds.put(R.id.replay_intro_description,4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener mCallback27;
    /**
     * mCallback26 carries source id 1 (validate) and mCallback27 id 2 (cancel); these ids must
     * match the cases in _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback26;

    public FragmentConfirmIntroReplayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 2 is the cancel button and slot 1 the validate button, matching the listener each one
     * gets in executeBindings.
     */
    private FragmentConfirmIntroReplayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.lanvavel.moonlight.views.TitleView) bindings[3]
            , (android.widget.Button) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.replayIntroCancel.setTag(null);
        this.replayIntroValidate.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 2);
        // Both listeners are assigned before invalidateAll schedules the first pass that attaches
        // them.
        mCallback26 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Sets only 0x2, the one bit executeBindings tests, so the first pass attaches both listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
            setContext((com.lanvavel.moonlight.fragments.journal.ReplayIntroFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x1 and requests a rebind, but the pass acts only on 0x2, so a new context changes no
     * view; clicks pick up the new value by reading mContext.
     */
    public void setContext(@Nullable com.lanvavel.moonlight.fragments.journal.ReplayIntroFragment context) {
        this.mContext = context;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.context);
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
        com.lanvavel.moonlight.fragments.journal.ReplayIntroFragment context = mContext;
        // Runs only on a full refresh; the listener objects never change, so attaching them once
        // is enough.
        if ((dirtyFlags & 0x2L) != 0) {

            this.replayIntroCancel.setOnClickListener(mCallback27);
            this.replayIntroValidate.setOnClickListener(mCallback26);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mContext to a local so the null check and the call use the same
        // reference even if setContext runs meanwhile; a null context makes the click do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // context
                com.lanvavel.moonlight.fragments.journal.ReplayIntroFragment context = mContext;
                // context != null
                boolean contextJavaLangObjectNull = false;



                contextJavaLangObjectNull = (context) != (null);
                if (contextJavaLangObjectNull) {




                    context.validate();
                }
                break;
            }
            // Source id 2 comes from mCallback27, the listener set on the cancel button.
            case 2: {
                // localize variables for thread safety
                // context
                com.lanvavel.moonlight.fragments.journal.ReplayIntroFragment context = mContext;
                // context != null
                boolean contextJavaLangObjectNull = false;



                contextJavaLangObjectNull = (context) != (null);
                if (contextJavaLangObjectNull) {




                    context.cancel();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): context
        flag 1 (0x2L): null
    flag mapping end*/
}
