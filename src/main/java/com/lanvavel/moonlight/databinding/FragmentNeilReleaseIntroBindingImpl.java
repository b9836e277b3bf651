/*
 * Binds an intro popup to a release service and to the fragment that shows it. The setters store a
 * value, set a dirty bit and request a rebind. executeBindings builds the description from the
 * service's start and end dates and, on a full rebind, attaches a click listener to the button.
 * That listener calls back into _internalCallbackOnClick, which reads the current service and
 * fragment when the tap happens and passes the fragment to the service's openBank.
 */
package com.lanvavel.moonlight.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.BR;
import com.lanvavel.moonlight.R;
import com.yariksoffice.lingver.Lingver;

import java.util.Calendar;

public class FragmentNeilReleaseIntroBindingImpl extends FragmentNeilReleaseIntroBinding implements com.lanvavel.moonlight.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 8 hold views that have no expression. Slots 1 and 2 are the description and
        // the button, which the constructor casts directly.
        sViewsWithIds.put(R.id.imageView9, 3);
        sViewsWithIds.put(R.id.fragment_corona_2_intro_header, 4);
        sViewsWithIds.put(R.id.fragment_corona_2_intro_spacer, 5);
        sViewsWithIds.put(R.id.fragment_corona_2_intro_title, 6);
        sViewsWithIds.put(R.id.imageView5, 7);
        sViewsWithIds.put(R.id.imageView10, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback4;

    public FragmentNeilReleaseIntroBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root layout, the two bound views and the six views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentNeilReleaseIntroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            );
        this.fragmentCorona2IntroButton.setTag(null);
        this.fragmentCorona2IntroDescription.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 1);
        // The click listener is created before invalidateAll, so it already exists when the full
        // rebind attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-rebind bit and is part of both masks tested in
                // executeBindings (0x5 and 0x4).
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
        boolean variableSet = true;
        // BR.neilReleaseService and BR.context must match the notifyPropertyChanged calls in the
        // setters. Any other id returns false.
        if (BR.neilReleaseService == variableId) {
            setNeilReleaseService((com.lanvavel.moonlight.services.NeilReleaseService) variable);
        }
        else if (BR.context == variableId) {
            setContext((com.lanvavel.moonlight.fragments.alert.NeilReleaseIntroFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting the service marks bit 0x1, which falls inside mask 0x5 and so re-renders the
     * description.
     */
    public void setNeilReleaseService(@Nullable com.lanvavel.moonlight.services.NeilReleaseService NeilReleaseService) {
        this.mNeilReleaseService = NeilReleaseService;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.neilReleaseService);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is part of no mask in executeBindings, so a new fragment changes no view. The click
     * handler reads mContext directly when the button is tapped.
     */
    public void setContext(@Nullable com.lanvavel.moonlight.fragments.alert.NeilReleaseIntroFragment Context) {
        this.mContext = Context;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.context);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields to track, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step keeps a setter call made during
            // binding from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanvavel.moonlight.services.NeilReleaseService neilReleaseService = mNeilReleaseService;
        com.lanvavel.moonlight.fragments.alert.NeilReleaseIntroFragment context = mContext;
        boolean neilReleaseServiceJavaLangObjectNull = false;
        java.lang.String fragmentCorona2IntroDescriptionAndroidStringNeilReleaseIntroPopupTextMNeilReleaseServiceStartDayMNeilReleaseServiceEndDayMMNeilReleaseServiceEndMonth = null;
        java.util.Calendar neilReleaseServiceENDDATE = null;
        java.util.Calendar neilReleaseServiceSTARTDATE = null;
        int neilReleaseServiceSTARTDATEDayOfMonth = 0;
        int neilReleaseServiceENDDATEDayOfMonth = 0;
        java.lang.String neilReleaseServiceENDDATEMonth = null;

        // Mask 0x5 means the service changed or a full rebind is pending. With no service, both
        // dates stay null, the day numbers fall back to 0, and %tB formats the null end date as
        // "null". Example: a start on the 3rd and an end on 17 March, in an English locale from
        // Lingver, passes 3, 17 and "March" to neil_release_intro_popup_text.
        if ((dirtyFlags & 0x5L) != 0) {



                // read neilReleaseService != null
                neilReleaseServiceJavaLangObjectNull = (neilReleaseService) != (null);
                // The dates are read only from a non-null service. Each date is null-checked again
                // afterward, so a service that returns a null date yields day 0 instead of an
                // exception.
                if (neilReleaseServiceJavaLangObjectNull) {
                    // read neilReleaseService.getSTART_DATE()
                    neilReleaseServiceSTARTDATE = neilReleaseService.getSTART_DATE();
                    // read neilReleaseService.getEND_DATE()
                    neilReleaseServiceENDDATE = neilReleaseService.getEND_DATE();
                }


                // read start date day of month, 0 without a date
                neilReleaseServiceSTARTDATEDayOfMonth = ((neilReleaseServiceSTARTDATE != null) ? (neilReleaseServiceSTARTDATE.get(Calendar.DAY_OF_MONTH)) : (0));
                // read end date day of month, 0 without a date
                neilReleaseServiceENDDATEDayOfMonth = ((neilReleaseServiceENDDATE != null) ? (neilReleaseServiceENDDATE.get(Calendar.DAY_OF_MONTH)) : (0));
                // read %tB
                neilReleaseServiceENDDATEMonth = String.format(Lingver.getInstance().getLocale(), "%tB", neilReleaseServiceENDDATE);
                // read @string/neil_release_intro_popup_text
                fragmentCorona2IntroDescriptionAndroidStringNeilReleaseIntroPopupTextMNeilReleaseServiceStartDayMNeilReleaseServiceEndDayMMNeilReleaseServiceEndMonth = fragmentCorona2IntroDescription.getResources().getString(R.string.neil_release_intro_popup_text, neilReleaseServiceSTARTDATEDayOfMonth, neilReleaseServiceENDDATEDayOfMonth, neilReleaseServiceENDDATEMonth);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The description is rewritten only under mask 0x5, so changing the context alone
            // leaves it as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentCorona2IntroDescription, fragmentCorona2IntroDescriptionAndroidStringNeilReleaseIntroPopupTextMNeilReleaseServiceStartDayMNeilReleaseServiceEndDayMMNeilReleaseServiceEndMonth);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached only on a full rebind, because mCallback4 is final and
            // never changes.
            this.fragmentCorona2IntroButton.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // neilReleaseService != null
        boolean neilReleaseServiceJavaLangObjectNull = false;
        // neilReleaseService
        com.lanvavel.moonlight.services.NeilReleaseService neilReleaseService = mNeilReleaseService;
        // context
        com.lanvavel.moonlight.fragments.alert.NeilReleaseIntroFragment context = mContext;



        // The handler reads the fields at click time, so it uses a service or fragment set after
        // the last binding. A null service makes the tap do nothing, while a null context is
        // passed to openBank unchanged.
        neilReleaseServiceJavaLangObjectNull = (neilReleaseService) != (null);
        if (neilReleaseServiceJavaLangObjectNull) {


            neilReleaseService.openBank(context);
        }
    }
    // dirty flag bits: 0x1 neilReleaseService, 0x2 context, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
