/*
 * Binds a message popup layout to three variables (a message type, a message text and a title) and
 * writes them into the icon, text, title and underline views. Each setter stores its value, sets
 * one dirty bit and requests a rebind. executeBindings later takes a snapshot of the bits,
 * computes only the derived values whose inputs changed, and writes them out. The type decides the
 * icon's visibility and the text color, and a null or empty title hides both the title and its
 * underline.
 */
package com.lanvavel.moonlight.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.BR;
import com.lanvavel.moonlight.R;
import com.lanvavel.moonlight.fragments.alert.MessageFragment;

public class FragmentMessageBindingImpl extends FragmentMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids of views that have no binding expression to their slots in the bindings
        // array. Slots 5 and 6 must match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView3, 5);
        sViewsWithIds.put(R.id.message_title_upper, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 7-slot array. Slot 0 is the root layout,
        // slots 1 to 4 hold the views this class writes to, and slots 5 and 6 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[6]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the tags that mapBindings used to find each bound view keeps them from being
        // matched again; setRootTag then ties the root view to this binding.
        this.mboundView0.setTag(null);
        this.messageIcon.setTag(null);
        this.messageText.setTag(null);
        this.messageTitle.setTag(null);
        this.messageTitleUnderline.setTag(null);
        setRootTag(root);
        // Starting from the full-rebind bit makes the first executeBindings fill every view, even
        // if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x8 alone is enough: every mask tested in
                // executeBindings (0x9, 0xa, 0xc) includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.messageType == variableId) {
            setMessageType((com.lanvavel.moonlight.fragments.alert.MessageFragment.MessageType) variable);
        }
        else if (BR.message == variableId) {
            setMessage((java.lang.String) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessageType(@Nullable com.lanvavel.moonlight.fragments.alert.MessageFragment.MessageType MessageType) {
        // Each setter stores the value before setting its bit under the lock, so a later snapshot
        // of the flags always sees the new value. requestRebind then schedules executeBindings.
        this.mMessageType = MessageType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.messageType);
        super.requestRebind();
    }
    public void setMessage(@Nullable java.lang.String Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout has no observable fields, so a field change never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a setter that runs during
        // binding sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanvavel.moonlight.fragments.alert.MessageFragment.MessageType messageType = mMessageType;
        java.lang.String message = mMessage;
        java.lang.String title = mTitle;
        boolean messageTypeTypeError = false;
        boolean messageTypeTypeSuccess = false;
        int messageTypeTypeSuccessViewVISIBLEViewGONE = 0;
        int messageTypeTypeErrorViewColorErrorTextColorMlWhite = 0;
        boolean titleNull = false;
        boolean titleJavaLangStringEmpty = false;
        boolean titleNullTitleJavaLangStringEmpty = false;
        int titleNullTitleJavaLangStringEmptyViewGONEViewVISIBLE = 0;

        // Mask 0x9 means the type changed or a full rebind is pending. A null type matches neither
        // ERROR nor SUCCESS, so it gives a hidden icon and white text.
        if ((dirtyFlags & 0x9L) != 0) {
                // read messageType == MessageType.ERROR
                messageTypeTypeError = (messageType) == (MessageFragment.MessageType.ERROR);
                // read messageType == MessageType.SUCCESS
                messageTypeTypeSuccess = (messageType) == (MessageFragment.MessageType.SUCCESS);
            if((dirtyFlags & 0x9L) != 0) {
                if(messageTypeTypeError) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(messageTypeTypeSuccess) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // read messageType == MessageType.SUCCESS ? View.VISIBLE : View.GONE
                messageTypeTypeSuccessViewVISIBLEViewGONE = ((messageTypeTypeSuccess) ? View.VISIBLE : View.GONE);

            // Colors are resolved through messageText's resources. For example, SUCCESS gives a
            // visible icon and ml_white text, and ERROR gives a GONE icon and error_text color.
            messageTypeTypeErrorViewColorErrorTextColorMlWhite = ((messageTypeTypeError) ? (getColorFromResource(this.messageText, R.color.error_text)) : (getColorFromResource(this.messageText, R.color.ml_white)));
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // read title == null
                titleNull = (title) == (null);
            if((dirtyFlags & 0xcL) != 0) {
                if(titleNull) {
                        // Bit 0x80 marks a null title and 0x40 a non-null one. Only 0x40 opens the
                        // isEmpty read below, which keeps that call off a null reference.
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // If the title is null, titleJavaLangStringEmpty stays false, and the null case is instead
        // covered by titleNull in the next block.
        if ((dirtyFlags & 0x40L) != 0) {
                if (title != null) {
                    // read title.isEmpty()
                    titleJavaLangStringEmpty = title.isEmpty();
                }
        }
        // Example: a title of "" is not null but is empty, so the title and underline become GONE;
        // a title of "Hi" makes both VISIBLE.
        if ((dirtyFlags & 0xcL) != 0) {
                // read title == null || title.isEmpty()
                titleNullTitleJavaLangStringEmpty = ((titleNull) ? (true) : (titleJavaLangStringEmpty));
            if((dirtyFlags & 0xcL) != 0) {
                if(titleNullTitleJavaLangStringEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read title == null || title.isEmpty() ? View.GONE : View.VISIBLE
                titleNullTitleJavaLangStringEmptyViewGONEViewVISIBLE = ((titleNullTitleJavaLangStringEmpty) ? View.GONE : View.VISIBLE);
        }

        if ((dirtyFlags & 0x9L) != 0) {
            // A type change rewrites the icon and the text color but not the text itself, which
            // waits for mask 0xa.
            this.messageIcon.setVisibility(messageTypeTypeSuccessViewVISIBLEViewGONE);
            this.messageText.setTextColor(messageTypeTypeErrorViewColorErrorTextColorMlWhite);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, which
            // avoids needless relayouts.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, message);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The title text and both visibilities share mask 0xc, so the underline always tracks
            // the title's visibility.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTitle, title);
            this.messageTitle.setVisibility(titleNullTitleJavaLangStringEmptyViewGONEViewVISIBLE);
            this.messageTitleUnderline.setVisibility(titleNullTitleJavaLangStringEmptyViewGONEViewVISIBLE);
        }
    }
    // dirty flag bits: 0x1 messageType, 0x2 message, 0x4 title, 0x8 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
