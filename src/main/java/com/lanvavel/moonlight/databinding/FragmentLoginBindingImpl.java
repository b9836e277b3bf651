/*
 * Connects the login layout's validate button to the fragment held as context. Construction maps
 * five views, creates one click callback with source id 1 and schedules a first pass. That pass
 * attaches the callback to the button, and only when the full-rebind bit is set. The fragment is
 * read only at click time, so a later setContext reaches the button without the listener being set
 * again. Dirty bits are read and written under the object's lock.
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

/**
 * A click on the validate button calls LoginFragment.login().
 */
public class FragmentLoginBindingImpl extends FragmentLoginBinding implements com.lanvavel.moonlight.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These are array slots: email 2, password 3, forgotten password 4. The validate button
        // takes slot 1 even though it has no entry here.
        sViewsWithIds.put(R.id.login_email, 2);
        sViewsWithIds.put(R.id.login_password, 3);
        sViewsWithIds.put(R.id.login_forgotten_password, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener mCallback1;

    public FragmentLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array length: the root plus four views. Slot 1 has no id entry, so mapBindings
        // fills it from the binding tag on the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lanvavel.moonlight.views.ValidatableEditText) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.lanvavel.moonlight.views.ValidatableEditText) bindings[3]
            , (android.widget.Button) bindings[1]
            );
        // Clears the tag that let mapBindings find the button, now that the button is held in
        // loginValid.
        this.loginValid.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. The next executeBindings tests for it and sets the
                // click listener.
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
        // Starts true and is turned to false for any id other than BR.context, so the caller
        // learns whether the value was taken. A value that is not a LoginFragment fails the cast.
        boolean variableSet = true;
        if (BR.context == variableId) {
            setContext((com.lanvavel.moonlight.fragments.session.LoginFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContext(@Nullable com.lanvavel.moonlight.fragments.session.LoginFragment Context) {
        this.mContext = Context;
        synchronized(this) {
            // Sets only bit 0x1, which executeBindings never tests, so the pass requested below
            // writes nothing. The click handler reads mContext directly instead.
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
            // Copies and clears the flags inside the lock, so bits set by another thread during
            // the view writes stay for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction the flags are 0x2, so the listener is set. After only
        // setContext(fragment) the flags are 0x1, 0x1 & 0x2 is 0, and the listener set earlier
        // stays in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.loginValid.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // context
        com.lanvavel.moonlight.fragments.session.LoginFragment context = mContext;

        // A click before setContext, or after setContext(null), does nothing. The reference is
        // read once into a local, so the check and the call use the same object.
        if ((context) != (null)) {
            context.login();
        }
    }
    // dirty flag bits: 0x1 context, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
