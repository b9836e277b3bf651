/*
 * Writes the event's start and end days into the description and wires the button to call openBank
 * on the Corona2Service with the fragment. Each setter stores its variable, ORs in its dirty bit
 * and requests a rebind. executeBindings then copies and clears the flags under the lock and
 * writes only the views whose inputs changed. The description depends on the service bit and the
 * full-rebind bit, while the click listener is attached only on a full rebind. The click handler
 * reads both variables at click time, so a later setContext takes effect without rewriting any
 * view.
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
 * Writes the event days into the description; the button opens the bank through
 * Corona2Service with this popup.
 */
public class FragmentCorona2IntroBindingImpl extends FragmentCorona2IntroBinding implements com.lanvavel.moonlight.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the title is found by id, in slot 3. Slots 1 and 2, the description and the button,
        // are located by mapBindings from the layout's binding tags.
        sViewsWithIds.put(R.id.fragment_corona_2_intro_title, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener mCallback1;

    public FragmentCorona2IntroBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root 0, description 1, button 2, title 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCorona2IntroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the button, description and title in that order, hence the
        // indices 2, 1, 3.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags mapBindings read to locate the two bound views and the root.
        this.fragmentCorona2IntroButton.setTag(null);
        this.fragmentCorona2IntroDescription.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 1);
        // Comes after mCallback1 is assigned, so the full-rebind pass it schedules attaches a
        // non-null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. It replaces the all-ones initial value, so after
                // construction only that bit is set until a setter ORs in more.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, whether from a setter or from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts true and becomes false only when variableId matches neither BR.corona2Service nor
        // BR.context.
        boolean variableSet = true;
        if (BR.corona2Service == variableId) {
            setCorona2Service((com.lanvavel.moonlight.services.Corona2Service) variable);
        }
        else if (BR.context == variableId) {
            setContext((com.lanvavel.moonlight.fragments.alert.Corona2IntroFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCorona2Service(@Nullable com.lanvavel.moonlight.services.Corona2Service Corona2Service) {
        this.mCorona2Service = Corona2Service;
        synchronized(this) {
            // ORed in so that a pending context change (0x2) or full rebind (0x4) is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of this binding; the requestRebind call that follows
        // schedules executeBindings.
        notifyPropertyChanged(BR.corona2Service);
        super.requestRebind();
    }
    public void setContext(@Nullable com.lanvavel.moonlight.fragments.alert.Corona2IntroFragment Context) {
        this.mContext = Context;
        synchronized(this) {
            // Bit 0x2 on its own causes no view write in executeBindings, because the context is
            // read only in the click handler.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.context);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: neither variable is observed, so only the setters trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass marks
            // bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanvavel.moonlight.services.Corona2Service corona2Service = mCorona2Service;
        int corona2ServiceSTARTDAY = 0;
        int corona2ServiceENDDAY = 0;
        java.lang.String fragmentCorona2IntroDescriptionAndroidStringCorona2IntroPopupText = null;

        // 0x5 is the service bit 0x1 OR the full-rebind bit 0x4. Example: after setContext alone,
        // dirtyFlags is 0x2, and 0x2 & 0x5 = 0, so the text stays as it is.
        if ((dirtyFlags & 0x5L) != 0) {

                // With no service, both days stay 0 and the string is still formatted with 0 and
                // 0.
                if ((corona2Service) != (null)) {
                    // read corona2Service.START_DAY
                    corona2ServiceSTARTDAY = corona2Service.getSTART_DAY();
                    // read corona2Service.END_DAY
                    corona2ServiceENDDAY = corona2Service.getEND_DAY();
                }
                // read @string/corona_2_intro_popup_text
                fragmentCorona2IntroDescriptionAndroidStringCorona2IntroPopupText = fragmentCorona2IntroDescription.getResources().getString(R.string.corona_2_intro_popup_text, corona2ServiceSTARTDAY, corona2ServiceENDDAY);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentCorona2IntroDescription, fragmentCorona2IntroDescriptionAndroidStringCorona2IntroPopupText);
        }
        // Setters never set 0x4, so the listener is attached only on the pass that follows
        // invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.fragmentCorona2IntroButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // corona2Service
        com.lanvavel.moonlight.services.Corona2Service corona2Service = mCorona2Service;
        // context
        com.lanvavel.moonlight.fragments.alert.Corona2IntroFragment context = mContext;

        // sourceId is not checked because mCallback1, with id 1, is the only callback. A null
        // service makes the click do nothing, while a null context is passed to openBank as it is.
        if ((corona2Service) != (null)) {
            corona2Service.openBank(context);
        }
    }
    // dirty flag bits: 0x1 corona2Service, 0x2 context, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
