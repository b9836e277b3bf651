/*
 * Fills the new-chapter popup from one String variable. setChapterName, or setVariable with
 * BR.chapterName, stores the text, sets dirty bit 0x1 and asks for a rebind. invalidateAll sets
 * the full-rebind bit 0x2 instead. executeBindings then copies the text into newChapterName when
 * either bit is set. The constructor calls invalidateAll last, so the first pass writes the text
 * even if no setter ran.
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
 * Writes chapterName under the title.
 */
public class FragmentPopupNotificationNewChapterBindingImpl extends FragmentPopupNotificationNewChapterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 2 is found by resource id, not by a binding tag, and executeBindings never writes
        // to it.
        sViewsWithIds.put(R.id.new_chapter_title, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentPopupNotificationNewChapterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: 0 is the root, 1 is the tagged chapter-name view and 2 is the
        // title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPopupNotificationNewChapterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tag that mapBindings used to find this view, leaving its tag null.
        this.newChapterName.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view so that DataBindingUtil can find it again from
        // that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the all-ones starting value. 0x2 alone
                // still writes the text, because executeBindings tests 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value a new instance starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.chapterName is accepted. Any other id changes nothing and returns false, and a
        // non-String value fails at the cast with ClassCastException.
        if (BR.chapterName == variableId) {
            setChapterName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChapterName(@Nullable java.lang.String ChapterName) {
        // The field is written before its bit is set, so a pass that sees 0x1 also reads the new
        // text.
        this.mChapterName = ChapterName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.chapterName);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes zero observable fields, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock. A setter that runs after this sets its bit
        // again and starts another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String chapterName = mChapterName;

        // Example: after setChapterName("Ch 3") the flags are 0x1, and 0x1 & 0x3 = 0x1, so the
        // text is written. With the flags at 0, the view is left alone.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newChapterName, chapterName);
        }
    }
    // dirty flag bits: 0x1 chapterName, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
