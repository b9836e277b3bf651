/*
 * Lists the chapters returned by EpisodeReportViewModel, one plain text row each, and lets a tap
 * replay one. A tap first ignores entries with a negative chapter id. It then compares the
 * player's action points plus bonus points with the price. If the player is short, the
 * empty-wallet alert opens; otherwise the ReplayViewModel is asked to start the replay and this
 * popup closes. The ReplayViewModel is shared at activity scope, while the report view model
 * belongs to this fragment.
 */
package com.lanvavel.moonlight.fragments.journal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.databinding.FragmentMenuJournalReplayChapterBinding
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.fragments.alert.WalletEmptyAlertFragment
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.models.viewmodels.EpisodeReportViewModel
import com.lanvavel.moonlight.models.viewmodels.EpisodeReportViewModel.ChapterForReplay
import com.lanvavel.moonlight.models.viewmodels.ReplayViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The chapters the player has played; replaying one costs Config.REPLAY_CHAPTER_PRICE action
 * points, and the journal starts the story once the server agrees.
 */
class ReplayChapterFragment : CommonPopup() {
    private lateinit var mBinding: FragmentMenuJournalReplayChapterBinding
    private val mEpisodeReportViewModel: EpisodeReportViewModel by viewModel()
    private val mReplayViewModel: ReplayViewModel by sharedViewModel()
    private val mPlayerData: PlayerData by inject()

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentMenuJournalReplayChapterBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.replayChapterList.layoutManager = LinearLayoutManager(context)
        // Each emission replaces the whole adapter, so the list is rebuilt from the new chapters.
        mEpisodeReportViewModel.getChaptersForReplay().observe(viewLifecycleOwner) { chapters ->
            mBinding.replayChapterList.adapter = ChapterAdapter(chapters)
        }
    }

    private fun replay(chapter: ChapterForReplay) {
        // The header and the one-shot scenarios carry no chapter id.
        if (chapter.chapterId < 0) return

        val wallet = mPlayerData.session.user.player.wallet
        // A missing wallet or field counts as zero. If the price were 5, 3 points plus 1 bonus
        // gives 4 < 5 and opens the alert, while 4 plus 1 starts the replay.
        if ((wallet?.actionPoints ?: 0) + (wallet?.bonusActionPoints ?: 0) < Config.REPLAY_CHAPTER_PRICE) {
            WalletEmptyAlertFragment().alertSelf(requireActivity())
        } else {
            mReplayViewModel.startReplay(chapter.chapterId)
            closeSelf(true)
        }
    }

    private inner class ChapterAdapter(private val chapters: List<ChapterForReplay>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Rows use the platform one-line item layout, whose root is a TextView, recoloured with
         * the app's white.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            (LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)
                .apply { setTextColor(context.getColor(R.color.ml_white)) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = chapters[position].toString()
            // The position is captured at bind time; one adapter's list never changes, since new
            // data arrives with a new adapter.
            holder.itemView.setOnClickListener { replay(chapters[position]) }
        }

        override fun getItemCount() = chapters.size
    }
}
