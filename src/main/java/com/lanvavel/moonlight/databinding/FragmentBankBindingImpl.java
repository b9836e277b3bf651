/*
 * Binds the bank screen layout to four variables: a drawable for the vampire image, a free amount
 * passed to the fifth product view, a NeilReleaseService whose timer text, active state and
 * availability drive three views, and a marketing view model. Each setter records a bit in
 * mDirtyFlags and asks for a rebind. LiveData changes arrive through onFieldChange and set bits
 * too. executeBindings later takes and clears the flags in one locked step, tests each view's mask
 * and updates only the views whose inputs changed. Bit 0x40 stands for a full refresh and is part
 * of every mask tested there.
 */
package com.lanvavel.moonlight.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.lanvavel.moonlight.BR;
import com.lanvavel.moonlight.R;

public class FragmentBankBindingImpl extends FragmentBankBinding {

    /**
     * Null: the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 6 to 16 of the bindings array; slots 0 to 5 hold the root and the
     * five views with bound expressions, which mapBindings locates by their layout tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title,6);
        sViewsWithIds.put(R.id.textView3,7);
        sViewsWithIds.put(R.id.textView9,8);
        sViewsWithIds.put(R.id.imageView7,9);
        sViewsWithIds.put(R.id.textView8,10);
        sViewsWithIds.put(R.id.gridLayout,11);
        sViewsWithIds.put(com.lanvavel.moonlight.neil.R.id.product_1,12);
        sViewsWithIds.put(com.lanvavel.moonlight.neil.R.id.product_2,13);
        sViewsWithIds.put(com.lanvavel.moonlight.neil.R.id.product_3,14);
        sViewsWithIds.put(com.lanvavel.moonlight.neil.R.id.product_4,15);
        sViewsWithIds.put(R.id.bank_black_friday_group,16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Views at slots 1 and 3 to 5 are kept here because only this class binds them; slot 2, the
     * product5 view, is held by the base class.
     */
    @NonNull
    private final android.widget.ImageView vampireImageView;
    @NonNull
    private final android.widget.LinearLayout saleLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView timerTextView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView neilStatusTextView;

    /**
     * mapBindings walks the inflated root and fills a 17-slot array, which the private constructor
     * then unpacks into typed fields.
     */
    public FragmentBankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 passed to super is the number of observed local fields, matching the two LiveData
     * registrations made in executeBindings (0 for timer text, 1 for active). Slot indexes here
     * must agree with sViewsWithIds and the layout tags, or a cast throws ClassCastException or
     * the wrong view is bound.
     */
    private FragmentBankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (androidx.gridlayout.widget.GridLayout) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (com.lanvavel.moonlight.views.layouts.BankProductLayout) bindings[12]
            , (com.lanvavel.moonlight.views.layouts.BankProductLayout) bindings[13]
            , (com.lanvavel.moonlight.views.layouts.BankProductLayout) bindings[14]
            , (com.lanvavel.moonlight.views.layouts.BankProductLayout) bindings[15]
            , (com.lanvavel.moonlight.views.layouts.BankProductLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (com.lanvavel.moonlight.views.TitleView) bindings[6]
            );
        // Clearing the tag removes the marker mapBindings used to find each bound view, leaving
        // the view's tag free for other use.
        this.product5.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.vampireImageView = (android.widget.ImageView) bindings[1];
        this.vampireImageView.setTag(null);
        this.saleLayout = (android.widget.LinearLayout) bindings[3];
        this.saleLayout.setTag(null);
        this.timerTextView = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.timerTextView.setTag(null);
        this.neilStatusTextView = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.neilStatusTextView.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Starts with a full refresh so the first executeBindings pass writes every bound view.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x40 rather than ORing it in; since 0x40 is in every mask tested by
     * executeBindings, one pass rewrites all five bound views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set; before the constructor calls invalidateAll the field starts with
     * all bits set, so it reads true from the start.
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

    /**
     * Dispatches on the BR id and returns false for ids this layout does not declare. The casts
     * assume the right type; for freeAmount the (int) cast unboxes an Integer, so null there
     * throws NullPointerException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vampireImage == variableId) {
            setVampireImage((Drawable) variable);
        }
        else if (BR.freeAmount == variableId) {
            setFreeAmount((int) variable);
        }
        else if (BR.neilReleaseService == variableId) {
            setNeilReleaseService((com.lanvavel.moonlight.services.NeilReleaseService) variable);
        }
        else if (BR.marketing == variableId) {
            setMarketing((com.lanvavel.moonlight.models.viewmodels.MarketingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores its value, sets its own bit (vampireImage 0x4, freeAmount 0x8, service
     * 0x10) and requests a rebind, so several setter calls before the pass runs are handled in one
     * executeBindings pass.
     */
    public void setVampireImage(@Nullable Drawable VampireImage) {
        this.mVampireImage = VampireImage;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vampireImage);
        super.requestRebind();
    }
    public void setFreeAmount(int freeAmount) {
        this.mFreeAmount = freeAmount;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.freeAmount);
        super.requestRebind();
    }
    public void setNeilReleaseService(@Nullable com.lanvavel.moonlight.services.NeilReleaseService NeilReleaseService) {
        this.mNeilReleaseService = NeilReleaseService;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.neilReleaseService);
        super.requestRebind();
    }
    public void setMarketing(@Nullable com.lanvavel.moonlight.models.viewmodels.MarketingViewModel Marketing) {
        this.mMarketing = Marketing;
    }

    /**
     * Local field 0 is the timer-text LiveData and 1 the active LiveData, as registered in
     * executeBindings; returning true tells the base class to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNeilReleaseServiceTimerTextFormated((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeNeilReleaseServiceActive((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNeilReleaseServiceTimerTextFormated(androidx.lifecycle.MutableLiveData<java.lang.String> NeilReleaseServiceTimerTextFormated, int fieldId) {
        // Only fieldId BR._all, a change of the whole value, marks the field dirty.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    /**
     * Same rule as the timer handler, but sets bit 0x2, so only the sale layout's visibility is
     * recomputed.
     */
    private boolean onChangeNeilReleaseServiceActive(androidx.lifecycle.MutableLiveData<java.lang.Boolean> NeilReleaseServiceActive, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the flags under one lock means a setter that runs during this pass
        // sets fresh bits for a later pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals so the whole pass works from one consistent set of values.
        android.graphics.drawable.Drawable vampireImage = mVampireImage;
        int freeAmount = mFreeAmount;
        com.lanvavel.moonlight.services.NeilReleaseService neilReleaseService = mNeilReleaseService;
        androidx.lifecycle.MutableLiveData<java.lang.String> neilReleaseServiceTimerTextFormated = null;
        java.lang.String neilReleaseServiceTimerTextFormatedGetValue = null;
        int neilReleaseServiceActiveViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> neilReleaseServiceActive = null;
        java.lang.Boolean neilReleaseServiceActiveGetValue = null;
        boolean neilReleaseServiceActive1 = false;
        boolean neilReleaseServiceNeilAvailable = false;
        java.lang.String neilStatusTextViewAndroidStringNeilReleaseBankTextNeilAvailableNeilStatusTextViewAndroidStringNeilReleaseBankTextNeilUnavailable = null;

        // 0x51 means full refresh, a new service or a new timer value. Example: after only
        // setFreeAmount, the flags are 0x8; 0x8 & 0x51 is 0, so this block and the timer text are
        // skipped and only the 0x48 block runs.
        if ((dirtyFlags & 0x51L) != 0) {



                if (neilReleaseService != null) {
                    // read NeilReleaseService.timerTextFormated
                    neilReleaseServiceTimerTextFormated = neilReleaseService.getTimerTextFormated();
                }
                // Points local field 0 at the current service's LiveData; with no service it
                // passes null, which drops any earlier observation.
                updateLiveDataRegistration(0, neilReleaseServiceTimerTextFormated);


                // With no service or no LiveData the value stays null, and the timer view is later
                // given null text.
                if (neilReleaseServiceTimerTextFormated != null) {
                    // read NeilReleaseService.timerTextFormated.getValue()
                    neilReleaseServiceTimerTextFormatedGetValue = neilReleaseServiceTimerTextFormated.getValue();
                }
        }
        // 0x52 means full refresh, a new service or a change in the active LiveData.
        if ((dirtyFlags & 0x52L) != 0) {



                if (neilReleaseService != null) {
                    // read NeilReleaseService.active
                    neilReleaseServiceActive = neilReleaseService.isActive();
                }
                // Registration 1 follows the service the same way registration 0 does, so swapping
                // services moves the observation to the new active LiveData.
                updateLiveDataRegistration(1, neilReleaseServiceActive);


                // safeUnbox turns a null Boolean into false, so a missing service, LiveData or
                // value gives View.GONE for the sale layout; only a true value gives View.VISIBLE.
                if (neilReleaseServiceActive != null) {
                    // read NeilReleaseService.active.getValue()
                    neilReleaseServiceActiveGetValue = neilReleaseServiceActive.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(NeilReleaseService.active.getValue())
                neilReleaseServiceActive1 = androidx.databinding.ViewDataBinding.safeUnbox(neilReleaseServiceActiveGetValue);
            if((dirtyFlags & 0x52L) != 0) {
                if(neilReleaseServiceActive1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(NeilReleaseService.active.getValue()) ? View.VISIBLE : View.GONE
                neilReleaseServiceActiveViewVISIBLEViewGONE = ((neilReleaseServiceActive1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Only a full refresh or a new service (0x50) reruns this check; isNeilAvailable is a
        // plain call with no observation, so a change inside the service shows only after one of
        // those.
        if ((dirtyFlags & 0x50L) != 0) {



                // With no service the flag stays false, which selects the unavailable string.
                if (neilReleaseService != null) {
                    // read NeilReleaseService.neilAvailable
                    neilReleaseServiceNeilAvailable = neilReleaseService.isNeilAvailable();
                }
            if((dirtyFlags & 0x50L) != 0) {
                if(neilReleaseServiceNeilAvailable) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read NeilReleaseService.neilAvailable ? @string/neil_release_bank_text_neil_available : @string/neil_release_bank_text_neil_unavailable
                neilStatusTextViewAndroidStringNeilReleaseBankTextNeilAvailableNeilStatusTextViewAndroidStringNeilReleaseBankTextNeilUnavailable = ((neilReleaseServiceNeilAvailable) ? (neilStatusTextView.getResources().getString(R.string.neil_release_bank_text_neil_available)) : (neilStatusTextView.getResources().getString(R.string.neil_release_bank_text_neil_unavailable)));
        }
        // Only a new drawable (0x4) or a full refresh rewrites the image; a null drawable is
        // passed through as is.
        if ((dirtyFlags & 0x44L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.vampireImageView, vampireImage);
        }
        // Uses the same 0x52 mask as the block that computed the visibility, so the variable's
        // initial 0 is never applied on its own.
        if ((dirtyFlags & 0x52L) != 0) {

            this.saleLayout.setVisibility(neilReleaseServiceActiveViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timerTextView, neilReleaseServiceTimerTextFormatedGetValue);
        }
        // The status string was resolved from neilStatusTextView's own resources, so it follows
        // that view's configuration and locale.
        if ((dirtyFlags & 0x50L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.neilStatusTextView, neilStatusTextViewAndroidStringNeilReleaseBankTextNeilAvailableNeilStatusTextViewAndroidStringNeilReleaseBankTextNeilUnavailable);
        }
        // 0x48: the amount reaches product5 on its own change or a full refresh; a new service
        // does not resend it.
        if ((dirtyFlags & 0x48L) != 0) {

            this.product5.setFreeAmount(freeAmount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): neilReleaseService.timerTextFormated
        flag 1 (0x2L): neilReleaseService.active
        flag 2 (0x4L): vampireImage
        flag 3 (0x8L): freeAmount
        flag 4 (0x10L): neilReleaseService
        flag 5 (0x20L): marketing
        flag 6 (0x40L): null
        flag 7 (0x80L): neilReleaseService.active ? View.VISIBLE : View.GONE == false
        flag 8 (0x100L): neilReleaseService.active ? View.VISIBLE : View.GONE == true
        flag 9 (0x200L): neilReleaseService.neilAvailable ? @string/neil_release_bank_text_neil_available : @string/neil_release_bank_text_neil_unavailable == false
        flag 10 (0x400L): neilReleaseService.neilAvailable ? @string/neil_release_bank_text_neil_available : @string/neil_release_bank_text_neil_unavailable == true
    flag mapping end*/
}
