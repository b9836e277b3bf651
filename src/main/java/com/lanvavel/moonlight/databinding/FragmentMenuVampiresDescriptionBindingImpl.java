/*
 * Keeps the vampire's name text and action button label in step with the two layout variables.
 * Each setter stores its value, sets its own dirty bit and requests a rebind. executeBindings
 * takes the bits under the lock and rewrites only the views whose inputs changed. A full-rebind
 * bit, set by invalidateAll at construction, forces both views to be written. The image and the
 * checkboxes are only mapped and exposed; no pass here writes to them.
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
 * Shows the vampire's name; the action button reads "play" when its app is installed and
 * "install" otherwise.
 */
public class FragmentMenuVampiresDescriptionBindingImpl extends FragmentMenuVampiresDescriptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These are array slots for the views that have no binding expression. The name text (slot
        // 1) and the action button (slot 2) come from their binding tags instead.
        sViewsWithIds.put(R.id.npc_image, 3);
        sViewsWithIds.put(R.id.positive_end, 4);
        sViewsWithIds.put(R.id.neutral_end, 5);
        sViewsWithIds.put(R.id.negative_end, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentMenuVampiresDescriptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array length: the root, the two bound views and the four views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentMenuVampiresDescriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.CheckBox) bindings[4]
            );
        // Clears the tags that let mapBindings find the two bound views.
        this.npcAction.setTag(null);
        this.npcName.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit, which passes both masks below. The first pass after
                // construction therefore writes the name and the label.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts true and is turned to false for any id other than the two known ones. Wrong value
        // types fail their casts.
        boolean variableSet = true;
        if (BR.npc == variableId) {
            setNpc((com.lanvavel.moonlight.models.entities.Npc) variable);
        }
        else if (BR.isInstalledNpc == variableId) {
            // safeUnbox turns a null Boolean into false, so passing null shows the install label
            // instead of throwing.
            setIsInstalledNpc(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) variable));
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNpc(@Nullable com.lanvavel.moonlight.models.entities.Npc Npc) {
        this.mNpc = Npc;
        synchronized(this) {
            // Bit 0x1 matches mask 0x5 only, so this change rewrites the name and leaves the
            // button label as it is.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.npc);
        super.requestRebind();
    }
    public void setIsInstalledNpc(boolean IsInstalledNpc) {
        this.mIsInstalledNpc = IsInstalledNpc;
        synchronized(this) {
            // Bit 0x2 matches mask 0x6 only, so only the button label is recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isInstalledNpc);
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
            // Copies and clears the flags inside the lock, so bits set by another thread while the
            // views are written stay for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanvavel.moonlight.models.entities.Npc npc = mNpc;
        boolean isInstalledNpc = mIsInstalledNpc;
        java.lang.String npcName = null;
        java.lang.String npcActionAndroidStringNpcAction = null;

        // 0x5 means npc changed or a full rebind. Example: after setNpc alone the flags are 0x1,
        // 0x1 & 0x5 is 0x1, and the name is read. 0x1 & 0x6 is 0, so the label is skipped.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null npc leaves npcName null, and the text view is then cleared.
                if ((npc) != (null)) {
                    // read npc.name
                    npcName = npc.getName();
                }
        }
        // 0x6 means the installed flag changed or a full rebind.
        if ((dirtyFlags & 0x6L) != 0) {

                // read isInstalledNpc ? @string/npc_action_play : @string/npc_action_install
                npcActionAndroidStringNpcAction = npcAction.getResources().getString(isInstalledNpc ? R.string.npc_action_play : R.string.npc_action_install);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Writes the name only when its inputs changed, using the value worked out above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.npcName, npcName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Writes the label only when its inputs changed, using the value worked out above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.npcAction, npcActionAndroidStringNpcAction);
        }
    }
    // dirty flag bits: 0x1 npc, 0x2 isInstalledNpc, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
