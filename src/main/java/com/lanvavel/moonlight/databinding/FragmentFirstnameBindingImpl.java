/*
 * Fills the base binding's view fields from an inflated fragment_firstname and runs binding passes
 * that write nothing, because the layout declares no variables or expressions. The public
 * constructor collects the views into a four-slot array through mapBindings, and the private
 * constructor hands the slots to the base class. invalidateAll schedules a single pass, which only
 * clears the dirty flag.
 */
package com.lanvavel.moonlight.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;

/**
 * Binds the first name form: no variables; the root is slot 0 and the views with ids follow.
 */
public class FragmentFirstnameBindingImpl extends FragmentFirstnameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The numbers are array slots: the input takes slot 1, the error text slot 2 and the
        // button slot 3. The private constructor therefore passes bindings[2], bindings[1] and
        // bindings[3] to match the base parameter order of error, input, button.
        sViewsWithIds.put(R.id.firstname_game, 1);
        sViewsWithIds.put(R.id.firstname_error, 2);
        sViewsWithIds.put(R.id.firstname_valid, 3);
    }
    // views
    @NonNull
    private final android.view.ViewGroup rootLayout;

    public FragmentFirstnameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array length: slot 0 for the root plus the three views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFirstnameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.lanvavel.moonlight.views.ValidatableEditText) bindings[1]
            , (android.widget.Button) bindings[3]
            );
        this.rootLayout = (android.view.ViewGroup) bindings[0];
        // Clears the root's mapping tag, then setRootTag records this binding on the root view so
        // bind can find it later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and it stays set, making hasPendingBindings true, until
                // executeBindings clears it.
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
        // There are no variables, so any variable id is refused with false.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has no views to write, so it only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
