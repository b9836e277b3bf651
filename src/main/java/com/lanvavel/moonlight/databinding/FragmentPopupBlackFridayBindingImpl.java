/*
 * Connects the single button of the Black Friday popup to the fragment given through setContext
 * and leaves every other view unchanged. The constructor fills the base fields from the mapped
 * array, creates the click callback and forces a full pass. That pass attaches the listener. A
 * later setContext sets a dirty bit but changes no view, because the callback reads mContext only
 * when a click arrives.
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
 * A click on the button calls BlackFridayAlertFragment.validate(); the other views are only
 * animated by the fragment.
 */
public class FragmentPopupBlackFridayBindingImpl extends FragmentPopupBlackFridayBinding implements com.lanvavel.moonlight.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 8 are found by id; the root in slot 0 and the button in slot 1 are not listed
     * here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fragment_popup_black_friday_intro_title, 2);
        sViewsWithIds.put(R.id.fragment_popup_black_friday_intro_title_background, 3);
        sViewsWithIds.put(R.id.fragment_popup_black_friday_intro_title_deco_left, 4);
        sViewsWithIds.put(R.id.fragment_popup_black_friday_intro_title_deco_right, 5);
        sViewsWithIds.put(R.id.fragment_popup_black_friday_left_splash, 6);
        sViewsWithIds.put(R.id.fragment_popup_black_friday_right_splash, 7);
        sViewsWithIds.put(R.id.fragment_popup_black_friday_bottom_splash, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener mCallback1;

    public FragmentPopupBlackFridayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, one more than the highest index, 8, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPopupBlackFridayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 8, the bottom
        // splash, comes first, and the button in slot 1 comes second.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            );
        this.fragmentPopupBlackFridayButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 1);
        // Comes after mCallback1 exists, because the pass it schedules attaches that callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests, so this alone makes the next pass
                // attach the listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any raised bit, including a lone 0x1 that leads to no view change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.context is accepted; any other id returns false and changes nothing.
        if (BR.context == variableId) {
            setContext((com.lanvavel.moonlight.fragments.alert.BlackFridayAlertFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContext(@Nullable com.lanvavel.moonlight.fragments.alert.BlackFridayAlertFragment Context) {
        this.mContext = Context;
        synchronized(this) {
            // 0x1 never meets the 0x2 test, so the rebind this requests writes no view; the new
            // fragment is used from the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.context);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step leaves a bit raised during the pass for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Set again on each full invalidation; the same callback object is reused every time.
            this.fragmentPopupBlackFridayButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // context
        com.lanvavel.moonlight.fragments.alert.BlackFridayAlertFragment context = mContext;

        // A click before setContext, or after it was set to null, is dropped.
        if ((context) != (null)) {
            context.validate();
        }
    }
    // dirty flag bits: 0x1 context, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
