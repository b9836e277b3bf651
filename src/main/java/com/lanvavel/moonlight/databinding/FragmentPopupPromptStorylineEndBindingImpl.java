/*
 * Concrete binding for the storyline-end prompt that records changed values as bits in mDirtyFlags
 * and, on rebind, writes only the views those bits affect. Each setter stores its value, sets its
 * bit and requests a rebind. executeBindings then snapshots and clears the bits under the lock,
 * formats the description with the vampire name, or sets the no button's visibility. Bit 1 marks a
 * hasMultipleStoryline change, bit 2 a vampireName change, and bit 4 a full invalidation.
 */
package com.lanvavel.moonlight.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanvavel.moonlight.BR;
import com.lanvavel.moonlight.R;

public class FragmentPopupPromptStorylineEndBindingImpl extends FragmentPopupPromptStorylineEndBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views without binding expressions to slots 4 to 7 of the bindings array; the
     * layout's tagged views fill slots 0 to 3.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.storyline_end_title, 4);
        sViewsWithIds.put(R.id.decoration, 5);
        sViewsWithIds.put(R.id.storyline_end_alert, 6);
        sViewsWithIds.put(com.lanvavel.moonlight.neil.R.id.storyline_end_yes, 7);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    /**
     * Pending-update bits, read and written only while holding the instance lock.
     */
    private long mDirtyFlags;

    public FragmentPopupPromptStorylineEndBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 8 views into an array indexed by slot before the private constructor assigns
        // them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentPopupPromptStorylineEndBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order decides which view each field receives, e.g. slot 2 is the information text
        // and slot 3 the no button.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (TextView) bindings[6], (TextView) bindings[2], (Button) bindings[3], (TextView) bindings[4], (Button) bindings[7]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The tags used to locate bound views are cleared once those views are mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.storylineEndInformation.setTag(null);
        this.storylineEndNo.setTag(null);
        setRootTag(root);
        // Makes the first bind write every bound view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is enough for a full refresh, because both masks used in executeBindings
            // (5 and 6) contain it.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false. A null Boolean for BR.hasMultipleStoryline throws when it is
        // unboxed.
        if (BR.hasMultipleStoryline == variableId) {
            setHasMultipleStoryline(((Boolean) variable).booleanValue());
        } else if (BR.vampireName != variableId) {
            return false;
        } else {
            setVampireName((String) variable);
        }
        return true;
    }

    public void setHasMultipleStoryline(boolean HasMultipleStoryline) {
        this.mHasMultipleStoryline = HasMultipleStoryline;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // notFreeLevel-style observers aside, notifyPropertyChanged tells listeners on this
        // binding that the property changed; requestRebind schedules executeBindings instead of
        // running it here.
        notifyPropertyChanged(BR.hasMultipleStoryline);
        super.requestRebind();
    }

    public void setVampireName(@Nullable String VampireName) {
        this.mVampireName = VampireName;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.vampireName);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        int hasMultipleStorylineViewVISIBLEViewGONE;
        String endStoryDescription;
        synchronized (this) {
            // Reading and clearing the bits in one locked step means a setter that runs during
            // this pass sets its bit again and triggers another rebind.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean hasMultipleStoryline = this.mHasMultipleStoryline;
        String vampireName = this.mVampireName;
        // Mask 5 is bit 1 or bit 4: a hasMultipleStoryline change or a full invalidation.
        if ((5 & dirtyFlags) != 0) {
            if ((5 & dirtyFlags) != 0) {
                if (hasMultipleStoryline) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // With a single storyline the "no" button is removed from the layout.
            if (!hasMultipleStoryline) {
                hasMultipleStorylineViewVISIBLEViewGONE = View.GONE;
            } else {
                hasMultipleStorylineViewVISIBLEViewGONE = View.VISIBLE;
            }
        } else {
            hasMultipleStorylineViewVISIBLEViewGONE = 0;
        }
        // Mask 6 is bit 2 or bit 4; the vampire name is passed as the argument of the
        // end_story_description format string.
        if ((6 & dirtyFlags) != 0) {
            endStoryDescription = this.storylineEndInformation.getResources().getString(R.string.end_story_description, vampireName);
        } else {
            endStoryDescription = null;
        }
        if ((6 & dirtyFlags) != 0) {
            // Writes are guarded by the same masks that computed their values, so the null and 0
            // defaults from the else branches are never applied to a view.
            TextViewBindingAdapter.setText(this.storylineEndInformation, endStoryDescription);
        }
        if ((5 & dirtyFlags) != 0) {
            this.storylineEndNo.setVisibility(hasMultipleStorylineViewVISIBLEViewGONE);
        }
    }
}
