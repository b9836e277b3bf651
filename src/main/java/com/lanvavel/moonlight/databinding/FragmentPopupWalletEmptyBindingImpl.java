/*
 * Drives the empty-wallet popup from four bound variables and four LiveData values read from the
 * remote config service. Setters and LiveData change handlers each set one bit in mDirtyFlags.
 * executeBindings snapshots those bits, re-registers the LiveData it reads, and writes visibility,
 * enabled state and text only where the relevant bits are set. Clicks on three buttons reach
 * _internalCallbackOnClick with ids 1 to 3, which forward to the fragment held as context. Bits 1,
 * 2, 4 and 8 mark isLoading, isAdAvailable, isAdRewardEnabled and the timer text; 16, 32, 64 and
 * 128 mark the isFreeLevel, context, service and explanationShown setters; 256 marks a full
 * invalidation.
 */
package com.lanvavel.moonlight.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.lanvavel.moonlight.BR;
import com.lanvavel.moonlight.R;
import com.lanvavel.moonlight.fragments.alert.WalletEmptyAlertFragment;
import com.lanvavel.moonlight.generated.callback.OnClickListener;
import com.lanvavel.moonlight.services.firebase.RemoteConfigService;

public class FragmentPopupWalletEmptyBindingImpl extends FragmentPopupWalletEmptyBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Click listeners built with source ids 2, 1 and 3; executeBindings attaches them to the
     * play-ad, reload and button2 views.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback3;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    @NonNull
    private final ConstraintLayout mboundView7;
    /**
     * Pending-update bits, accessed under the instance lock. Only bits up to 256 are ever stored
     * here; the larger bits are set only on the local copy inside executeBindings.
     */
    private long mDirtyFlags;

    static {
        // Fills slots 10 to 14 for views without binding expressions; tagged views in the layout
        // fill slots 0 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bank_no_credit_title, 10);
        sViewsWithIds.put(R.id.bank_no_credit_title_deco, 11);
        sViewsWithIds.put(R.id.empty_wallet_button_barrier, 12);
        sViewsWithIds.put(R.id.bank_no_credit_explanation_title, 13);
        sViewsWithIds.put(R.id.bank_no_credit_explanation_title_deco, 14);
    }

    public FragmentPopupWalletEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 15 views into a slot-indexed array for the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentPopupWalletEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 reserves one slot per observable LiveData, matching ids 0 to
        // 3 in onFieldChange.
        super(bindingComponent, root, 4, (TextView) bindings[8], (TextView) bindings[13], (ImageView) bindings[14], (TextView) bindings[2], (TextView) bindings[10], (ImageView) bindings[11], (Button) bindings[9], (ImageView) bindings[3], (Barrier) bindings[12], (Button) bindings[6], (Button) bindings[5], (ImageView) bindings[4]);
        this.mDirtyFlags = -1;
        this.bankNoCreditExplanationDescription.setTag(null);
        this.bankNoCreditFirstTimeTitle.setTag(null);
        this.button2.setTag(null);
        this.coinsImage.setTag(null);
        this.emptyWalletPlayAd.setTag(null);
        this.emptyWalletReload.setTag(null);
        this.giftImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (ConstraintLayout) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // The listeners are created after the views are mapped; each calls back into this binding
        // with its own source id.
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback3 = new OnClickListener(this, 3);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 256 alone forces a full refresh, because every mask tested in executeBindings
            // contains it, e.g. 400 = 256 + 128 + 16.
            this.mDirtyFlags = 256;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false. A null Boolean for BR.isFreeLevel or BR.explanationShown throws
        // when it is unboxed.
        if (BR.isFreeLevel == variableId) {
            setIsFreeLevel(((Boolean) variable).booleanValue());
        } else if (BR.context == variableId) {
            setContext((WalletEmptyAlertFragment) variable);
        } else if (BR.remoteConfigService == variableId) {
            setRemoteConfigService((RemoteConfigService) variable);
        } else if (BR.explanationShown != variableId) {
            return false;
        } else {
            setExplanationShown(((Boolean) variable).booleanValue());
        }
        return true;
    }

    /**
     * setIsFreeLevel sets bit 16, which falls in masks 400, 272, 351 and 340. That refreshes the
     * free-level title and images, the play-ad visibility, and the two panels.
     */
    public void setIsFreeLevel(boolean IsFreeLevel) {
        this.mIsFreeLevel = IsFreeLevel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.isFreeLevel);
        super.requestRebind();
    }

    public void setContext(@Nullable WalletEmptyAlertFragment Context) {
        // Bit 32 appears in no mask in executeBindings, so a new context rewrites no view; the
        // click handler reads mContext only at click time.
        this.mContext = Context;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.context);
        super.requestRebind();
    }

    public void setRemoteConfigService(@Nullable RemoteConfigService RemoteConfigService) {
        // Bit 64 is in masks 351, 323, 340 and 328, so a new service makes the next pass re-read
        // and re-register its ad availability, ad reward and timer LiveData.
        this.mRemoteConfigService = RemoteConfigService;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(BR.remoteConfigService);
        super.requestRebind();
    }

    public void setExplanationShown(boolean ExplanationShown) {
        // Bit 128 appears only in mask 400, so this setter refreshes just mboundView1 and
        // mboundView7.
        this.mExplanationShown = ExplanationShown;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(BR.explanationShown);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is isLoading, 1
        // isAdAvailable, 2 isAdRewardEnabled and 3 the timer text.
        switch (localFieldId) {
            case 0:
                return onChangeRemoteConfigServiceIsLoading((MutableLiveData) object, fieldId);
            case 1:
                return onChangeRemoteConfigServiceIsAdAvailable((MutableLiveData) object, fieldId);
            case 2:
                return onChangeRemoteConfigServiceIsAdRewardEnabled((MutableLiveData) object, fieldId);
            case 3:
                return onChangeRemoteConfigServiceTimerTextFormated((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeRemoteConfigServiceIsLoading(MutableLiveData<Boolean> RemoteConfigServiceIsLoading, int fieldId) {
        // Only whole-value changes, field id BR._all, count; any other change is ignored.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Returning true reports that the binding is dirty, so the base class schedules a rebind.
        return true;
    }

    private boolean onChangeRemoteConfigServiceIsAdAvailable(MutableLiveData<Boolean> RemoteConfigServiceIsAdAvailable, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeRemoteConfigServiceIsAdRewardEnabled(MutableLiveData<Boolean> RemoteConfigServiceIsAdRewardEnabled, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeRemoteConfigServiceTimerTextFormated(MutableLiveData<String> RemoteConfigServiceTimerTextFormated, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Works on a local copy so that the derived high bits set below never reach the stored
            // flags.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean isFreeLevel = this.mIsFreeLevel;
        WalletEmptyAlertFragment context = this.mContext;
        RemoteConfigService remoteConfigService = this.mRemoteConfigService;
        boolean explanationShown = this.mExplanationShown;
        int freeLevelVisibility;
        int notFreeLevelVisibility;
        boolean notFreeLevel;
        // Mask 400 covers isFreeLevel, explanationShown or a full invalidation. Bit 4096, set here
        // only when isFreeLevel is true, is read later when choosing showExplanation.
        if ((400 & dirtyFlags) != 0) {
            if ((400 & dirtyFlags) != 0) {
                if (isFreeLevel) {
                    dirtyFlags |= 4096;
                } else {
                    dirtyFlags |= 2048;
                }
            }
            if ((272 & dirtyFlags) != 0) {
                if (isFreeLevel) {
                    dirtyFlags = dirtyFlags | 16384 | 1048576;
                } else {
                    dirtyFlags = dirtyFlags | 8192 | 524288;
                }
            }
            // Mask 272 (16 + 256) is narrower, and the two values are always opposite. For
            // example, a free level gives the first-time title and gift image VISIBLE and the
            // coins image GONE.
            if ((272 & dirtyFlags) != 0) {
                if (isFreeLevel) {
                    freeLevelVisibility = View.VISIBLE;
                } else {
                    freeLevelVisibility = View.GONE;
                }
                if (isFreeLevel) {
                    notFreeLevelVisibility = View.GONE;
                } else {
                    notFreeLevelVisibility = View.VISIBLE;
                }
            } else {
                freeLevelVisibility = 0;
                notFreeLevelVisibility = 0;
            }
            notFreeLevel = !isFreeLevel;
            if ((400 & dirtyFlags) != 0) {
                if (notFreeLevel) {
                    dirtyFlags |= 67108864;
                } else {
                    dirtyFlags |= 33554432;
                }
            }
        } else {
            freeLevelVisibility = 0;
            notFreeLevelVisibility = 0;
            notFreeLevel = false;
        }
        boolean adRewardEnabled;
        String timerText;
        boolean adAvailable;
        // Mask 351 gathers every bit that can affect the play-ad button: the service, the four
        // LiveData bits, isFreeLevel and full invalidation.
        if ((351 & dirtyFlags) != 0) {
            // Mask 323 is 256 + 64 + 2 + 1. Registering slot 1 routes later availability changes
            // through onFieldChange, and safeUnbox turns a null value into false.
            if ((323 & dirtyFlags) != 0) {
                MutableLiveData<Boolean> isAdAvailable;
                if (remoteConfigService != null) {
                    isAdAvailable = remoteConfigService.isAdAvailable();
                } else {
                    isAdAvailable = null;
                }
                updateLiveDataRegistration(1, isAdAvailable);
                adAvailable = ViewDataBinding.safeUnbox(isAdAvailable != null ? isAdAvailable.getValue() : null);
                if ((323 & dirtyFlags) != 0) {
                    if (adAvailable) {
                        // Bit 262144 marks an available ad; only then is isLoading read and
                        // registered below.
                        dirtyFlags |= 262144;
                    } else {
                        dirtyFlags |= 131072;
                    }
                }
            } else {
                adAvailable = false;
            }
            // Mask 340 is 256 + 64 + 16 + 4; the free-level bit is included because play-ad
            // visibility depends on it too.
            if ((340 & dirtyFlags) != 0) {
                MutableLiveData<Boolean> isAdRewardEnabled;
                if (remoteConfigService != null) {
                    isAdRewardEnabled = remoteConfigService.isAdRewardEnabled();
                } else {
                    isAdRewardEnabled = null;
                }
                updateLiveDataRegistration(2, isAdRewardEnabled);
                adRewardEnabled = ViewDataBinding.safeUnbox(isAdRewardEnabled != null ? isAdRewardEnabled.getValue() : null);
                if ((340 & dirtyFlags) != 0) {
                    if (adRewardEnabled) {
                        dirtyFlags |= 4194304;
                    } else {
                        dirtyFlags |= 2097152;
                    }
                }
            } else {
                adRewardEnabled = false;
            }
            // Mask 328 is 256 + 64 + 8; the timer text may stay null when there is no service.
            if ((328 & dirtyFlags) != 0) {
                MutableLiveData<String> timerTextFormated;
                if (remoteConfigService != null) {
                    timerTextFormated = remoteConfigService.getTimerTextFormated();
                } else {
                    timerTextFormated = null;
                }
                updateLiveDataRegistration(3, timerTextFormated);
                if (timerTextFormated != null) {
                    timerText = timerTextFormated.getValue();
                } else {
                    timerText = null;
                }
            } else {
                timerText = null;
            }
        } else {
            adRewardEnabled = false;
            timerText = null;
            adAvailable = false;
        }
        boolean playAdEnabled;
        // isLoading is read only when an ad is available, and the button is enabled when nothing
        // is loading; with no ad its LiveData is not re-registered in this pass.
        if ((262144 & dirtyFlags) != 0) {
            MutableLiveData<Boolean> isLoading;
            if (remoteConfigService != null) {
                isLoading = remoteConfigService.isLoading();
            } else {
                isLoading = null;
            }
            updateLiveDataRegistration(0, isLoading);
            playAdEnabled = !ViewDataBinding.safeUnbox(isLoading != null ? isLoading.getValue() : null);
        } else {
            playAdEnabled = false;
        }
        // With ad rewards enabled, this recomputes notFreeLevel from the current isFreeLevel. The
        // play-ad visibility below is then correct even when the mask-400 block was skipped and
        // notFreeLevel held its default of false.
        if ((4194304 & dirtyFlags) != 0) {
            if ((400 & dirtyFlags) != 0) {
                if (isFreeLevel) {
                    dirtyFlags |= 4096;
                } else {
                    dirtyFlags |= 2048;
                }
            }
            if ((272 & dirtyFlags) != 0) {
                if (isFreeLevel) {
                    dirtyFlags = dirtyFlags | 16384 | 1048576;
                } else {
                    dirtyFlags = dirtyFlags | 8192 | 524288;
                }
            }
            notFreeLevel = !isFreeLevel;
            if ((400 & dirtyFlags) != 0) {
                dirtyFlags |= notFreeLevel ? 67108864 : 33554432;
            }
        }
        // The ad button is enabled only when an ad is available and nothing is loading
        if ((323 & dirtyFlags) == 0 || !adAvailable) {
            playAdEnabled = false;
        }
        int playAdVisibility;
        // Worked case: rewards enabled on a paid level gives showPlayAd true and VISIBLE; a free
        // level or disabled rewards gives GONE.
        if ((340 & dirtyFlags) != 0) {
            boolean showPlayAd;
            if (adRewardEnabled) {
                showPlayAd = notFreeLevel;
            } else {
                showPlayAd = false;
            }
            if ((340 & dirtyFlags) != 0) {
                dirtyFlags |= showPlayAd ? 65536 : 32768;
            }
            if (!showPlayAd) {
                playAdVisibility = View.GONE;
            } else {
                playAdVisibility = View.VISIBLE;
            }
        } else {
            playAdVisibility = 0;
        }
        boolean showExplanation;
        // Bit 4096 is present only when isFreeLevel was true under mask 400; in that case the
        // explanation shows until it has been marked as shown.
        if ((33558528 & dirtyFlags) != 0 && (dirtyFlags & 4096) != 0) {
            showExplanation = !explanationShown;
        } else {
            showExplanation = false;
        }
        int explanationVisibility;
        int mainVisibility;
        // Free level with explanationShown false gives mboundView7 VISIBLE and mboundView1 GONE,
        // and true gives the reverse. A paid level forces explanationShown true locally, so
        // mboundView1 is VISIBLE and mboundView7 GONE.
        if ((400 & dirtyFlags) != 0) {
            if (!isFreeLevel) {
                showExplanation = false;
            }
            if (notFreeLevel) {
                explanationShown = true;
            }
            if ((400 & dirtyFlags) != 0) {
                dirtyFlags |= showExplanation ? 1024 : 512;
            }
            if ((400 & dirtyFlags) != 0) {
                dirtyFlags |= explanationShown ? 16777216 : 8388608;
            }
            explanationVisibility = showExplanation ? View.VISIBLE : View.GONE;
            mainVisibility = explanationShown ? View.VISIBLE : View.GONE;
        } else {
            explanationVisibility = 0;
            mainVisibility = 0;
        }
        // The listeners and the explanation text depend on no variable, so they are written only
        // on a full invalidation.
        if ((256 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.bankNoCreditExplanationDescription, this.bankNoCreditExplanationDescription.getResources().getString(R.string.no_credit_explanation_description, new Object[]{500}));
            this.button2.setOnClickListener(this.mCallback3);
            this.emptyWalletPlayAd.setOnClickListener(this.mCallback2);
            this.emptyWalletReload.setOnClickListener(this.mCallback1);
        }
        // Each write is guarded by the mask that computed its value, so a 0 default from an else
        // branch never reaches a view.
        if ((272 & dirtyFlags) != 0) {
            this.bankNoCreditFirstTimeTitle.setVisibility(freeLevelVisibility);
            this.coinsImage.setVisibility(notFreeLevelVisibility);
            this.giftImage.setVisibility(freeLevelVisibility);
        }
        if ((323 & dirtyFlags) != 0) {
            this.emptyWalletPlayAd.setEnabled(playAdEnabled);
        }
        if ((328 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.emptyWalletPlayAd, timerText);
        }
        if ((340 & dirtyFlags) != 0) {
            this.emptyWalletPlayAd.setVisibility(playAdVisibility);
        }
        if ((400 & dirtyFlags) != 0) {
            this.mboundView1.setVisibility(mainVisibility);
            this.mboundView7.setVisibility(explanationVisibility);
        }
    }

    /**
     * Dispatches on the listener's source id: 1 reloads currencies with the clicked view, 2 opens
     * an ad, 3 hides the explanation. A click while no context is set does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean hasContext = true;
        switch (sourceId) {
            case 1:
                WalletEmptyAlertFragment context = this.mContext;
                if (context == null) {
                    hasContext = false;
                }
                if (hasContext) {
                    context.reloadAccountCurrencies(callbackArg_0);
                    return;
                }
                return;
            case 2:
                WalletEmptyAlertFragment context2 = this.mContext;
                if (context2 == null) {
                    hasContext = false;
                }
                if (hasContext) {
                    context2.openAd();
                    return;
                }
                return;
            case 3:
                WalletEmptyAlertFragment context3 = this.mContext;
                if (context3 == null) {
                    hasContext = false;
                }
                if (hasContext) {
                    context3.hideFreemiumExplanation();
                    return;
                }
                return;
            // Ids other than 1 to 3 are ignored.
            default:
                return;
        }
    }
}
