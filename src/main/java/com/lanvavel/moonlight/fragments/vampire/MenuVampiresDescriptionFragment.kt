/*
 * Shows a popup describing one NPC. The caller sets npc and ending before the view is created;
 * onViewCreated then binds the NPC, picks its portrait and copies the ending flags onto three
 * toggles. For every NPC but Neil, the action button launches the package named after that NPC,
 * passing the API keys as extras, or opens its store page when that package is not installed.
 */
package com.lanvavel.moonlight.fragments.vampire

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.databinding.FragmentMenuVampiresDescriptionBinding
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.models.entities.Endings
import com.lanvavel.moonlight.models.entities.Npc
import com.lanvavel.moonlight.services.api.ApiService
import com.lanvavel.moonlight.utils.otherwise
import com.lanvavel.moonlight.utils.setOnSingleClickListener

class MenuVampiresDescriptionFragment :
    CommonPopup() {
    lateinit var mBinding: FragmentMenuVampiresDescriptionBinding
    /**
     * Read only during onViewCreated; if null, nothing is bound and the action button keeps its
     * layout defaults.
     */
    var npc: Npc? = null
    /**
     * Null leaves the three end toggles as the layout set them.
     */
    var ending: Endings? = null

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View? {
        mBinding = FragmentMenuVampiresDescriptionBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initialize()
        
        ending?.let {
            mBinding.positiveEnd.isChecked = it.positive
            mBinding.neutralEnd.isChecked = it.neutral
            mBinding.negativeEnd.isChecked = it.negative
        } ?: otherwise { }
    }
    
    private fun initialize() {
        npc?.let {
            mBinding.npc = it

            when (it.id) {
                // Each branch finds the id whose name equals a constant, so if Config.NPC held 3
                // to IVAN, id 3 shows the Ivan portrait; first throws NoSuchElementException when
                // no entry has that name, and an id matching no branch keeps the current image.
                Config.NPC.entries.first { entry -> entry.value == Config.VLADIMIR }.key -> mBinding.npcImage.setImageResource(R.drawable.pnj_standard_vladimir)
                Config.NPC.entries.first { entry -> entry.value == Config.BELIATH }.key -> mBinding.npcImage.setImageResource(R.drawable.pnj_standard_beliath)
                Config.NPC.entries.first { entry -> entry.value == Config.IVAN }.key -> mBinding.npcImage.setImageResource(R.drawable.pnj_standard_ivan)
                Config.NPC.entries.first { entry -> entry.value == Config.AARON }.key -> mBinding.npcImage.setImageResource(R.drawable.pnj_standard_aaron)
                Config.NPC.entries.first { entry -> entry.value == Config.RAPHAEL }.key -> mBinding.npcImage.setImageResource(R.drawable.pnj_standard_raphael)
                Config.NPC.entries.first { entry -> entry.value == Config.ETHAN }.key -> mBinding.npcImage.setImageResource(R.drawable.pnj_standard_ethan)
                Config.NPC.entries.first { entry -> entry.value == Config.NEIL }.key -> mBinding.npcImage.setImageResource(R.drawable.pnj_standard_neil)
            }

            if (Config.NPC[it.id] == Config.NEIL) mBinding.npcAction.visibility = View.GONE
            else mBinding.npcAction.run {
                // getIdentifier returns 0 when no drawable btn_connect_<name>_xml exists, and a 0
                // resource clears the background.
                setBackgroundResource(
                    resources.getIdentifier(
                        "btn_connect_" + Config.NPC[it.id] + "_xml",
                        "drawable",
                        parentActivity?.get()?.packageName
                    )
                )

                // The target package is this app's base package plus the NPC's name from
                // Config.NPC.
                val PACKAGE_NAME = "com.lanvavel.moonlight." + Config.NPC[it.id]
                var INTENT: Intent? =
                    context?.packageManager?.getLaunchIntentForPackage(PACKAGE_NAME)
                // Set once for the layout; the click handler resolves the intent again, so an
                // install made while the popup is open is picked up.
                mBinding.isInstalledNpc = (INTENT != null)
                setOnSingleClickListener {
                    INTENT = context?.packageManager?.getLaunchIntentForPackage(PACKAGE_NAME)
                    if (INTENT == null) {
                        // App not installed: open its store page, falling back to the web store; the
                        // private key goes to the app only, once it is installed and launched
                        val REFERER = "neilProduction_${ApiService.publicKey}"
                        // The market scheme needs a store app; without one startActivity throws
                        // ActivityNotFoundException and the https store page is tried instead.
                        try {
                            INTENT = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=$PACKAGE_NAME&referrer=$REFERER")
                            )
                            startActivity(INTENT!!)
                        } catch (e: ActivityNotFoundException) {
                            INTENT = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=$PACKAGE_NAME&referrer=$REFERER")
                            )
                            startActivity(INTENT!!)
                        }
                    } else {
                        // Installed case: both keys are added as extras under Config's key names
                        // before launch.
                        INTENT?.run {
                            putExtra(Config.PRIVATE_KEY, ApiService.privateKey)
                            putExtra(Config.PUBLIC_KEY, ApiService.publicKey)
                            startActivity(this)
                        }
                    }
                }
            }
        }
    }
}
