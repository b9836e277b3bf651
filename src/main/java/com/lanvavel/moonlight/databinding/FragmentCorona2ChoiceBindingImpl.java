/*
 * Binds a layout with no variables or expressions: the constructor maps seven views, passes six of
 * them, including the RecyclerView, to the base class and keeps only the root. The dirty-flag
 * cycle only tracks whether the first executeBindings pass has run; that pass clears the flag and
 * writes nothing.
 */
package com.lanvavel.moonlight.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;

public class FragmentCorona2ChoiceBindingImpl extends FragmentCorona2ChoiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All six non-root views, slots 1 to 6, are found by id; the list's id comes from the neil R
     * class.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageView2,1);
        sViewsWithIds.put(R.id.imageView9,2);
        sViewsWithIds.put(R.id.fragment_corona_2_choice_title_header,3);
        sViewsWithIds.put(R.id.fragment_corona_2_choice_title,4);
        sViewsWithIds.put(R.id.fragment_corona_2_choice_description,5);
        sViewsWithIds.put(com.lanvavel.moonlight.neil.R.id.npc_list,6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Seven slots: the root at 0 plus the six mapped views.
     */
    public FragmentCorona2ChoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Super takes the slots in the order 5, 4, 3, 1, 2, 6, so each cast must match the type of the
     * view placed at that slot by the layout.
     */
    private FragmentCorona2ChoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x1 is the only flag, and the pass that follows clears it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True until the first pass: the field starts with all bits set and invalidateAll leaves 0x1.
     */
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound to write, so clearing the flags under the lock is the whole pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
