/*
 * Popup that shows one journal picture. newInstance puts the PictureData parcelable into the
 * fragment arguments. onCreate reads it back, and onViewCreated loads the matching JPG through
 * ImageHandler into illu_img. When no data was passed, the image view is left untouched.
 */
package com.lanvavel.moonlight.fragments.journal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.models.entities.PictureData
import com.lanvavel.moonlight.utils.ImageHandler

class MenuJournalIllustrationFragment : CommonPopup() {
    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_illustration, container, false)
    }

    /**
     * Stays null if the fragment was created without arguments or without the PICTURE_DATA entry.
     */
    private var pictureData: PictureData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Reading from arguments restores the picture when the system recreates the fragment.
            pictureData = it.getParcelable(PICTURE_DATA)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Guards the non-null assertions below; without data nothing is loaded.
        if (pictureData !== null) {
            val illu: ImageView = requireView().findViewById(R.id.illu_img)
            // Stops any view animation still running on the image before the new one is loaded.
            illu.clearAnimation()


            // The request address is built from the picture's format, id, security and version,
            // using the fixed "web/normal" variant.
            ImageHandler
                .getSharedInstance(requireContext())
                .load(
                    ImageHandler.formatedJPG(
                        ImageHandler.ImageMLType.PICTURE,
                        "web/normal",
                        pictureData!!.format,
                        pictureData!!.id,
                        pictureData!!.security,
                        pictureData!!.version,
                    )
                )
                .noFade()
                .into(requireView().findViewById<ImageView>(R.id.illu_img))
        }
    }

    companion object {
        /**
         * Bundle key shared by newInstance and onCreate; both must use the same value.
         */
        const val PICTURE_DATA = "PICTURE_DATA"

        /**
         * Data travels in the arguments Bundle rather than a constructor because the framework
         * recreates fragments through their no-argument constructor.
         */
        fun newInstance(pictureData: PictureData): MenuJournalIllustrationFragment {
            val fragment = MenuJournalIllustrationFragment()
            val args = Bundle()
            args.putParcelable(PICTURE_DATA, pictureData)
            fragment.arguments = args
            return fragment
        }
    }
}
