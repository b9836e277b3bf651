/*
 * Sends a support question through SupportViewModel: the position of the subject chosen in the
 * spinner and the typed message. When the host is an ApplicationActivity, it watches the view
 * model's loading state. Once messageSuccess becomes true, a success message popup opens and this
 * popup closes. Each click on send reads both fields at that moment.
 */
package com.lanvavel.moonlight.fragments.option

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.activities.ApplicationActivity
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.fragments.alert.MessageFragment
import com.lanvavel.moonlight.models.viewmodels.SupportViewModel
import com.lanvavel.moonlight.utils.setOnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A question to the support team: a subject from the list and a message.
 */
class SupportFragment : CommonPopup() {

    private val mSupportViewModel: SupportViewModel by viewModel()

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View? =
        inflater.inflate(R.layout.fragment_support, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (parentActivity?.get() as? ApplicationActivity)?.loadingObserver(mSupportViewModel)
        // A null or false result is ignored, so a failed send leaves the popup open with the
        // player's text still in it.
        mSupportViewModel.messageSuccess.observe(viewLifecycleOwner) { success ->
            if (success != true) return@observe
            openNewPopup(MessageFragment.newInstance(getString(R.string.support_message_sent), MessageFragment.MessageType.SUCCESS))
            closeSelf(false)
        }
        view.findViewById<Button>(R.id.support_send).setOnSingleClickListener {
            // The subject is sent as the spinner's position, not its label, so reordering the
            // list's entries changes which index a given subject sends.
            mSupportViewModel.addQuestion(
                view.findViewById<Spinner>(R.id.support_question).selectedItemPosition,
                view.findViewById<EditText>(R.id.support_message).text.toString()
            )
        }
    }
}
