/*
 * Shows the journal popup: a horizontal list of album pictures plus two replay buttons. A picture
 * click opens an illustration popup, and the chapter button opens a chapter replay popup. The
 * intro button either starts the story activity, when the intro story line is already active, or
 * opens an intro replay popup whose result comes back through the shared replay view model. All
 * three view models come from Koin's sharedViewModel, which scopes them to the host activity, so
 * state survives across these popups. The story observer is attached in onResume and removed in
 * onPause.
 */
package com.lanvavel.moonlight.fragments.journal

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.activities.StoryActivity
import com.lanvavel.moonlight.adapters.MenuJournalItemAdapter
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.models.viewmodels.PictureViewModel
import com.lanvavel.moonlight.models.viewmodels.ReplayViewModel
import com.lanvavel.moonlight.models.viewmodels.StoryViewModel
import com.lanvavel.moonlight.services.api.ApiService
import com.lanvavel.moonlight.utils.setOnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MenuJournalFragment : CommonPopup() {
    /**
     * Provides the album LiveData that fills the picture list.
     */
    private val mViewModel: PictureViewModel by sharedViewModel()
    private val mStoryViewModel: StoryViewModel by sharedViewModel()
    private val mReplayViewModel: ReplayViewModel by sharedViewModel()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val journalList = requireView().findViewById<RecyclerView>(R.id.journal_list)

        // The reverseLayout argument is false, so pictures scroll sideways in adapter order.
        journalList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        val replayChapterButton: Button = requireView().findViewById(R.id.journal_button_replay_chapter)

        replayChapterButton.setOnSingleClickListener {
            openNewPopup(ReplayChapterFragment())
        }

        val replayIntroButton: Button = requireView().findViewById(R.id.journal_button_replay_intro)

        replayIntroButton.setOnSingleClickListener {
            // storyLine is held as a string, so the Config constant is converted with toString
            // before comparing.
            if (ApiService.storyLine == Config.STORY_LINE_INTRO.toString()) {
                // Intro already running: only start the story when not already inside it
                val activity = parentActivity?.get()
                // A null activity means there is no host to start from, so nothing happens.
                if (activity != null && activity !is StoryActivity) {
                    startStory()
                }
            } else {
                openNewPopup(ReplayIntroFragment())
            }
        }

        // The intro button is enabled again on every result, even a null or failed one. The story
        // starts only on success, and an intro result first sets storyLine to Config.STORY_LINE_INTRO.
        mReplayViewModel.replaySuccess.observe(viewLifecycleOwner, Observer { result ->
            val replayButton: Button = requireView().findViewById(R.id.journal_button_replay_intro)
            replayButton.isEnabled = true
            if (result !== null && result.success) {
                // The view model outlives the journal, which must not start the story again.
                mReplayViewModel.reset()
                if (result.isIntro) {
                    ApiService.storyLine = Config.STORY_LINE_INTRO.toString()
                }
                startStory()
            }
        })

        val adapter = MenuJournalItemAdapter()

        // One adapter is reused; every album emission replaces its pictures and its click
        // callback, then sets it on the list again.
        mViewModel.getAlbum().observe(viewLifecycleOwner, Observer { album ->
            adapter.onPictureClick = { pictureData ->
                openNewPopup(MenuJournalIllustrationFragment.newInstance(pictureData))
            }
            adapter.pictures = album
            // The adapter is attached only after its pictures are set, so the list never binds an
            // adapter without data.
            journalList.adapter = adapter
        })
    }

    override fun onResume() {
        super.onResume()
        // The fragment itself is the owner here, not viewLifecycleOwner, and each resume creates a
        // new Observer. That is why onPause must remove them, or observers would stack on every
        // resume.
        mStoryViewModel.story.observe(this, Observer { story ->
            val chapterButton: Button = requireView().findViewById(R.id.journal_button_replay_chapter)
            // A missing state or episode counts as 0. Episode 2 shows the button; episode 1 or a
            // null episode hides it.
            chapterButton.visibility = if ((story.state?.episode?.number ?: 0) > 1) View.VISIBLE else View.GONE

            // The intro button label follows the current storyLine each time the story emits.
            if (ApiService.storyLine == Config.STORY_LINE_INTRO.toString()) {
                val introButton:Button = requireView().findViewById(R.id.journal_button_replay_intro)
                introButton.text = getString(R.string.btn_lbl_continue_intro)
            } else {
                val introButton: Button = requireView().findViewById(R.id.journal_button_replay_intro)
                introButton.text = getString(R.string.btn_lbl_replay_intro)
            }
        })
    }

    /**
     * Inflates the journal layout without attaching it to container.
     */
    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_menu_journal, container, false)
    }

    override fun onPause() {
        super.onPause()
        // removeObservers drops every observer registered with this fragment as owner, which
        // undoes the observe call in onResume.
        mStoryViewModel.story.removeObservers(this)
    }

    private fun startStory() {
        // Launches the story activity with an explicit intent that carries no extras.
        val mainIntent = Intent(context, StoryActivity::class.java)
        startActivity(mainIntent)
    }
}
