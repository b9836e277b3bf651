/*
 * Binds a wait-for-next-chapter alert layout to a chapter number, a name string and a
 * WaitNextChapterAlertFragment. The title and the body text are formatted from string resources
 * with those values, and the button forwards clicks to the fragment. Each setter ORs its own bit
 * into mDirtyFlags and requests a rebind. executeBindings consumes the bits and reformats only the
 * texts whose inputs changed. No observable fields are used, so a new value shows only when it is
 * set again through a setter or setVariable.
 */
package com.lanvavel.moonlight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvavel.moonlight.BR;
import com.lanvavel.moonlight.R;
import com.lanvavel.moonlight.fragments.alert.WaitNextChapterAlertFragment;

/**
 * Implements the click Listener so that mCallback1, with source id 1, can route button clicks back
 * into _internalCallbackOnClick.
 */
public class FragmentWaitNextChapterBindingImpl extends FragmentWaitNextChapterBinding implements com.lanvavel.moonlight.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The title decoration has no binding expressions; it is located by id into slot 4 only so
        // the base class can expose it.
        sViewsWithIds.put(R.id.title_deco, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentWaitNextChapterBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: 0 is the root, 1 to 3 are bound views and 4 is the id-only decoration.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentWaitNextChapterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            );
        this.discoverButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView5.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is inside every mask that executeBindings tests (0x9, 0xc and 0x8), so a
                // single assignment redoes every view.
                mDirtyFlags = 0x8L;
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
        // Accepts BR.chapter, BR.context and BR.vampireName. A wrong value type throws on the cast,
        // and an unknown id returns false.
        if (BR.chapter == variableId) {
            setChapter((Integer) variable);
        }
        else if (BR.context == variableId) {
            setContext((WaitNextChapterAlertFragment) variable);
        }
        else if (BR.vampireName == variableId) {
            setVampireName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChapter(@Nullable Integer Chapter) {
        this.mChapter = Chapter;
        synchronized(this) {
            // 0x1 is inside the 0x9 mask, so only the title is reformatted.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.chapter);
        super.requestRebind();
    }
    @Override
    public void setContext(@Nullable WaitNextChapterAlertFragment Context) {
        this.mContext = Context;
        synchronized(this) {
            // 0x2 is in no mask; the click handler reads mContext when the click happens, so no
            // view needs rewriting.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.context);
        super.requestRebind();
    }
    @Override
    public void setVampireName(@Nullable String VampireName) {
        this.mVampireName = VampireName;
        synchronized(this) {
            // 0x4 is inside the 0xc mask, so only the body text is reformatted.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vampireName);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer chapter = mChapter;
        com.lanvavel.moonlight.fragments.alert.WaitNextChapterAlertFragment context = mContext;
        java.lang.String vampireName = mVampireName;
        java.lang.String titleAndroidStringFinishedChapterNChapterMethodF = null;
        java.lang.String textView5AndroidStringWaitingNextChapterOfVampireNameMethodF = null;

        // 0x9 is chapter or full invalidation. For chapter 3 this formats finished_chapter_n with
        // 3 as its argument; a null chapter is passed as a null format argument.
        if ((dirtyFlags & 0x9L) != 0) {





                // read @string/finished_chapter_n(chapter)
                titleAndroidStringFinishedChapterNChapterMethodF = title.getResources().getString(R.string.finished_chapter_n, chapter);
        }
        // 0xc is vampireName or full invalidation; the name fills the waiting_next_chapter_of
        // format.
        if ((dirtyFlags & 0xcL) != 0) {





                // read @string/waiting_next_chapter_of(vampireName)
                textView5AndroidStringWaitingNextChapterOfVampireNameMethodF = textView5.getResources().getString(R.string.waiting_next_chapter_of, vampireName);
        }
        // Only a full invalidation attaches the listener, because mCallback1 is fixed for the life
        // of the binding.
        if ((dirtyFlags & 0x8L) != 0) {

            this.discoverButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView5, textView5AndroidStringWaitingNextChapterOfVampireNameMethodF);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleAndroidStringFinishedChapterNChapterMethodF);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // context != null
        boolean contextJavaLangObjectNull = false;
        // context
        com.lanvavel.moonlight.fragments.alert.WaitNextChapterAlertFragment context = mContext;



        // A click with no fragment set does nothing.
        contextJavaLangObjectNull = (context) != (null);
        if (contextJavaLangObjectNull) {




            context.discoverButton();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chapter
        flag 1 (0x2L): context
        flag 2 (0x4L): vampireName
        flag 3 (0x8L): null
    flag mapping end*/
}
