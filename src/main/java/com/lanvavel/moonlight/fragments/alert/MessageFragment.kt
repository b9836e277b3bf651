/*
 * Shows a popup with a title, a message and a message type, built through newInstance, which packs
 * them into the fragment arguments. onCreate reads those arguments back into fields, and
 * onViewCreated pushes the fields into the binding and wires the handlers. The click listener and
 * the link listener live only in fields, not in the arguments. The link listener is applied only
 * inside onViewCreated, so it must be set before the view is created.
 */
package com.lanvavel.moonlight.fragments.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.databinding.FragmentMessageBinding
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.fragments.enums.NavigationButtonsConfiguration
import me.saket.bettermovementmethod.BetterLinkMovementMethod
import me.saket.bettermovementmethod.BetterLinkMovementMethod.OnLinkClickListener

class MessageFragment : CommonPopup(false) {


    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_MESSAGE_TYPE = "type"
        private const val ARG_MESSAGE_DECORATION = "deco"
        private const val ARG_CLOSABLE = "closable"

        /**
         * Enums are stored as their int codes (type and flag) because a Bundle holds them as plain
         * ints; onCreate maps the type code back to a MessageType.
         */
        fun newInstance(
                message: String,
                messageType: MessageType = MessageType.NONE,
                messageDecoration: NavigationButtonsConfiguration = NavigationButtonsConfiguration.NONE,
                title:String ="",
                displayCloseButton : Boolean = true
        ): MessageFragment {
            val fragment = MessageFragment()
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            args.putString(ARG_MESSAGE, message)
            args.putInt(ARG_MESSAGE_TYPE, messageType.type)
            args.putInt(ARG_MESSAGE_DECORATION, messageDecoration.flag)
            args.putBoolean(ARG_CLOSABLE, displayCloseButton)
            fragment.arguments = args
            return fragment
        }

    }

    private lateinit var mBinding : FragmentMessageBinding
    private lateinit var mTitle : String
    private lateinit var mMessage : String
    private lateinit var mType : MessageType
    private var mClickListener: View.OnClickListener? = null

    private var mOnLinkClickListener : Pair<Int, OnLinkClickListener>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments are null, no field is assigned and the lateinit fields stay uninitialised
        // for onViewCreated.
        arguments?.run {
            mTitle = getString(ARG_TITLE, "")
            // Falls back to the unknown-error string only when the key is absent or null;
            // newInstance always supplies it.
            mMessage = getString(ARG_MESSAGE, getString(R.string.error_unknow))
            // Maps the stored code back to an enum. For example, 2 gives ERROR, while an unknown
            // code such as 5, or a missing key read as 0, gives NONE.
            mType = MessageType.values().firstOrNull {  messageType ->
                messageType.type == getInt(ARG_MESSAGE_TYPE)
            } ?: MessageType.NONE
            // A missing key reads as false, which also disables tap-to-close below.
            isClosableOnBack =  getBoolean(ARG_CLOSABLE)
        }
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentMessageBinding.inflate(inflater, container , false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.title = mTitle
        mBinding.message = mMessage
        mBinding.messageType = mType
        // A tap anywhere on the popup first forwards to the caller's listener and then closes only
        // when the popup is closable.
        mBinding.root.setOnClickListener { clickedView ->
            mClickListener?. onClick(clickedView)
            if (isClosableOnBack) {
                closeSelf(true)
            }
        }
        // requireView cannot fail here because the view exists inside onViewCreated. A listener
        // set after this point has no effect until the view is recreated.
        mOnLinkClickListener?.let {
            (BetterLinkMovementMethod
                    .linkify(it.first, requireView().findViewById<TextView>(R.id.message_text)))
                    .setOnLinkClickListener(it.second)
        }
    }

    /**
     * Always returns NONE; the decoration stored by newInstance is not read anywhere in this
     * class.
     */
    override fun setupNavigationButtons(): NavigationButtonsConfiguration =
            NavigationButtonsConfiguration.NONE

    fun setOnClickListener(listener: View.OnClickListener) {
        mClickListener = listener
    }

    fun setOnLinkClickListener(linkifyMask : Int, listener : OnLinkClickListener) {
        mOnLinkClickListener = Pair(linkifyMask, listener)
    }

    /**
     * These int codes are what the arguments persist, so changing a value breaks the mapping in
     * onCreate for arguments written with the old code.
     */
    enum class MessageType (val type:Int) {
        NONE(type = 0),
        SUCCESS(type = 1),
        ERROR(type = 2)
    }
}
