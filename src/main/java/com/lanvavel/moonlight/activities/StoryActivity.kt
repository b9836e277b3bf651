/*
 * Runs the story screen. It starts and binds the music and sound-effect services, takes the story
 * from the launching intent or asks StoryViewModel for it, and redraws the screen whenever the
 * view model's story LiveData changes. loadStory turns each StoryData into a StoryDatas. It sends
 * that object's music and sound through the managers to the bound services, and fills the NPC,
 * bubble, narration, response and place-transition layouts. Choices made in the response layout go
 * back to StoryViewModel through talk or end. A Null moment goes through loadOnNullMoment, which
 * picks an end-of-episode alert or a new story request. Lifecycle callbacks pause, resume and
 * release the services and the NPC layout.
 */
package com.lanvavel.moonlight.activities

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lanvavel.moonlight.BuildConfig
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.delegates.IConnectedMenuHandler
import com.lanvavel.moonlight.delegates.Live2dNpcsCheckerHandler
import com.lanvavel.moonlight.delegates.MenuConnectedHandler
import com.lanvavel.moonlight.fragments.alert.EndBetaAlertFragment
import com.lanvavel.moonlight.fragments.alert.FinalizeRegistrationAlertFragment
import com.lanvavel.moonlight.fragments.alert.NewChapterAlertFragment
import com.lanvavel.moonlight.fragments.alert.StorylineEndFragment
import com.lanvavel.moonlight.fragments.alert.WaitNextChapterAlertFragment
import com.lanvavel.moonlight.managers.AnalyticsManager
import com.lanvavel.moonlight.managers.Live2dManager
import com.lanvavel.moonlight.managers.MusicManager
import com.lanvavel.moonlight.managers.NotificationManager
import com.lanvavel.moonlight.managers.SfxManager
import com.lanvavel.moonlight.models.entities.Episode
import com.lanvavel.moonlight.models.entities.Notification
import com.lanvavel.moonlight.models.entities.NotificationType
import com.lanvavel.moonlight.models.entities.Npc
import com.lanvavel.moonlight.models.entities.ResponseArray
import com.lanvavel.moonlight.models.entities.StoryData
import com.lanvavel.moonlight.models.entities.moments.DialogScene
import com.lanvavel.moonlight.models.entities.moments.Moment
import com.lanvavel.moonlight.models.entities.moments.MomentEnum
import com.lanvavel.moonlight.models.entities.moments.Null
import com.lanvavel.moonlight.models.entities.moments.NullMoment
import com.lanvavel.moonlight.models.entities.moments.Place
import com.lanvavel.moonlight.models.viewmodels.NpcViewModel
import com.lanvavel.moonlight.models.viewmodels.ProfileViewModel
import com.lanvavel.moonlight.models.viewmodels.StoryViewModel
import com.lanvavel.moonlight.services.api.ApiService
import com.lanvavel.moonlight.services.firebase.RemoteConfigService
import com.lanvavel.moonlight.services.music.MusicService
import com.lanvavel.moonlight.services.music.SfxService
import com.lanvavel.moonlight.utils.NpcResourceResolver
import com.lanvavel.moonlight.utils.StoryDatas
import com.lanvavel.moonlight.utils.getViewsByTag
import com.lanvavel.moonlight.utils.observeOnce
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_story.*
import kotlinx.coroutines.Job
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The menu actions from IConnectedMenuHandler are all passed to MenuConnectedHandler.
 */
class StoryActivity : ApplicationActivity(), IConnectedMenuHandler {

    private val mStoryViewModel: StoryViewModel by viewModel()
    private val mNpcViewModel: NpcViewModel by viewModel()
    private val mProfileViewModel: ProfileViewModel by viewModel()
    private val live2dManager: Live2dManager by inject()
    private val musicManager: MusicManager by inject()
    private val sfxManager: SfxManager by inject()

    /**
     * The music service is held as LiveData, so code that needs it can wait for binding. loadStory
     * uses observeOnce on it, so a play request made before onServiceConnected still plays once
     * the service is posted. On disconnect it is posted as null.
     */
    internal var musicService: MutableLiveData<MusicService> = MutableLiveData()
    /**
     * The sound-effect service is a plain reference with a separate sfxBound flag, and callers
     * check the flag before using it. Disconnection clears only the flag; the reference itself is
     * cleared in onDestroy.
     */
    internal var sfxService: SfxService? = null
    internal var sfxBound = false

    /**
     * These intents are kept so that onDestroy stops the same services. The null checks in
     * onCreate start and bind each service at most once per activity instance.
     */
    private var playMusicIntent: Intent? = null
    private var playSfxIntent: Intent? = null

    /**
     * Set to true in loadOnNullMoment whenever the end of an episode leads to a new story or
     * episode request.
     */
    private var endEpisodeFlag = false

    private val musicConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // postValue hands the service to observers on the main thread, which is where
            // loadStory's observeOnce waits for it.
            val binder = service as MusicService.MusicBinder
            musicService.postValue(binder.getService())
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            musicService.postValue(null)
        }
    }

    private val sfxConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            val binder = service as SfxService.SfxBinder
            sfxService = binder.getService()
            sfxBound = true
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            sfxBound = false
        }
    }

    private val menuConnectedHandler = MenuConnectedHandler(this)
    private val live2dNpcsCheckerHandler = Live2dNpcsCheckerHandler(this)

    /**
     * Each service is stopped and then unbound, using the intent and connection that onCreate used
     * to start and bind it.
     */
    override fun onDestroy() {
        stopService(playMusicIntent)
        unbindService(musicConnection)
        sfxService = null
        stopService(playSfxIntent)
        unbindService(sfxConnection)

        story_npcs_layout.onDestroy()

        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_story)

        // Observers are registered before the story is posted below, so the posted story reaches
        // loadStory through the story observer.
        setupObservers()
        loadingObserver(mNpcViewModel)

        if (playMusicIntent == null) {
            playMusicIntent = Intent(this, MusicService::class.java)
            startService(playMusicIntent)
            bindService(playMusicIntent, musicConnection, Context.BIND_AUTO_CREATE)
        }

        if (playSfxIntent == null) {
            playSfxIntent = Intent(this, SfxService::class.java)
            startService(playSfxIntent)
            bindService(playSfxIntent, sfxConnection, Context.BIND_AUTO_CREATE)
        }

        val storyType: String? = intent.getStringExtra("storyType")

        val story: StoryData? =
                if(storyType == DialogScene::class.java.name) {
                    intent.getParcelableExtra("story")
                }else if(storyType == Place::class.java.name) {
                    intent.getParcelableExtra("story")
                }else if(storyType == Null::class.java.name) {
                    intent.getParcelableExtra("story")
                }else {
                    intent.getParcelableExtra("story")
                }

        // The story is removed from the intent once posted, so later reads of this intent no
        // longer see it. When no story was passed, getStory loads it instead.
        story?.let {
            mStoryViewModel.story.postValue(it)
            intent.removeExtra("story")
        } ?: mStoryViewModel.getStory()
    }

    private fun setupObservers() {
        // An episode-start notification shows the chapter alert for the episode it carries.
        NotificationManager.subscribeToNotificationType(this, NotificationType.EPISODE_START, Observer<Notification> {
            displayNewChapter(it.episode)
        })

        // Null keys are ignored. The music preference re-reads the enabled state of both services.
        // The volume preference only touches the sound-effect service. The animation preference
        // calls setLive2dEnabled(true) whatever the new value is.
        mAppManager.prefChanged.observe(this, Observer<String> { key ->
            if(key == null) {
                return@Observer
            }

            when(key) {
                Config.MUSIC_PREF -> {
                    musicService.value?.setEnabled()
                    if(sfxBound) {
                        sfxService?.setEnabled()
                    }
                }
                Config.VOLUME_PREF -> {
                    if(sfxBound) {
                        sfxService?.setVolume()
                    }
                }
                Config.ANIMATION_PREF -> live2dManager.setLive2dEnabled(true)
            }
        })
        live2dManager.observeUpdate(this, Observer<Boolean> {
            // Live2d actors are used only when the update reports true and Live2d is also enabled;
            // if either is false, the layout gets false.
            story_npcs_layout.setUseLive2dActors(it && live2dManager.isLive2dEnabled())
        })

        mStoryViewModel.story.observe(this, Observer {
            loadStory(it)
        })
        mProfileViewModel.getFirstnameChangeResponse().observe(this, Observer {
            // The tag is set in loadStory to true when the moment's npc has no name, which is when
            // the label shows the player's own first name. Only then does a first-name change
            // update the label.
            if (story_responses_player_name != null && story_responses_player_name.tag as? Boolean == true) {
                story_responses_player_name.text = it
            }
        })
        // Block the story controls while a request is running
        mStoryViewModel.loading.observe(this, Observer<Boolean> {
            story_responses_layout.isEnabled = !it
            story_single_responce_touch_layout.isEnabled = !it
            story_place_transitions_layout.isEnabled = !it
        })
    }

    private fun displayNewChapter(episode: Episode?) {
        val bundle = Bundle()

        // On the intro storyline the alert shows the introduction title. Otherwise it shows the
        // chapter title with the episode number, which is passed as null when there is no episode.
        if(ApiService.storyLine == Config.STORY_LINE_INTRO.toString()) {
            bundle.putString(NewChapterAlertFragment.ARG_NEW_CHAPTER_NOTIFICATION, getString(R.string.introduction_title))
        }else {
            bundle.putString(NewChapterAlertFragment.ARG_NEW_CHAPTER_NOTIFICATION, getString(R.string.chapter_title, episode?.number))
        }

        NewChapterAlertFragment.newInstance(bundle).alertSelf(this).run {
            // The Handler is created on the main thread here, so the alert closes itself there
            // after Config.NOTIFICATION_LONG milliseconds.
            Handler().postDelayed({
                closeSelf(false)
            }, Config.NOTIFICATION_LONG)
        }
    }

    override fun onResume() {
        super.onResume()
        musicService.value?.resume()
        sfxService?.resume()
        story_npcs_layout.onResume()
        // On every resume the story NPCs are fetched again and the list is passed to the Live2d
        // checker.
        checkLive2d()
    }

    override fun onPause() {
        super.onPause()
        musicService.value?.pause()
        sfxService?.pause()
        story_npcs_layout.onPause()
    }

    private fun checkLive2d() {
        mNpcViewModel.getStoryNPCs(Consumer<ResponseArray<Npc>> { resource ->
            live2dNpcsCheckerHandler.checkForList(resource.data)
        })
    }

    private fun loadStory(storyData: StoryData) {
        // DialogScene and Place cast their moment to Moment. Null first runs the end-of-episode
        // handling and then builds from its NullMoment. Any other type gives an empty StoryDatas.
        val data = when (storyData) {
            is DialogScene -> StoryDatas(storyData.moment as Moment, storyData.music, storyData.sound)
            is Place -> StoryDatas(storyData.moment as Moment, storyData.music, storyData.sound)
            is Null -> {
                loadOnNullMoment(storyData.moment)
                StoryDatas(storyData.moment, storyData.music, storyData.sound)
            }
            else -> StoryDatas()
        }

        data.music?.let { music ->
            musicManager.observeUpdate(this, Observer<Boolean?> {
                if(it == true) {
                    musicService.observeOnce(this, Observer { service ->
                        service?.play(music)
                    })
                }
            })
            musicManager.updateMusicResources(music)
        }

        data.sound?.let { sound ->
            sfxManager.observeUpdate(this, Observer<Boolean> {
                // Unlike music, a sound only plays if the service is already bound when the update
                // arrives; otherwise it is skipped.
                if(it && sfxBound) {
                    sfxService?.play(sound)
                }
            })
            sfxManager.updateSoundResources(sound)
        }

        data.place?.let {
            story_npcs_layout.setPlace(it)
            story_place_name_layout.setPlaceName(it.name, storyData is Place)
        }
        story_npcs_layout.setActors(data.actors)
        // When the moment's npc has id 1, bubbles are hidden, taps advance the narration layout,
        // the name label is hidden and views tagged for the narrator turn italic.
        val noCharacter = data.npc?.id == 1
        story_bubbles_layout.setBubbles(data.bubbles)
        // For example, two bubbles with npc id 3 show the layout, while the same bubbles with npc
        // id 1, or an empty list, hide it.
        story_bubbles_layout.visibility = if (data.bubbles.isNotEmpty() && !noCharacter) View.VISIBLE else View.GONE
        story_narration_layout.setBubbles(data.bubbles)
        story_responses_layout.setOnTransitionSelectedListener { _, option ->
            when (option) {
                0 -> return@setOnTransitionSelectedListener
                NEXT_BUBBLE -> if (noCharacter) story_narration_layout.showNextBulle() else story_bubbles_layout.showNextBulle()
                END_SEQUENCE_ID -> mStoryViewModel.end()
                else -> {
                    mStoryViewModel.talk(option)
                    if (option == 78918) {
                        AnalyticsManager.trackTutorialStart(applicationContext)
                    }
                }
            }
        }
        story_responses_layout.setDialogs(data.dialogs)
        story_responses_layout.setMultipleBubbles(data.bubbles.size > 1)
        story_responses_layout.isEnabled = !data.loading
        // Responses show only for SCENE moments. INVISIBLE keeps their space in the layout, and
        // the name label and response index follow the same visibility.
        story_responses_layout.visibility = if (data.momentType == MomentEnum.SCENE) View.VISIBLE else View.INVISIBLE
        story_single_responce_touch_layout.setOnClickListener {
            // The single-tap shortcut selects a response only when there is exactly one dialog.
            // With 0 or 2 dialogs a tap does nothing.
            if (data.dialogs.isEmpty() || data.dialogs.size > 1) return@setOnClickListener
            story_responses_layout.selectResponse(data.dialogs[0])
        }
        story_single_responce_touch_layout.isEnabled = !data.loading
        story_responses_player_name.visibility = story_responses_layout.visibility
        dialog_response_index.visibility = story_responses_player_name.visibility

        // Records whether the npc name is missing, so the first-name observer in setupObservers
        // knows the label holds the player's name.
        story_responses_player_name.tag = data.npc?.name.isNullOrEmpty()
        story_responses_player_name.text = data.npc?.name ?: mPlayerData.session.user.firstname
        story_place_transitions_layout.visibility = if (MomentEnum.PLACE == data.momentType) View.VISIBLE else View.GONE
        story_place_transitions_layout.isEnabled = !data.loading
        story_place_transitions_layout.setTransitions(data.moves, mStoryViewModel)
        if (noCharacter) {
            story_responses_player_name.visibility = View.GONE
            // Every TextView under master_content tagged ITALIC_WHEN_NARRATOR is made italic.
            // Passing its current typeface keeps the font family.
            findViewById<ViewGroup>(R.id.master_content).getViewsByTag("ITALIC_WHEN_NARRATOR").forEach { view ->
                (view as? TextView)?.let { textView -> textView.setTypeface(textView.typeface, Typeface.ITALIC) }
            }
        } else {
            // The dialog background depends on the npc id, and btn_menu is used when the resolver
            // returns null.
            val background = NpcResourceResolver.getIcDialog(data.npc?.id)
            story_responses_player_name.setBackgroundResource(background ?: R.drawable.btn_menu)
        }
        // The POV line shows only when the data carries a colour; otherwise it is gone.
        data.povColor?.let {
            story_pov_line.visibility = View.VISIBLE
            story_pov_line.setColor(it)
        } ?: run { story_pov_line.visibility = View.GONE }
    }

    private fun loadOnNullMoment(story: NullMoment) {
        // Music is stopped before any branch runs, so every end-of-episode path starts silent.
        musicService.value?.stop()

        // The branches are checked in order. For example, with no next episode, a storyline other
        // than the intro and end episode 10, the first, second, third and fourth tests all fail,
        // so the storyline-end alert shows. In a beta build with end episode 3 and no next
        // episode, the first branch wins and the wait alert never shows.
        if (BuildConfig.BUILD_TYPE == "beta" && story.nextEpisode == null && ApiService.storyLine != Config.STORY_LINE_INTRO.toString() && story.endEpisode.number != 10) {
            EndBetaAlertFragment().alertSelf(this)
        } else if (story.nextEpisode == null && ApiService.storyLine == Config.STORY_LINE_INTRO.toString()) {
            // End of introduction
            ApiService.storyLine = BuildConfig.STORY_LINE.toString()
            // Marking the app's storyline as started here keeps the local session state in line with the
            // storyline just set.
            mPlayerData.session.storylineStateList.find { it.storylineId == BuildConfig.STORY_LINE }?.started = true
            // The storyline is switched before this call, so the request uses the app's storyline
            // rather than the intro.
            mStoryViewModel.getStory()
            endEpisodeFlag = true
            RemoteConfigService.updateCountdown(mPlayerData.session.marketing2?.adRewardView)

            AnalyticsManager.trackTutoEnd(this)
            AnalyticsManager.trackChapterStart(this, 1)

            // After the intro, players who are not registered are asked to finish registering.
            if(!mPlayerData.isRegistered) {
                FinalizeRegistrationAlertFragment.newInstance(true, false).alertSelf(this)
            }
        } else if (story.nextEpisode == null && story.endEpisode.number != 10) {
            AnalyticsManager.trackChapterEnd(this, story.endEpisode.number)
            WaitNextChapterAlertFragment(story.endEpisode).alertSelf(this)
        } else if (story.nextEpisode != null) {
            // With a next episode, a rating prompt may be tried, the next episode is started, and
            // the end of the old chapter and the start of the new one are tracked.
            mRatingManager.tryToShowRating(story)
            mStoryViewModel.episodeStart()
            endEpisodeFlag = true

            AnalyticsManager.trackChapterEnd(this, story.endEpisode.number)
            AnalyticsManager.trackChapterStart(this, story.nextEpisode.number)
        } else {
            StorylineEndFragment.newInstance(null).alertSelf(this)
        }
    }

    override fun onStop() {
        super.onStop()

        // The NPC layout is released on every stop, not only on destroy. onResume calls its
        // onResume when the activity comes back.
        story_npcs_layout.onDestroy()
    }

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

    companion object {
        /**
         * Special option values that loadStory's transition listener checks before treating any
         * other value as a response id.
         */
        const val END_SEQUENCE_ID = -1
        const val NEXT_BUBBLE = -2
        const val WEB_NOMINAL_RATIO = 1.4814814f
    }

    internal var loadingCoroutineJob: Job? = null
}
