package com.lanvavel.moonlight.fragments.journal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.fragments.alert.WalletEmptyAlertFragment
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.models.viewmodels.EpisodeReportViewModel
import com.lanvavel.moonlight.models.viewmodels.ReplayViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The chapters the player has played; replaying one costs Config.REPLAY_CHAPTER_PRICE action
 * points, and the journal starts the story once the server agrees.
 */
class ReplayChapterFragment : CommonPopup() {
    private val mEpisodeReportViewModel: EpisodeReportViewModel by viewModel()
    private val mReplayViewModel: ReplayViewModel by sharedViewModel()
    private val mPlayerData: PlayerData by inject()

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_menu_journal_replay_chapter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val list = view.findViewById<ListView>(R.id.replay_chapter_list)
        mEpisodeReportViewModel.getChaptersForReplay().observe(viewLifecycleOwner) { chapters ->
            list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, chapters)
        }

        list.setOnItemClickListener { _, _, position, _ ->
            val chapter = list.adapter.getItem(position) as EpisodeReportViewModel.ChapterForReplay
            // The header and the one-shot scenarios carry no chapter id.
            if (chapter.chapterId < 0) return@setOnItemClickListener

            val wallet = mPlayerData.session.user.player.wallet
            if ((wallet?.actionPoints ?: 0) + (wallet?.bonusActionPoints ?: 0) < Config.REPLAY_CHAPTER_PRICE) {
                openNewPopup(WalletEmptyAlertFragment())
            } else {
                mReplayViewModel.startReplay(chapter.chapterId)
                closeSelf(true)
            }
        }
    }
}
