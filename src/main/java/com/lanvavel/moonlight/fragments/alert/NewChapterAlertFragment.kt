/*
 * Shows a notification popup announcing a new chapter. It fades in and out, and its back handling
 * comes from NonClosableOnBackAlertFragment. The chapter name is passed in a Bundle through
 * newInstance and read once in onCreate. It is then bound to the layout after the view exists. If
 * the arguments or the key are absent, the popup shows an empty name instead of failing.
 */
package com.lanvavel.moonlight.fragments.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.databinding.FragmentPopupNotificationNewChapterBinding
import com.lanvavel.moonlight.fragments.NonClosableOnBackAlertFragment
import com.lanvavel.moonlight.fragments.interfaces.Animations

class NewChapterAlertFragment : NonClosableOnBackAlertFragment() {
    /**
     * This is the fade-in and fade-out animation pair used when the popup appears and disappears.
     */
    override var animations: Animations? = Animations(R.anim.fade_in, R.anim.fade_out)

    private lateinit var mBinding: FragmentPopupNotificationNewChapterBinding

    private lateinit var chapterName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null arguments or a missing key both give "". Reading the name here, before the view
        // exists, means it is ready when onViewCreated binds it.
        chapterName = arguments?.getString(ARG_NEW_CHAPTER_NOTIFICATION) ?: ""
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View? {
        mBinding = FragmentPopupNotificationNewChapterBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.chapterName = chapterName
    }

    companion object {
        /**
         * The bundle is stored as given. Callers must put the chapter name under
         * ARG_NEW_CHAPTER_NOTIFICATION or the popup shows an empty name.
         */
        fun newInstance(args: Bundle?) =
            NewChapterAlertFragment().apply {
                arguments = args
            }

        const val ARG_NEW_CHAPTER_NOTIFICATION = "ARG_NEW_CHAPTER_NOTIFICATION"
    }
}
