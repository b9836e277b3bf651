/*
 * Turns the popup's navigation setting into button visibility and sends the two button clicks back
 * to the popup fragment. Each setter stores its value, raises a bit in mDirtyFlags and calls
 * requestRebind. executeBindings later takes and clears those bits under the lock and updates only
 * the views they cover. Click listeners are attached on a full rebind and read mContext at click
 * time, so changing the fragment needs no new listener. The constructor forces a full pass, which
 * hides both buttons until a navigation value is set.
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
import com.lanvavel.moonlight.fragments.enums.NavigationButtonsConfiguration;

/**
 * Shows the navigation buttons that the configuration names: "previous" closes this popup,
 * "close all" closes every visible popup.
 */
public class FragmentPopupBindingImpl extends FragmentPopupBinding implements com.lanvavel.moonlight.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the one view found by id, popup_content, in slot 3 of the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.popup_content, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    /**
     * Four slots, which the private constructor casts: 0 root layout, 1 previous button, 2
     * close-all button, 3 content frame.
     */
    public FragmentPopupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable field is watched, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.Button) bindings[1]
            );
        this.popupCloseAll.setTag(null);
        this.popupPrevious.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the root view to this binding after the button and root tags are cleared.
        setRootTag(root);
        // listeners
        mCallback1 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 1);
        // Source ids 1 and 2 are the cases of _internalCallbackOnClick: 1 for previous, 2 for
        // close all.
        mCallback2 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 2);
        // Must follow the creation of both callbacks, because the pass it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing: 0x4 alone is enough, since both executeBindings masks
                // contain it (0x6 includes 0x4), so one full pass sets the listeners and the
                // visibilities.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any raised bit counts as pending, even a lone 0x1 that changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so a caller setting variables by
        // id can tell the value was ignored.
        boolean variableSet = true;
        if (BR.context == variableId) {
            setContext((com.lanvavel.moonlight.fragments.BasePopupFragment) variable);
        }
        else if (BR.navigation == variableId) {
            setNavigation((NavigationButtonsConfiguration) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContext(@Nullable com.lanvavel.moonlight.fragments.BasePopupFragment Context) {
        this.mContext = Context;
        synchronized(this) {
            // Bit 0x1 matches neither the 0x6 nor the 0x4 test, so a context change updates no
            // view; the new fragment is simply used from the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.context);
        super.requestRebind();
    }
    public void setNavigation(@Nullable NavigationButtonsConfiguration Navigation) {
        this.mNavigation = Navigation;
        synchronized(this) {
            // 0x2 falls inside the 0x6 mask, so the next pass recomputes both visibilities.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.navigation);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a setter that runs during the pass leaves
        // its bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so both visibilities come from the same value.
        NavigationButtonsConfiguration navigation = mNavigation;
        int popupPreviousVisibility = 0;
        int popupCloseAllVisibility = 0;

        // CLOSE_ONE shows previous only, CLOSE_ALL shows close-all only, CLOSE_ALL_AND_PREVIOUS
        // shows both; null or any other value hides both with GONE.
        if ((dirtyFlags & 0x6L) != 0) {

                // read navigation == CLOSE_ONE || navigation == CLOSE_ALL_AND_PREVIOUS ? View.VISIBLE : View.GONE
                popupPreviousVisibility = (((navigation) == (NavigationButtonsConfiguration.CLOSE_ONE)) || ((navigation) == (NavigationButtonsConfiguration.CLOSE_ALL_AND_PREVIOUS))) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read navigation == CLOSE_ALL || navigation == CLOSE_ALL_AND_PREVIOUS ? View.VISIBLE : View.GONE
                popupCloseAllVisibility = (((navigation) == (NavigationButtonsConfiguration.CLOSE_ALL)) || ((navigation) == (NavigationButtonsConfiguration.CLOSE_ALL_AND_PREVIOUS))) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Only on a full rebind; the listener objects never change, so re-setting them on every
        // pass would add nothing.
        if ((dirtyFlags & 0x4L) != 0) {
            this.popupCloseAll.setOnClickListener(mCallback2);
            this.popupPrevious.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.popupCloseAll.setVisibility(popupCloseAllVisibility);
            this.popupPrevious.setVisibility(popupPreviousVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // context
        com.lanvavel.moonlight.fragments.BasePopupFragment context = mContext;

        // With no fragment set, the click is dropped.
        if ((context) == (null)) {
            return;
        }
        // An id other than 1 or 2 matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // Previous button: the fragment closes only itself.
                context.closeSelf(true);
                break;
            }
            case 2: {
                // Close-all button: the fragment closes all popups.
                context.closeAllPopup();
                break;
            }
        }
    }
    // dirty flag bits: 0x1 context, 0x2 navigation, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
