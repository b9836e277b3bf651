/*
 * Binds the account screen layout to a PlayerData model and an AccountFragment. It shows the
 * session user's pseudo, first name, avatar and Facebook link state, and it routes taps to
 * fragment methods. Setters and LiveData changes OR bits into mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits, walks playerData → observable session →
 * user → player with a null check at each step, and pushes the results into the views. Click
 * listeners are installed on the first pass, and each one calls _internalCallbackOnClick with its
 * own id, which reads the current fields at tap time.
 */
package com.lanvavel.moonlight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvavel.moonlight.BR;
import com.lanvavel.moonlight.R;

/**
 * Implementing the Listener interface lets one method, _internalCallbackOnClick, serve all seven
 * click listeners, which are told apart by the integer id each was built with.
 */
public class FragmentAccountBindingImpl extends FragmentAccountBinding implements com.lanvavel.moonlight.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // sIncludes is null because this layout pulls in no other binding layouts.
        sIncludes = null;
        // Views with no binding expressions are found by id and placed in slots 11 to 19 of the
        // array that mapBindings fills. Slots 0 to 10 hold the root and the views located by their
        // binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background, 11);
        sViewsWithIds.put(R.id.title, 12);
        sViewsWithIds.put(R.id.content_zone, 13);
        sViewsWithIds.put(R.id.player_data, 14);
        sViewsWithIds.put(R.id.pseudo_firstname_group, 15);
        sViewsWithIds.put(R.id.pseudo_label, 16);
        sViewsWithIds.put(R.id.firstname_label, 17);
        sViewsWithIds.put(R.id.email_label, 18);
        sViewsWithIds.put(R.id.password_label, 19);
    }
    /**
     * Starts as -1 (every bit set), and the constructor then narrows it to 0x8 through
     * invalidateAll. Bits in use: 0x1 session LiveData changed, 0x2 player data set, 0x4 context
     * set, 0x8 full invalidation.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * The number in each field name differs from the callback id it passes: mCallback2 uses id 4,
     * mCallback3 id 5, mCallback4 id 2, mCallback5 id 6, mCallback6 id 1, mCallback7 id 7 and
     * mCallback8 id 3. Go by the id when tracing a tap.
     */
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback8;

    public FragmentAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the slot count of the bindings array, indices 0 to 19, which matches the highest
        // index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. The single one, id 0, is the session
        // LiveData registered in executeBindings. The casts must follow the superclass
        // constructor's parameter order.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.Button) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.lanvavel.moonlight.views.TitleView) bindings[12]
            );
        // Clearing each tag after mapBindings has used it to find the view leaves the tag free for
        // other code.
        this.avatarZone.setTag(null);
        this.delete.setTag(null);
        this.emailGroup.setTag(null);
        this.fbButton.setTag(null);
        this.finalizeRegistrationButton.setTag(null);
        this.firstname.setTag(null);
        this.firstnameLayout.setTag(null);
        // Slot 0 is the root layout, which is kept in this class rather than passed to the
        // superclass.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.passwordGroup.setTag(null);
        this.pseudo.setTag(null);
        this.pseudoLayout.setTag(null);
        // setRootTag ties the root view to this binding so that it can be found again from the
        // root.
        setRootTag(root);
        // listeners
        mCallback2 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 5);
        mCallback4 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 6);
        mCallback6 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 7);
        mCallback8 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 3);
        // The listeners must exist before this call, because the first executeBindings pass,
        // triggered here with bit 0x8, installs them on the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping other pending bits, since 0x8 alone satisfies
                // the 0xb mask and recomputes every view.
                mDirtyFlags = 0x8L;
        }
        // requestRebind schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x4 from setContext alone, even though that
            // bit makes executeBindings update no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.mPlayerData and BR.context must equal the ids the setters pass to
        // notifyPropertyChanged. Unknown ids return false so the caller can tell the variable was
        // not taken.
        if (BR.mPlayerData == variableId) {
            // A variable of the wrong type fails this cast with ClassCastException. A null is
            // accepted and later shows the empty defaults.
            setMPlayerData((com.lanvavel.moonlight.models.entities.PlayerData) variable);
        }
        else if (BR.context == variableId) {
            setContext((com.lanvavel.moonlight.fragments.account.AccountFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMPlayerData(@Nullable com.lanvavel.moonlight.models.entities.PlayerData MPlayerData) {
        // The field is written before the bit is set, so the rebind triggered by this bit reads
        // the new object.
        this.mMPlayerData = MPlayerData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.mPlayerData);
        // If a rebind is already pending, several setters in a row share a single executeBindings
        // run.
        super.requestRebind();
    }
    @Override
    public void setContext(@Nullable com.lanvavel.moonlight.fragments.account.AccountFragment Context) {
        this.mContext = Context;
        synchronized(this) {
            // Bit 0x4 is outside the 0xb mask in executeBindings, so a new context changes no
            // view. The click handlers read mContext at tap time and use the new value anyway.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.context);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the session LiveData passed to updateLiveDataRegistration(0, ...)
            // in executeBindings.
            case 0 :
                return onChangeMPlayerDataObservableSession((androidx.lifecycle.MutableLiveData<com.lanvavel.moonlight.models.entities.Session>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMPlayerDataObservableSession(androidx.lifecycle.MutableLiveData<com.lanvavel.moonlight.models.entities.Session> MPlayerDataObservableSession, int fieldId) {
        // Field id BR._all means the whole value changed. Returning true schedules a rebind under
        // bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Any other field id is ignored; only a whole-value change marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change that arrives during this
            // pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mPlayerDataObservableSessionUserPlayerName = null;
        boolean mPlayerDataObservableSessionUserHasFacebookId = false;
        boolean mPlayerDataObservableSessionUserHasPassword = false;
        java.lang.String mFbButtonAndroidStringFbUnlinkFbButtonAndroidStringFbLinkup = null;
        com.lanvavel.moonlight.models.entities.Session mPlayerDataObservableSessionValue = null;
        androidx.lifecycle.MutableLiveData<com.lanvavel.moonlight.models.entities.Session> mPlayerDataObservableSession = null;
        int mPlayerDataObservableSessionUserPlayerPseudoZoneVISIBLEPseudoZoneGONE = 0;
        java.lang.String mPlayerDataObservableSessionUserFirstname = null;
        boolean emailCanBeChanged = false;
        int emailCanBeChangedViewGONEViewVISIBLE = 0;
        com.lanvavel.moonlight.models.entities.User mPlayerDataObservableSessionUser = null;
        com.lanvavel.moonlight.models.entities.Player mPlayerDataObservableSessionUserPlayer = null;
        boolean playerNameJavaLangObjectNull = false;
        float emailCanBeChangedAlpha = 0;
        int mPlayerDataObservableSessionUserPlayerAvatarZone = 0;
        // Copying the fields to locals keeps one pass on a single pair of objects, even if a
        // setter runs meanwhile.
        com.lanvavel.moonlight.models.entities.PlayerData mMPlayerData = this.mMPlayerData;
        com.lanvavel.moonlight.fragments.account.AccountFragment mContext = this.mContext;

        // The mask 0xb covers a session change (0x1), new player data (0x2) and full invalidation
        // (0x8).
        if ((dirtyFlags & 0xbL) != 0) {



                if (mMPlayerData != null) {
                    // read playerData.observableSession
                    mPlayerDataObservableSession = mMPlayerData.getObservableSession();
                }
                // Called even when the session is null. Passing null drops the old observer, and a
                // new LiveData moves the observation to it, so a replaced PlayerData stops driving
                // this binding. LiveData updates arrive only while a lifecycle owner is set on the
                // binding.
                updateLiveDataRegistration(0, mPlayerDataObservableSession);


                if (mPlayerDataObservableSession != null) {
                    // read playerData.observableSession.getValue()
                    mPlayerDataObservableSessionValue = mPlayerDataObservableSession.getValue();
                }


                // Each missing step leaves the defaults. For example, with no session value the
                // user stays null, both flags stay false, first name and name stay null, and the
                // avatar stays 0.
                if (mPlayerDataObservableSessionValue != null) {
                    // read playerData.observableSession.getValue().getUser()
                    mPlayerDataObservableSessionUser = mPlayerDataObservableSessionValue.getUser();
                }


                if (mPlayerDataObservableSessionUser != null) {
                    // read playerData.observableSession.getValue().getUser().hasFacebookId()
                    mPlayerDataObservableSessionUserHasFacebookId = mPlayerDataObservableSessionUser.getHasFacebookId();
                    // read playerData.observableSession.getValue().getUser().getFirstname()
                    mPlayerDataObservableSessionUserFirstname = mPlayerDataObservableSessionUser.getFirstname();
                    // read playerData.observableSession.getValue().getUser().getPlayer()
                    mPlayerDataObservableSessionUserPlayer = mPlayerDataObservableSessionUser.getPlayer();
                    // read playerData.observableSession.getValue().getUser().hasPassword()
                    mPlayerDataObservableSessionUserHasPassword = mPlayerDataObservableSessionUser.getHasPassword();
                }
            if ((dirtyFlags & 0xbL) != 0) {
                if(mPlayerDataObservableSessionUserHasFacebookId) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if(mPlayerDataObservableSessionUserHasPassword) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read playerData.observableSession.getValue().getUser().hasFacebookId() ? @string/fb_unlink : @string/fb_linkup
                mFbButtonAndroidStringFbUnlinkFbButtonAndroidStringFbLinkup = ((mPlayerDataObservableSessionUserHasFacebookId) ? (fbButton.getResources().getString(R.string.fb_unlink)) : (fbButton.getResources().getString(R.string.fb_linkup)));


                // The fbButton label above uses fbButton's resources: fb_unlink when hasFacebookId
                // is true, otherwise fb_linkup, including when there is no user. With no player
                // the name stays null and the avatar 0.
                if (mPlayerDataObservableSessionUserPlayer != null) {
                    // read playerData.observableSession.getValue().getUser().getPlayer().getName()
                    mPlayerDataObservableSessionUserPlayerName = mPlayerDataObservableSessionUserPlayer.getName();
                    // read playerData.observableSession.getValue().getUser().getPlayer().getAvatar()
                    mPlayerDataObservableSessionUserPlayerAvatarZone = mPlayerDataObservableSessionUserPlayer.getAvatar();
                }


                // read playerData.observableSession.getValue().getUser().getPlayer().getName() != null
                playerNameJavaLangObjectNull = (mPlayerDataObservableSessionUserPlayerName) != (null);
                if((dirtyFlags & 0xbL) != 0) {
                    if(playerNameJavaLangObjectNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // read playerData.observableSession.getValue().getUser().getPlayer().getName() != null ? View.VISIBLE : View.GONE
                mPlayerDataObservableSessionUserPlayerPseudoZoneVISIBLEPseudoZoneGONE = ((playerNameJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Example: hasPassword false and hasFacebookId true give emailCanBeChanged true, so the
        // finalize button is GONE, alpha is 1 and the groups are clickable. Both false give
        // VISIBLE, alpha 0.2 and unclickable groups.
        if ((dirtyFlags & 0xbL) != 0) {

                // email and password can only be changed once the user has a password or a linked Facebook account
                emailCanBeChanged = mPlayerDataObservableSessionUserHasPassword || mPlayerDataObservableSessionUserHasFacebookId;
            if ((dirtyFlags & 0xbL) != 0) {
                if(emailCanBeChanged) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
            }


                // read emailCanBeChanged ? View.GONE : View.VISIBLE
                emailCanBeChangedViewGONEViewVISIBLE = ((emailCanBeChanged) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read emailCanBeChanged ? 1f : 0.2f
                emailCanBeChangedAlpha = ((emailCanBeChanged) ? (1f) : (0.2f));
        }
        // All value-driven views are rewritten together whenever any bit in 0xb is set; no view is
        // checked on its own.
        if ((dirtyFlags & 0xbL) != 0) {

            // The avatar integer from the player, 0 when there is none, is passed unchanged to the
            // adapter.
            com.lanvavel.moonlight.utils.BindingAdaptersKt.setConstraintLayoutBackgroundResource(this.avatarZone, mPlayerDataObservableSessionUserPlayerAvatarZone);
            // setOnClick attaches the listener and sets clickable to emailCanBeChanged. The email
            // and password groups therefore keep their listeners but ignore taps until the user
            // has a password or a Facebook link.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.emailGroup, mCallback8, emailCanBeChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fbButton, mFbButtonAndroidStringFbUnlinkFbButtonAndroidStringFbLinkup);
            this.finalizeRegistrationButton.setVisibility(emailCanBeChangedViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstname, mPlayerDataObservableSessionUserFirstname);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.passwordGroup, mCallback2, emailCanBeChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pseudo, mPlayerDataObservableSessionUserPlayerName);
            this.pseudoLayout.setVisibility(mPlayerDataObservableSessionUserPlayerPseudoZoneVISIBLEPseudoZoneGONE);
            // View.setAlpha exists from API 11, so builds below that skip the dimming.
            if (getBuildSdkInt() >= 11) {

                this.emailGroup.setAlpha(emailCanBeChangedAlpha);
                this.passwordGroup.setAlpha(emailCanBeChangedAlpha);
            }
        }
        // Only full invalidation installs these plain listeners. They stay attached across later
        // passes because neither the views nor the listener objects change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.avatarZone.setOnClickListener(mCallback6);
            this.delete.setOnClickListener(mCallback7);
            this.fbButton.setOnClickListener(mCallback5);
            this.finalizeRegistrationButton.setOnClickListener(mCallback3);
            this.firstnameLayout.setOnClickListener(mCallback4);
        }
    }
    /**
     * Each case reads this.mContext at tap time (and, for id 6, this.mMPlayerData) into locals,
     * and it does nothing when the value it needs is null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mContext != null
        boolean mContextJavaLangObjectNull = false;
        // playerData != null
        boolean playerDataJavaLangObjectNull = false;
        // mContext
        com.lanvavel.moonlight.fragments.account.AccountFragment mContext = null;
        // playerData
        com.lanvavel.moonlight.models.entities.PlayerData playerData = null;
        // playerData.getObservableSession().getValue()
        com.lanvavel.moonlight.models.entities.Session playerDataObservableSessionValue = null;
        // playerData.getObservableSession()
        androidx.lifecycle.MutableLiveData<com.lanvavel.moonlight.models.entities.Session> playerDataObservableSession = null;
        // playerData.getObservableSession() != null
        boolean playerDataObservableSessionJavaLangObjectNull = false;
        // playerData.getObservableSession().getValue() != null
        boolean playerDataObservableSessionValueJavaLangObjectNull = false;
        // playerData.getObservableSession().getValue().getUser().hasFacebookId()
        boolean playerDataObservableSessionValueUserHasFacebookId = false;
        // playerData.getObservableSession().getValue().getUser()
        com.lanvavel.moonlight.models.entities.User playerDataObservableSessionValueUser = null;
        // playerData.getObservableSession().getValue().getUser() != null
        boolean playerDataObservableSessionValueUserJavaLangObjectNull = false;



        // Ids map to views as follows: 1 avatarZone, 2 firstnameLayout, 3 emailGroup, 4
        // passwordGroup, 5 finalizeRegistrationButton, 6 fbButton, 7 delete.
        switch(sourceId) {
            case 1: {
                // mContext
                mContext = this.mContext;
                // mContext != null
                mContextJavaLangObjectNull = (mContext) != (null);
                if(mContextJavaLangObjectNull) {
                    //mContext.openAccountAvatarFragment()
                    mContext.openAccountAvatarFragment();
                }
                break;
            }
            case 2: {
                // mContext
                mContext = this.mContext;
                // mContext != null
                mContextJavaLangObjectNull = (mContext) != (null);
                if(mContextJavaLangObjectNull) {
                    //mContext.openFirstnameFragment()
                    mContext.openFirstnameFragment();
                }
                break;
            }
            case 3: {
                // mContext
                mContext = this.mContext;
                // mContext != null
                mContextJavaLangObjectNull = (mContext) != (null);
                if(mContextJavaLangObjectNull) {
                    //mContext.openAccountEmailFragment()
                    mContext.openAccountEmailFragment();
                }
                break;
            }
            case 4: {
                // mContext
                mContext = this.mContext;
                // mContext != null
                mContextJavaLangObjectNull = (mContext) != (null);
                if(mContextJavaLangObjectNull) {
                    //mContext.openAccountPasswordFragment()
                    mContext.openAccountPasswordFragment();
                }
                break;
            }
            case 5: {
                // mContext
                mContext = this.mContext;
                // mContext != null
                mContextJavaLangObjectNull = (mContext) != (null);
                if(mContextJavaLangObjectNull) {
                    //mContext.openRegisterFragment()
                    mContext.openRegisterFragment();
                }
                break;
            }
            // The choice between linking and unlinking uses the current session user, not the
            // label on the button. A null playerData, session, session value or user makes the tap
            // do nothing, for example a tap before any session exists.
            case 6: {
                // playerData
                playerData = this.mMPlayerData;
                // mContext
                mContext = this.mContext;
                // playerData != null
                playerDataJavaLangObjectNull = (playerData) != (null);
                if(playerDataJavaLangObjectNull) {
                    // playerData.getObservableSession()
                    playerDataObservableSession = playerData.getObservableSession();

                    // playerData.getObservableSession() != null
                    playerDataObservableSessionJavaLangObjectNull = (playerDataObservableSession) != (null);
                    if(playerDataObservableSessionJavaLangObjectNull) {
                        // playerData.getObservableSession().getValue()
                        playerDataObservableSessionValue = playerDataObservableSession.getValue();

                        // playerData.getObservableSession().getValue() != null
                        playerDataObservableSessionValueJavaLangObjectNull = (playerDataObservableSessionValue) != (null);
                        if(playerDataObservableSessionValueJavaLangObjectNull) {
                            // playerData.getObservableSession().getValue().getUser()
                            playerDataObservableSessionValueUser = playerDataObservableSessionValue.getUser();

                            // playerData.getObservableSession().getValue().getUser() != null
                            playerDataObservableSessionValueUserJavaLangObjectNull = (playerDataObservableSessionValueUser) != (null);
                            if(playerDataObservableSessionValueUserJavaLangObjectNull) {
                                // playerData.getObservableSession().getValue().getUser().hasFacebookId()
                                playerDataObservableSessionValueUserHasFacebookId = playerDataObservableSessionValueUser.getHasFacebookId();
                                if(playerDataObservableSessionValueUserHasFacebookId) {
                                    // mContext != null
                                    mContextJavaLangObjectNull = (mContext) != (null);
                                    if(mContextJavaLangObjectNull) {
                                        //mContext.unlinkFacebook()
                                        mContext.unlinkFacebook();
                                    }
                                }
                                else {
                                    // mContext != null
                                    mContextJavaLangObjectNull = (mContext) != (null);
                                    if(mContextJavaLangObjectNull) {
                                        //mContext.linkFacebook()
                                        mContext.linkFacebook();
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 7: {
                // mContext
                mContext = this.mContext;
                // mContext != null
                mContextJavaLangObjectNull = (mContext) != (null);
                if(mContextJavaLangObjectNull) {
                    //mContext.openDeleteAccountFragment()
                    mContext.openDeleteAccountFragment();
                }
                break;
            }
        }
    }
}
