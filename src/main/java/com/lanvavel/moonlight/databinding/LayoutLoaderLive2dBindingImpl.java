/*
 * Binds a Live2d loader layout to a Live2dProgress object. A progress bar and a percentage text
 * follow totalProgress, the text color switches at 100, and a status line shows finished or
 * pending. setProgress registers the object in observable slot 0, so its active and totalProgress
 * changes arrive through onChangeProgress as separate dirty bits. executeBindings consumes the
 * bits, recomputes only the outputs those bits affect, and sets the views. The fragment variable
 * is stored but never marks anything dirty or reaches a view.
 */
package com.lanvavel.moonlight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvavel.moonlight.BR;
import com.lanvavel.moonlight.R;
import com.lanvavel.moonlight.fragments.alert.Live2dLoaderFragment;
import com.lanvavel.moonlight.models.entities.Live2dProgress;

public class LayoutLoaderLive2dBindingImpl extends LayoutLoaderLive2dBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Both views have no bindings; they sit in slots 4 and 5 only so the base class can expose
        // them.
        sViewsWithIds.put(R.id.imageView8, 4);
        sViewsWithIds.put(R.id.titleView2, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LayoutLoaderLive2dBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: 0 is the root, 1 to 3 are bound views and 4 to 5 are id-only.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutLoaderLive2dBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used by updateRegistration(0, ...) for the progress object.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.lanvavel.moonlight.views.TitleView) bindings[5]
            );
        this.progressBar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView4.setTag(null);
        this.textView7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is inside every mask tested (0x1d and 0x19), so a single assignment
                // recomputes every view.
                mDirtyFlags = 0x10L;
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
        if (BR.progress == variableId) {
            setProgress((Live2dProgress) variable);
        }
        else if (BR.context == variableId) {
            setContext((Live2dLoaderFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProgress(@Nullable Live2dProgress Progress) {
        // Registration comes before storing the object. It drops the listener on the previous
        // object and listens to the new one, so later property changes reach onFieldChange slot 0.
        updateRegistration(0, Progress);
        this.mProgress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.progress);
        super.requestRebind();
    }
    @Override
    public void setContext(@Nullable Live2dLoaderFragment Context) {
        // Only stores the value: no dirty bit, notification or rebind, and executeBindings never
        // reads mContext.
        this.mContext = Context;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field; every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((Live2dProgress) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId BR._all marks the whole object. BR.active and BR.totalProgress are the properties
     * mapped to active (0x4) and totalProgress (0x8) in the flag table. Any other id is ignored.
     */
    private boolean onChangeProgress(Live2dProgress Progress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.active) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.totalProgress) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanvavel.moonlight.models.entities.Live2dProgress progress = mProgress;
        boolean notProgressActive = false;
        int progressTotalProgressInt100AndroidColorDialogBgAndroidColorMlWhite = 0;
        java.lang.String progressActiveViewPendingViewFinished = null;
        java.lang.String progressTotalProgressStringValueOf = null;
        java.lang.String progressTotalProgressStringValueOfPercent = null;
        boolean progressTotalProgress100 = false;
        boolean progressActive = false;
        int progressTotalProgress = 0;
        boolean notProgressActiveProgressTotalProgress100False = false;

        // 0x1d combines progress (0x1), active (0x4), totalProgress (0x8) and full invalidation
        // (0x10). The status line depends on all of them.
        if ((dirtyFlags & 0x1dL) != 0) {



                // A null progress leaves active false, so notProgressActive becomes true.
                if (progress != null) {
                    // read progress.active
                    progressActive = progress.getActive();
                }


                // read !progress.active
                notProgressActive = !progressActive;
            // 0x100 marks the inactive case, the only one where the status needs totalProgress.
            // 0x80 marks the active case, where the status is always pending.
            if((dirtyFlags & 0x1dL) != 0) {
                if(notProgressActive) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // 0x19 excludes the active bit: a change to active alone leaves the bar, the
            // percentage and the color untouched.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (progress != null) {
                        // read progress.totalProgress
                        progressTotalProgress = progress.getTotalProgress();
                    }


                    // read String.valueOf(progress.totalProgress)
                    progressTotalProgressStringValueOf = java.lang.String.valueOf(progressTotalProgress);
                    // read progress.totalProgress >= 100
                    progressTotalProgress100 = (progressTotalProgress) >= (100);
                // Examples: totalProgress 100 sets 0x40, shows "100%" and uses dialog_bg. 42 sets
                // 0x20, shows "42%" and uses ml_white. A null progress reads 0 and shows "0%".
                if((dirtyFlags & 0x19L) != 0) {
                    if(progressTotalProgress100) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read String.valueOf(progress.totalProgress) + "%"
                    progressTotalProgressStringValueOfPercent = progressTotalProgressStringValueOf + "%";
                    // read progress.totalProgress >= 100 ? @color/dialog_bg : @color/ml_white
                    progressTotalProgressInt100AndroidColorDialogBgAndroidColorMlWhite = getColorFromResource(textView7, ((progressTotalProgress100) ? (R.color.dialog_bg) : (R.color.ml_white)));
            }
        }
        // Reached when the object is inactive. When only the active bit changed, the 0x19 block
        // was skipped, so totalProgress is read here for the status rule.
        if ((dirtyFlags & 0x100L) != 0) {



                if (progress != null) {
                    // read progress.totalProgress
                    progressTotalProgress = progress.getTotalProgress();
                }
                // read progress.totalProgress >= 100
                progressTotalProgress100 = (progressTotalProgress) >= (100);
            if((dirtyFlags & 0x19L) != 0) {
                if(progressTotalProgress100) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // Examples: inactive with 100 gives the finished string; inactive with 80 gives pending;
        // active with any progress gives pending.
        if ((dirtyFlags & 0x1dL) != 0) {



                // read !progress.active ? progress.totalProgress >= 100 : false
                notProgressActiveProgressTotalProgress100False = ((notProgressActive) ? (progressTotalProgress100) : (false));
            if((dirtyFlags & 0x1dL) != 0) {
                if(notProgressActiveProgressTotalProgress100False) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read !progress.active ? progress.totalProgress >= 100 : false ? @string/live2d_loading_finished : @string/live2d_loading_pending
                progressActiveViewPendingViewFinished = ((notProgressActiveProgressTotalProgress100False) ? (textView4.getResources().getString(R.string.live2d_loading_finished)) : (textView4.getResources().getString(R.string.live2d_loading_pending)));
        }
        // The bar, text and color share the 0x19 mask because all three come from totalProgress.
        if ((dirtyFlags & 0x19L) != 0) {

            this.progressBar.setProgress(progressTotalProgress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView7, progressTotalProgressStringValueOfPercent);
            this.textView7.setTextColor(progressTotalProgressInt100AndroidColorDialogBgAndroidColorMlWhite);
        }
        // The status line is rewritten whenever active, totalProgress, the object or a full
        // invalidation changes.
        if ((dirtyFlags & 0x1dL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, progressActiveViewPendingViewFinished);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progress
        flag 1 (0x2L): context
        flag 2 (0x4L): progress.active
        flag 3 (0x8L): progress.totalProgress
        flag 4 (0x10L): null
        flag 5 (0x20L): progress.totalProgress >= 100 ? @color/dialog_bg : @color/ml_white
        flag 6 (0x40L): progress.totalProgress >= 100 ? @color/dialog_bg : @color/ml_white
        flag 7 (0x80L): !progress.active ? progress.totalProgress >= 100 : false
        flag 8 (0x100L): !progress.active ? progress.totalProgress >= 100 : false
        flag 9 (0x200L): !progress.active ? progress.totalProgress >= 100 : false ? @string/live2d_loading_finished : @string/live2d_loading_pending
        flag 10 (0x400L): !progress.active ? progress.totalProgress >= 100 : false ? @string/live2d_loading_finished : @string/live2d_loading_pending
    flag mapping end*/
}
