/*
 * Shows a connected player's home screen. It inflates activity_home into the container that
 * ApplicationActivity passes in, then keeps the name and wallet labels in step with
 * mPlayerData.observableSession. The session comes from the login intent when one was handed over,
 * and otherwise from UserViewModel.getUser(), whose result is written to mPlayerData.session. Menu
 * taps are forwarded to a MenuConnectedHandler, and play opens StoryActivity.
 */
package com.lanvavel.moonlight.activities

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.databinding.ActivityHomeBinding
import com.lanvavel.moonlight.delegates.IConnectedMenuHandler
import com.lanvavel.moonlight.delegates.MenuConnectedHandler
import com.lanvavel.moonlight.fragments.option.PubRewardFragment
import com.lanvavel.moonlight.models.entities.Session
import com.lanvavel.moonlight.models.viewmodels.UserViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The hub of a connected player: name and wallet, the connected menu and the way into the story.
 */
class HomeActivity : ApplicationActivity(), IConnectedMenuHandler {

    private lateinit var mBinding: ActivityHomeBinding
    private val mUserViewModel by viewModel<UserViewModel>()
    private val menuConnectedHandler = MenuConnectedHandler(this)

    override fun onCreateContent(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because ApplicationActivity places the returned root itself.
        mBinding = ActivityHomeBinding.inflate(layoutInflater, container, false)
        return mBinding.root
    }

    override fun onContentCreated() {
        loadingObserver(mUserViewModel)
        // The name falls back to the player's name when firstname is null. The wallet shows 0 when
        // the wallet or its actionPoints is null, so a player with no wallet sees home_wallet
        // formatted with 0.
        mPlayerData.observableSession.observe(this) { session ->
            mBinding.root.findViewById<TextView>(R.id.home_player_name).text =
                session.user.firstname ?: session.user.player.name
            mBinding.root.findViewById<TextView>(R.id.home_wallet).text =
                getString(R.string.home_wallet, session.user.player.wallet?.actionPoints ?: 0)
        }
        // A null result is skipped, so a failed fetch leaves the previous session and labels as
        // they were.
        mUserViewModel.userData.observe(this) { session -> session?.let { mPlayerData.session = it } }
        // Using replace keeps a single PubRewardFragment in home_pub_reward each time this runs,
        // where add would stack another one.
        supportFragmentManager.beginTransaction().replace(R.id.home_pub_reward, PubRewardFragment()).commit()
        // Login hands the session over; a start with stored keys asks the server for it.
        intent.getParcelableExtra<Session>(Config.SESSION_KEY)?.let { mPlayerData.session = it }
            ?: mUserViewModel.getUser()
    }

    fun onPlay(view: View) {
        startActivity(Intent(this, StoryActivity::class.java))
    }

    /**
     * Each menu action goes to menuConnectedHandler, which was built with this activity when the
     * activity was constructed.
     */
    override fun openBank(view: View) {
        menuConnectedHandler.openBank(view)
    }

    override fun openDisconnect(view: View) {
        menuConnectedHandler.openDisconnect(view)
    }

    override fun openJournal(view: View) {
        menuConnectedHandler.openJournal(view)
    }

    override fun openProfile(view: View) {
        menuConnectedHandler.openProfile(view)
    }

    override fun openVampires(view: View) {
        menuConnectedHandler.openVampires(view)
    }
}
