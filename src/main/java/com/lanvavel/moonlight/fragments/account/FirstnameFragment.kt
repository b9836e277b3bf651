/*
 * Collects and validates the player's firstname, then either fast-registers a new account (with or
 * without Facebook details) or updates the firstname of the existing profile. onCreate reads the
 * fragment arguments and starts a remote config fetch, and onViewCreated wires up validation,
 * focus handling, the valid button and the LiveData observers. The fetch callback and the valid
 * button share the hasRemoteValues flag: whichever of them happens first only sets it, and the
 * second one calls finalizeAccount. A successful firstname change then starts StoryActivity with
 * the passed story, requests a story, or opens the account page.
 */
package com.lanvavel.moonlight.fragments.account

import android.os.Bundle
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.activities.LoginActivity
import com.lanvavel.moonlight.activities.StoryActivity
import com.lanvavel.moonlight.databinding.FragmentFirstnameBinding
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.fragments.alert.MessageFragment
import com.lanvavel.moonlight.managers.AnalyticsManager
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.models.entities.StoryData
import com.lanvavel.moonlight.models.entities.moments.DialogScene
import com.lanvavel.moonlight.models.entities.moments.Null
import com.lanvavel.moonlight.models.entities.moments.Place
import com.lanvavel.moonlight.models.viewmodels.FacebookViewModel
import com.lanvavel.moonlight.models.viewmodels.ProfileViewModel
import com.lanvavel.moonlight.models.viewmodels.SessionViewModel
import com.lanvavel.moonlight.models.viewmodels.StoryViewModel
import com.lanvavel.moonlight.services.firebase.RemoteConfigService
import com.lanvavel.moonlight.utils.isFirstnameValidChar
import com.lanvavel.moonlight.utils.isFirstnameValidLength
import com.lanvavel.moonlight.views.ValidatableEditText
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Page for write player's firstname
 * - write and edit player's firstname (and validate it)
 * - save player's firstname (and continue story or go to account page)
 */
class FirstnameFragment : CommonPopup() {

    private lateinit var mBinding: FragmentFirstnameBinding
    private var mStoryIsStarted = false
    /**
     * When non-null and the firstname is being set for the first time, this story is sent to
     * StoryActivity instead of loading one.
     */
    private var mStoryData: StoryData? = null
    private val mStoryViewModel: StoryViewModel by sharedViewModel()
    private val mProfileViewModel: ProfileViewModel by sharedViewModel()
    private val mSessionViewModel: SessionViewModel by sharedViewModel()
    private val mFacebookViewModel: FacebookViewModel by sharedViewModel()
    private val mPlayerData: PlayerData by inject()
    /**
     * Chooses what follows a successful save when no story was passed: true asks mStoryViewModel
     * for a story, false opens AccountFragment.
     */
    private var mLoadStory = true
    /**
     * Makes the first focus change clear the prefilled text, and only once.
     */
    private var mFistTimeClicked = true
    /**
     * Two-event latch between the remote config callback and the valid button click; it is never
     * reset, so any later event from either source calls finalizeAccount again.
     */
    private var hasRemoteValues = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            mStoryIsStarted = getBoolean(ARG_STORY_IS_STARTED)
            mLoadStory = getBoolean(ARG_LOAD_STORY)
            // Stays null when the arguments hold no story, for example with the newInstance
            // default.
            mStoryData = getParcelable(ARG_STORY)
        }
        // the account is finalized once both the remote values are fetched and the valid button is pressed
        RemoteConfigService.getRemoteValues {
            // Button not pressed yet: record that the values arrived and let the click finalize.
            if (!hasRemoteValues) {
                hasRemoteValues = true
            } else {
                finalizeAccount()
            }
        }
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View? {
        mBinding = FragmentFirstnameBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // - add to edit text the player validation
        mBinding.firstnameGame.validations.add { firstname ->
            isFirstnameValidLength(firstname) && isFirstnameValidChar(firstname)
        }
        // - remove first firstname text change
        mBinding.firstnameGame.setOnFocusChangeListener { _, hasFocus ->
            if (mFistTimeClicked) {
                mFistTimeClicked = false
                // This runs before the hasFocus check, so if the very first event is a focus loss,
                // the cleared field is refilled with the default text just below.
                mBinding.firstnameGame.setText("")
            }
            // reset edit text if no text is written
            if (hasFocus) return@setOnFocusChangeListener
            if (mBinding.firstnameGame.text.isNullOrEmpty())
                mBinding.firstnameGame.setText(R.string.firstname_default)
        }
        // - update text error when player input incorrect
        mBinding.firstnameGame.setOnStateChangeListener(object : ValidatableEditText.OnStateChangeListener {
            override fun onStateChanged(state: ValidatableEditText.ValidationState) {
                // The button follows the validation result, but the session observer and the click
                // handler also set it, so the last writer wins.
                mBinding.firstnameValid.isEnabled = mBinding.firstnameGame.isChecked()
                val firstname = mBinding.firstnameGame.text.toString()
                var text = ""
                // An empty field shows no message even though it fails validation. Example: a name
                // that is too long and has a bad character gets both messages, separated by a
                // newline.
                if (!isFirstnameValidLength(firstname) && firstname.isNotEmpty()) {
                    text += "" + getString(R.string.error_fisrtname_lenght)
                }
                if (!isFirstnameValidChar(firstname) && firstname.isNotEmpty()) {
                    text += (if (text.isNotEmpty()) "\n" else "") + getString(R.string.error_fisrtname_incorrect_char)
                }
                mBinding.firstnameError.text = text
                if (text.isEmpty()) mBinding.firstnameError.visibility = View.GONE
                else mBinding.firstnameError.visibility = View.VISIBLE
            }
        })
        // - save player's firstname to API when press valid button
        mBinding.firstnameValid.setOnClickListener {
            // Disabled at once so further clicks are blocked until the firstnameChangeSuccess
            // observer enables it again.
            mBinding.firstnameValid.isEnabled = false
            // wait for the remote values before finalizing the account
            if (!hasRemoteValues) {
                // First event: the remote config callback will finalize later. Until then the
                // button stays disabled.
                hasRemoteValues = true
                it.isEnabled = false
            }else {
                finalizeAccount()
            }
        }
        // - enable valid button only while there is no session
        mSessionViewModel.sessionData.observe(viewLifecycleOwner) { session ->
            mBinding.firstnameValid.isEnabled = session == null
        }
        // - observe firstname's player changes for start story or return to account page
        mProfileViewModel.firstnameChangeSuccess.observe(viewLifecycleOwner) { isSuccess ->
            mBinding.firstnameValid.isEnabled = true
            if (isSuccess) {
                // check if update or first time update firstname
                if (mPlayerData.session.user.firstname.isNullOrBlank()) {
                    mPlayerData.session.user.firstname = mBinding.firstnameGame.text.toString().trim()
                    // start story activity if story is enabled or back to account page
                    mStoryData?.also {
                        val intent = Intent(context, StoryActivity::class.java)
                        // StoryActivity gets the concrete subtype's class name, or StoryData's own
                        // name for any other subtype, alongside the parcelable story.
                        intent.putExtra("storyType", when (it) {
                            is DialogScene -> DialogScene::class.java.name
                            is Place -> Place::class.java.name
                            is Null -> Null::class.java.name
                            else -> StoryData::class.java.name
                        })
                        intent.putExtra("story", it)
                        startActivity(intent)
                        // The host activity is closed once the story activity is started.
                        activity?.finish()
                    } ?: if (mLoadStory) mStoryViewModel.getStory()
                    else openNewPopup(AccountFragment())
                } else {
                    // display validation then continue story or go to account page
                    mPlayerData.session.user.firstname = mBinding.firstnameGame.text.toString().trim()
                    val message = getString(R.string.account_changed_firstname)
                    val actionPopup = MessageFragment.newInstance(message, MessageFragment.MessageType.SUCCESS)
                    actionPopup.setOnClickListener {
                        if (mLoadStory) mStoryViewModel.getStory()
                        else openNewPopup(AccountFragment())
                    }
                    openNewPopup(actionPopup)
                }
            } else {
                // On failure the keyboard is closed first so the error popup is not hidden behind
                // it.
                closeVirtualKeyboard()
                val message = getString(R.string.error_unknow)
                openNewPopup(MessageFragment.newInstance(message, MessageFragment.MessageType.ERROR))
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // The profile view model is shared with the activity and outlives this fragment, so its
        // state is reset when the fragment detaches.
        mProfileViewModel.reset()
    }

    private fun finalizeAccount() {
        // Nothing is sent once the fragment has no parent activity reference.
        if (parentActivity == null) return
        parentActivity?.get()?.apply {
            // Fast registration happens only inside LoginActivity in FAST_REGISTER mode. Every
            // other case updates the existing profile's firstname.
            if (this is LoginActivity && loginType == LoginActivity.LoginType.FAST_REGISTER) {
                RemoteConfigService.setDefaultServiceFetchInterval()
                val facebookInfo = mFacebookViewModel.facebookInfo.value
                val playerDialogPrice = RemoteConfigService.playerDialogPrice
                val playerGroup = RemoteConfigService.playerGroup
                // Facebook info, when present, selects the Facebook registration call with its
                // user id, token and email. Otherwise a plain fast registration is made. Both send
                // the trimmed firstname and the remote dialog price and group.
                if (facebookInfo != null) {
                    mSessionViewModel.fastRegisterFacebook(facebookInfo.userId, facebookInfo.accessToken,
                            mBinding.firstnameGame.text.toString().trim(), facebookInfo.email, playerDialogPrice, playerGroup)
                } else {
                    mSessionViewModel.fastRegister(mBinding.firstnameGame.text.toString().trim(),
                            playerDialogPrice, playerGroup)
                }
                AnalyticsManager.trackRegisterWithoutAccount(this)
                RemoteConfigService.reinitializeCountdown(0)
            } else {
                // The firstname is trimmed before it is sent, and so is the local copy saved on
                // success.
                mProfileViewModel.setFirstname(mBinding.firstnameGame.text.toString().trim())
            }
        }
    }

    companion object {
        private const val ARG_STORY_IS_STARTED = "story_is_started"
        private const val ARG_LOAD_STORY = "load_story"
        private const val ARG_STORY = "story"

        /**
         * Instanciation of a new [FirstnameFragment]
         * @return : the [FirstnameFragment]
         */
        fun newInstance(storyIsStarted: Boolean =  false, loadStory: Boolean = true, story: StoryData? = null): FirstnameFragment {
            return FirstnameFragment().apply {
                // Defaults give a fragment marked as not started that loads a story and has no
                // story of its own.
                arguments = bundleOf(ARG_STORY_IS_STARTED to storyIsStarted, ARG_LOAD_STORY to loadStory, ARG_STORY to story)
            }
        }
    }
}
