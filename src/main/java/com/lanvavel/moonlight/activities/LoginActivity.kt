/*
 * Runs the login screen and sends the user on to the next activity once a session arrives. The
 * user can start a fast registration, open the login form, or log in with Facebook; each of these
 * sets loginType and opens a fragment or makes a login call. The sessionData observer reads
 * loginType at the moment a session arrives. For FAST_REGISTER it stores the keys, loads the
 * player data and fetches the story to open StoryActivity; for any other value it stores the keys
 * and opens HomeActivity. On open, the screen asks for the terms agreement if it has not been
 * stored and checks any Live2D NPCs passed in the intent.
 */
package com.lanvavel.moonlight.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvavel.moonlight.AppApplication
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.databinding.ActivityLoginBinding
import com.lanvavel.moonlight.delegates.IDisconnectedMenuHandler
import com.lanvavel.moonlight.delegates.Live2dNpcsCheckerHandler
import com.lanvavel.moonlight.fragments.account.FirstnameFragment
import com.lanvavel.moonlight.fragments.alert.CguValidationFragment
import com.lanvavel.moonlight.fragments.session.LoginFragment
import com.lanvavel.moonlight.fragments.vampire.MenuVampiresDisconnectedFragment
import com.lanvavel.moonlight.models.entities.ErrorSpecificCode
import com.lanvavel.moonlight.models.entities.Session
import com.lanvavel.moonlight.models.entities.StoryData
import com.lanvavel.moonlight.models.entities.moments.DialogScene
import com.lanvavel.moonlight.models.entities.moments.Null
import com.lanvavel.moonlight.models.entities.moments.Place
import com.lanvavel.moonlight.models.viewmodels.SessionViewModel
import com.lanvavel.moonlight.models.viewmodels.StoryViewModel
import com.lanvavel.moonlight.models.viewmodels.UserViewModel
import com.lanvavel.moonlight.services.api.ApiService
import com.lanvavel.moonlight.utils.ApplicationImageResolver
import com.lanvavel.moonlight.utils.observeOnce
import com.lanvavel.moonlight.utils.setOnSingleClickListener
import com.facebook.AccessToken
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginActivity : ApplicationActivity() ,IDisconnectedMenuHandler{
    /**
     * Stays null until a button or the Facebook flow sets it; a session arriving while it is null
     * takes the else branch and opens HomeActivity.
     */
    internal var loginType: LoginType? = null 

    private lateinit var mBinding: ActivityLoginBinding

    private val mStoryViewModel by viewModel<StoryViewModel>()
    internal val mSessionViewModel by viewModel<SessionViewModel>()
    private val mUserViewModel by viewModel<UserViewModel>()
    private val live2dNpcsCheckerHandler = Live2dNpcsCheckerHandler(this)
    /**
     * One fragment instance is created with the activity and shown again on every openVampires
     * call.
     */
    private var vampireFragment = MenuVampiresDisconnectedFragment()


    override fun onCreateContent(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        mBinding =
            ActivityLoginBinding.inflate(layoutInflater, container, false)
        return mBinding.root

    }


    override fun onContentCreated() {
        mBinding.vampireImage = ApplicationImageResolver.getApplicationVampireDrawable(this)
        setViewNoConnected()
        // Null session values are skipped, so only a real session triggers navigation.
        mSessionViewModel.sessionData.observe(this) {
            it?.apply {
                when (loginType) {
                    LoginType.FAST_REGISTER -> {
                        ApiService.storyLine = Config.STORY_LINE_INTRO.toString()
                        loadUserData(it)
                        startStory(it)
                    }
                    else -> startHomeActivityWithSessionData(it)
                }
            }
        }

        mFacebookViewModel.facebookInfo.observe(this) {
            it?.run {
                // The handler is registered before loginFacebook is called. If that login reports
                // FACEBOOK_NO_ACCOUNT, the flow switches to fast registration with a first-name
                // fragment.
                handleSpecificErrorCode(
                    ErrorSpecificCode.FACEBOOK_NO_ACCOUNT,
                    {
                        // No account linked to this Facebook user yet: register with its data
                        loginType = LoginType.FAST_REGISTER
                        FirstnameFragment.newInstance(mPlayerData.session.currentStoryIsStarted(), false)
                            .alertSelf(this@LoginActivity)
                    },
                    overrideDefault = true
                )
                mSessionViewModel.loginFacebook(it.userId, it.accessToken)
            }

        }

        mBinding.loginFacebook.setOnSingleClickListener {
            mFacebookViewModel.login(this)
        }

        // The span covers the whole label, from 0 to its length, so the entire login text is
        // underlined.
        val loginLogin = SpannableString(mBinding.loginLogin.text)
        loginLogin.setSpan(UnderlineSpan(), 0, loginLogin.length, 0)
        mBinding.loginLogin.text = loginLogin

        checkCguAgreement()

        intent.getParcelableArrayListExtra<IntroNpc>("introNpcs")?.let {
            live2dNpcsCheckerHandler.checkForList(it)
        }
    }

    private fun checkCguAgreement() {
        val cgu = AppApplication.instance?.getSharedPreferences(Config.PREF_NAME, Context.MODE_PRIVATE)
        // Shows the agreement fragment unless the stored flag is true. If the preferences are
        // missing, null != false is true; a stored false becomes true after not(); only a stored
        // true gives false and skips the fragment.
        if (cgu?.getBoolean(Config.CGU_AGREEMENT_PREF, false)?.not() != false) {
            CguValidationFragment()
                .alertSelf(this)
        }
    }


    /**
     * observeOnce handles a single story value. The concrete class name goes in as storyType next
     * to the story itself, and finish() takes the login screen off the back stack.
     */
    private fun getStoryState() = mStoryViewModel.story.observeOnce { data ->
        val intent = Intent(this, StoryActivity::class.java).apply {
            putExtra("storyType", when (data) {
                is DialogScene -> DialogScene::class.java.name
                is Place -> Place::class.java.name
                is Null -> Null::class.java.name
                else -> StoryData::class.java.name
            })
            // Inside apply, this is the Intent, so the extra is attached to the StoryActivity
            // intent.
            putExtra("story", data)
        }
        startActivity(intent)
        this.finish()
    }

    private fun loadUserData(data: Session?) {
        data?.run {
            mPlayerData.session = data
            mPlayerData.hasData = true
        }
    }

    private fun startStory(data: Session) {
        ApiService.privateKey = data.userSession.privateKey
        ApiService.publicKey = data.userSession.publicKey

        mAppManager.setPref(Config.publicKey, ApiService.publicKey)
        mAppManager.setPref(Config.privateKey, ApiService.privateKey)

        // The observer is attached before getStory() is requested, so the result cannot arrive
        // before anyone is listening.
        getStoryState()
            mStoryViewModel.getStory()

    }


    /**
     * The keys are set on ApiService and saved as preferences before HomeActivity opens with the
     * session as an extra.
     */
    private fun startHomeActivityWithSessionData(login: Session) {
        ApiService.privateKey = login.userSession.privateKey
        ApiService.publicKey = login.userSession.publicKey

        mAppManager.setPref(Config.publicKey, ApiService.publicKey)
        mAppManager.setPref(Config.privateKey, ApiService.privateKey)

        val intent = Intent(this, HomeActivity::class.java)
        intent.putExtra(Config.SESSION_KEY, login)
        startActivity(intent)
        this.finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // An account counts as created only when the current private key differs from the
        // anonymous key constant.
        val accountCreated = ApiService.privateKey != Config.PRIVATE_KEY_ANONYMOUS
        // A Facebook token with no created account means the registration was abandoned, so the
        // Facebook session is logged out.
        if (AccessToken.getCurrentAccessToken() != null && accountCreated.not()) {
            mFacebookViewModel.logout()
        }
    }

    override fun onResume() {
        super.onResume()
        // The loading observers for all three view models are attached again on every resume.
        loadingObserver(mSessionViewModel)
        loadingObserver(mStoryViewModel)
        loadingObserver(mUserViewModel)
    }

    override fun openVampires(view: View) {
        vampireFragment.alertSelf(this)
    }

    fun onPlay(view: View) {
        fastRegister()
    }

    fun onConnect(view: View) {
        loginType = LoginType.LOGIN
        LoginFragment().alertSelf(this)
    }

    private fun fastRegister() {
        loginType = LoginType.FAST_REGISTER
        FirstnameFragment.newInstance(mPlayerData.session.currentStoryIsStarted()).alertSelf(this)
    }


    /**
     * LOGIN carries 0 and FAST_REGISTER carries 2.
     */
    enum class LoginType(val type: Int) {
        LOGIN(0),
        FAST_REGISTER(2),
    }
}
