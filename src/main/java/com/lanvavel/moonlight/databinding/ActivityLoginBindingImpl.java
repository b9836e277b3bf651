/*
 * Binds activity_login. mapBindings fills five slots: 0 is the root, 1 is the untagged image, and
 * 2 to 4 are the id'd views listed in sViewsWithIds. Setting vampireImage stores it, sets dirty
 * bit 0x1, notifies observers and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the lock and writes the drawable into the image
 * when either bit is set. No observable fields are watched, so onFieldChange always returns false.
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
 * Shows vampireImage in the untagged image of slot 1. The play and connect views call the
 * activity through android:onClick.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 2 to 4 follow the root at 0 and the image at 1, and the constructor casts
        // bindings[2], [3] and [4] in this order, so changing one side means changing the other.
        sViewsWithIds.put(R.id.login_facebook, 2);
        sViewsWithIds.put(R.id.login_login, 3);
        sViewsWithIds.put(R.id.login_play, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array: the root, the image and three id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, because no observable object is watched.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        // Clearing the tags marks both views as bound, and setRootTag then ties this binding to
        // the root.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // invalidateAll replaces the flags with 0x2 alone, dropping a pending 0x1, but the
                // 0x3 check still writes the image; for example, setting then invalidating leaves
                // 0x2, and the drawable is written.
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
        // Starts true and turns false for any id other than BR.vampireImage; a value that is not a
        // Drawable makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.vampireImage == variableId) {
            setVampireImage((android.graphics.drawable.Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVampireImage(@Nullable android.graphics.drawable.Drawable VampireImage) {
        this.mVampireImage = VampireImage;
        synchronized(this) {
            // The OR keeps a pending full rebind, so 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vampireImage);
        // executeBindings reads mVampireImage when it runs, so two sets before the rebind show
        // only the second drawable.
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
            // Copying and clearing inside the lock means a setter that races the rebind sets a
            // fresh bit for the next pass rather than having it lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable vampireImage = mVampireImage;

        // The 0x3 mask covers both bits, so a variable change or a full rebind each writes the
        // image.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, vampireImage);
        }
    }
    // dirty flag bits: 0x1 vampireImage, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
