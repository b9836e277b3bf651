/*
 * Routes the app's start by the API keys that AppManager reads from the intent. The keys are
 * copied into ApiService first. A private key other than the anonymous one goes straight to
 * HomeActivity. An anonymous player gets the intro storyline, a fetch of that story's characters,
 * and LoginActivity with them under "introNpcs". On both paths the launcher finishes.
 */
package com.lanvavel.moonlight.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.managers.AppManager
import com.lanvavel.moonlight.models.viewmodels.NpcViewModel
import com.lanvavel.moonlight.services.api.ApiService
import io.reactivex.functions.Consumer
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Entry of the app: a player with keys goes to Home, any other to the login screen with the
 * characters of the introduction.
 */
class LauncherActivity : AppCompatActivity() {

    private val mAppManager: AppManager by inject()
    private val mNpcViewModel: NpcViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keys are stored in ApiService before any request, so every later call made through
        // it runs with them.
        val (publicKey, privateKey) = mAppManager.getApiKeys(intent)
        ApiService.publicKey = publicKey
        ApiService.privateKey = privateKey

        if (privateKey != Config.PRIVATE_KEY_ANONYMOUS) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
            return
        }

        // Set before getStoryNPCs, which runs with ApiService as it stands at that moment.
        ApiService.storyLine = Config.STORY_LINE_INTRO.toString()
        // The data is copied into an ArrayList because putParcelableArrayListExtra takes only that
        // type.
        mNpcViewModel.getStoryNPCs(Consumer { resource ->
            startActivity(Intent(this, LoginActivity::class.java)
                .putParcelableArrayListExtra("introNpcs", ArrayList<IntroNpc>(resource.data)))
            finish()
        })
    }
}
