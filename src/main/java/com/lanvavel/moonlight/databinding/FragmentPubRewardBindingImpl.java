/*
 * Binds a reward-ad layout to a RemoteConfigService and a PubRewardFragment. The reward icon is
 * enabled only while an ad is available and nothing is loading, and the timer text is visible in
 * every other case. Setters and LiveData change callbacks each OR a bit into mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the lock, re-registers
 * observers on the service's three LiveData values in slots 0 to 2, and writes only the views
 * whose masks match. A click on the icon goes through mCallback1 to _internalCallbackOnClick,
 * which calls adClicked on the fragment when one is set.
 */
package com.lanvavel.moonlight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvavel.moonlight.BR;
import com.lanvavel.moonlight.fragments.option.PubRewardFragment;
import com.lanvavel.moonlight.services.firebase.RemoteConfigService;

/**
 * Implements the click Listener so that mCallback1, built with source id 1, can route icon clicks
 * back into _internalCallbackOnClick.
 */
public class FragmentPubRewardBindingImpl extends FragmentPubRewardBinding implements com.lanvavel.moonlight.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so mapBindings locates only views that carry bindings: slot 0 is the root, 1 the icon
     * and 2 the timer, matching the casts in the private constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentPubRewardBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 3 slots so that indexes 0 to 2 line up with the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPubRewardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable slots, used as localFieldId 0 to 2 by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags that mapBindings used to find each view.
        this.pubRewardIcon.setTag(null);
        this.pubRewardTimer.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback1 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 1);
        // Runs last so that the first pass sees every view, the listener and mCallback1 already
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 is inside every mask that executeBindings tests
                // (0x2f, 0x29, 0x2e and 0x20 itself), so one bit forces a full pass and replaces
                // the all-ones initial value.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means some change has not yet been consumed by executeBindings,
            // which zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.remoteConfigService and BR.context are accepted. Any other id returns false so
        // the caller can tell the variable was not taken. A value of the wrong type throws on the
        // cast.
        if (BR.remoteConfigService == variableId) {
            setRemoteConfigService((RemoteConfigService) variable);
        }
        else if (BR.context == variableId) {
            setContext((PubRewardFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRemoteConfigService(@Nullable RemoteConfigService RemoteConfigService) {
        // 0x8 is inside both 0x29 and 0x2e. Replacing the service therefore rereads all three
        // LiveData values and moves the observers to the new ones.
        this.mRemoteConfigService = RemoteConfigService;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Lets any binding that observes this variable on this object react to the change.
        notifyPropertyChanged(BR.remoteConfigService);
        super.requestRebind();
    }
    @Override
    public void setContext(@Nullable PubRewardFragment Context) {
        this.mContext = Context;
        synchronized(this) {
            // 0x10 is in none of the masks that executeBindings tests. No view is rewritten; the
            // click handler reads mContext when the click happens, so the new fragment still takes
            // effect.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.context);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the timer text, 1 ad
        // availability and 2 loading.
        switch (localFieldId) {
            case 0 :
                return onChangeRemoteConfigServiceTimerTextFormated((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeRemoteConfigServiceIsAdAvailable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeRemoteConfigServiceIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // An unknown slot returns false, so no rebind is requested.
        return false;
    }
    private boolean onChangeRemoteConfigServiceTimerTextFormated(androidx.lifecycle.MutableLiveData<java.lang.String> RemoteConfigServiceTimerTextFormated, int fieldId) {
        // fieldId BR._all means the whole LiveData value changed. Returning true asks for a rebind
        // with flag 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x2 lies in the 0x2e mask only, so this recomputes the icon state and timer visibility but
     * leaves the timer text alone.
     */
    private boolean onChangeRemoteConfigServiceIsAdAvailable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> RemoteConfigServiceIsAdAvailable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x4 lies in the 0x2e mask only, the same as ad availability.
     */
    private boolean onChangeRemoteConfigServiceIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> RemoteConfigServiceIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and zeroed in one locked step. A change that arrives during this
        // pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String remoteConfigServiceTimerTextFormatedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> remoteConfigServiceTimerTextFormated = null;
        java.lang.Boolean remoteConfigServiceIsLoadingGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> remoteConfigServiceIsAdAvailable = null;
        java.lang.Boolean remoteConfigServiceIsAdAvailableGetValue = null;
        boolean safeUnboxRemoteConfigServiceIsAdAvailableGetValue = false;
        boolean safeUnboxRemoteConfigServiceIsLoadingGetValue = false;
        boolean notSafeUnboxRemoteConfigServiceIsAdAvailableGetValue = false;
        boolean notSafeUnboxRemoteConfigServiceIsLoadingGetValue = false;
        boolean remoteConfigServiceIsLoadingOrNotAdAvailable = false;
        com.lanvavel.moonlight.services.firebase.RemoteConfigService remoteConfigService = mRemoteConfigService;
        int pubRewardTimerVisibility = 0;
        com.lanvavel.moonlight.fragments.option.PubRewardFragment context = mContext;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> remoteConfigServiceIsLoading = null;
        boolean remoteConfigServicePubRewardEnabled = false;

        // 0x2f covers bits 0 to 3 and 5: any LiveData value, the service, or a full invalidation.
        if ((dirtyFlags & 0x2fL) != 0) {


            // 0x29 combines timer text (0x1), service (0x8) and full invalidation (0x20).
            if ((dirtyFlags & 0x29L) != 0) {

                    if (remoteConfigService != null) {
                        // read remoteConfigService.timerTextFormated
                        remoteConfigServiceTimerTextFormated = remoteConfigService.getTimerTextFormated();
                    }
                    // Slot 0 drops its previous LiveData and observes this one. When the service
                    // is null it is passed null and observes nothing.
                    updateLiveDataRegistration(0, remoteConfigServiceTimerTextFormated);


                    if (remoteConfigServiceTimerTextFormated != null) {
                        // read remoteConfigService.timerTextFormated.getValue()
                        remoteConfigServiceTimerTextFormatedGetValue = remoteConfigServiceTimerTextFormated.getValue();
                    }
            }
            // 0x2e combines isAdAvailable (0x2), isLoading (0x4), service (0x8) and full
            // invalidation (0x20).
            if ((dirtyFlags & 0x2eL) != 0) {

                    if (remoteConfigService != null) {
                        // read remoteConfigService.isAdAvailable
                        remoteConfigServiceIsAdAvailable = remoteConfigService.isAdAvailable();
                        // read remoteConfigService.isLoading
                        remoteConfigServiceIsLoading = remoteConfigService.isLoading();
                    }
                    updateLiveDataRegistration(1, remoteConfigServiceIsAdAvailable);
                    updateLiveDataRegistration(2, remoteConfigServiceIsLoading);


                    if (remoteConfigServiceIsAdAvailable != null) {
                        // read remoteConfigService.isAdAvailable.getValue()
                        remoteConfigServiceIsAdAvailableGetValue = remoteConfigServiceIsAdAvailable.getValue();
                    }
                    if (remoteConfigServiceIsLoading != null) {
                        // read remoteConfigService.isLoading.getValue()
                        remoteConfigServiceIsLoadingGetValue = remoteConfigServiceIsLoading.getValue();
                    }


                    // read safeUnbox(remoteConfigService.isAdAvailable.getValue())
                    safeUnboxRemoteConfigServiceIsAdAvailableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(remoteConfigServiceIsAdAvailableGetValue);
                    // read safeUnbox(remoteConfigService.isLoading.getValue())
                    safeUnboxRemoteConfigServiceIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(remoteConfigServiceIsLoadingGetValue);

                // Bits from 0x100 up exist only in the local copy. They record which branch each
                // boolean took so that the negations below are computed only when used.
                if((dirtyFlags & 0x2eL) != 0) {
                    if(safeUnboxRemoteConfigServiceIsAdAvailableGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x2eL) != 0) {
                    if(safeUnboxRemoteConfigServiceIsLoadingGetValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
        }
        // 0x100 is set when loading is false; only then does the timer rule need !isAdAvailable.
        if ((dirtyFlags & 0x100L) != 0) {

                // read !safeUnbox(remoteConfigService.isAdAvailable.getValue())
                notSafeUnboxRemoteConfigServiceIsAdAvailableGetValue = !safeUnboxRemoteConfigServiceIsAdAvailableGetValue;
        }
        // 0x800 is set when an ad is available; only then does the enabled rule need !isLoading.
        if ((dirtyFlags & 0x800L) != 0) {

                // read !safeUnbox(remoteConfigService.isLoading.getValue())
                notSafeUnboxRemoteConfigServiceIsLoadingGetValue = !safeUnboxRemoteConfigServiceIsLoadingGetValue;
        }
        // Examples: available true and loading false gives timer INVISIBLE and icon enabled.
        // Loading true gives timer VISIBLE and icon disabled. Null LiveData values unbox to false,
        // which gives timer VISIBLE and icon disabled.
        if ((dirtyFlags & 0x2eL) != 0) {

                // read safeUnbox(remoteConfigService.isLoading.getValue()) ? true : !safeUnbox(remoteConfigService.isAdAvailable.getValue())
                remoteConfigServiceIsLoadingOrNotAdAvailable = ((safeUnboxRemoteConfigServiceIsLoadingGetValue) ? (true) : (notSafeUnboxRemoteConfigServiceIsAdAvailableGetValue));
                // read safeUnbox(remoteConfigService.isAdAvailable.getValue()) ? !safeUnbox(remoteConfigService.isLoading.getValue()) : false
                remoteConfigServicePubRewardEnabled = ((safeUnboxRemoteConfigServiceIsAdAvailableGetValue) ? (notSafeUnboxRemoteConfigServiceIsLoadingGetValue) : (false));
            // The 0x40 and 0x80 bits record the visibility branch and are not read again in this
            // pass.
            if((dirtyFlags & 0x2eL) != 0) {
                if(remoteConfigServiceIsLoadingOrNotAdAvailable) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // the timer stays shown while loading or while no ad is available
                pubRewardTimerVisibility = ((remoteConfigServiceIsLoadingOrNotAdAvailable) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Both views are written together because both results depend on the same two LiveData
        // values.
        if ((dirtyFlags & 0x2eL) != 0) {

            this.pubRewardIcon.setEnabled(remoteConfigServicePubRewardEnabled);
            this.pubRewardTimer.setVisibility(pubRewardTimerVisibility);
        }
        // Only a full invalidation attaches the listener. mCallback1 never changes, so one
        // attachment is enough.
        if ((dirtyFlags & 0x20L) != 0) {

            this.pubRewardIcon.setOnClickListener(mCallback1);
        }
        // The text changes when the timer LiveData fires, when the service is swapped, or on a
        // full pass.
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pubRewardTimer, remoteConfigServiceTimerTextFormatedGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // context != null
        boolean contextJavaLangObjectNull = false;
        // context
        com.lanvavel.moonlight.fragments.option.PubRewardFragment context = mContext;



        // With no fragment set, the click is ignored.
        contextJavaLangObjectNull = (context) != (null);
        if (contextJavaLangObjectNull) {




            context.adClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): remoteConfigService.timerTextFormated
        flag 1 (0x2L): remoteConfigService.isAdAvailable
        flag 2 (0x4L): remoteConfigService.isLoading
        flag 3 (0x8L): remoteConfigService
        flag 4 (0x10L): context
        flag 5 (0x20L): null
        flag 6 (0x40L): safeUnbox(remoteConfigService.isLoading.getValue()) ? true : !safeUnbox(remoteConfigService.isAdAvailable.getValue()) ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): safeUnbox(remoteConfigService.isLoading.getValue()) ? true : !safeUnbox(remoteConfigService.isAdAvailable.getValue()) ? View.VISIBLE : View.INVISIBLE
        flag 8 (0x100L): safeUnbox(remoteConfigService.isLoading.getValue()) ? true : !safeUnbox(remoteConfigService.isAdAvailable.getValue())
        flag 9 (0x200L): safeUnbox(remoteConfigService.isLoading.getValue()) ? true : !safeUnbox(remoteConfigService.isAdAvailable.getValue())
        flag 10 (0x400L): safeUnbox(remoteConfigService.isAdAvailable.getValue()) ? !safeUnbox(remoteConfigService.isLoading.getValue()) : false
        flag 11 (0x800L): safeUnbox(remoteConfigService.isAdAvailable.getValue()) ? !safeUnbox(remoteConfigService.isLoading.getValue()) : false
    flag mapping end*/
}
