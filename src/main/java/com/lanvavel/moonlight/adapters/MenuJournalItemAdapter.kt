/*
 * Shows the album pictures as 120dp center-cropped squares loaded through ImageHandler. Assigning
 * pictures replaces the whole list and redraws every row. Each image is bound to the PictureData
 * of its AlbumPicture, which a tap passes to onPictureClick. By default onPictureClick does
 * nothing.
 */
package com.lanvavel.moonlight.adapters

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lanvavel.moonlight.models.entities.AlbumPicture
import com.lanvavel.moonlight.models.entities.PictureData
import com.lanvavel.moonlight.utils.ImageHandler

/**
 * The pictures of the journal's album; a tap hands the picture to onPictureClick.
 */
class MenuJournalItemAdapter : RecyclerView.Adapter<MenuJournalItemAdapter.ViewHolder>() {

    var onPictureClick: (PictureData) -> Unit = {}

    var pictures: List<AlbumPicture> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class ViewHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val image = ImageView(parent.context)
        /**
         * At a density of 3.0, 120dp becomes 360 px.
         */
        val size = (120 * parent.resources.displayMetrics.density).toInt()
        image.layoutParams = ViewGroup.LayoutParams(size, size)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        return ViewHolder(image)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val picture = pictures[position].picture
        // formatedJPG builds the image path from the PICTURE type, the literal "web/normal", and
        // the picture's format, id, security and version. A recycled view is loaded again with its
        // new picture.
        ImageHandler
            .getSharedInstance(holder.image.context)
            .load(ImageHandler.formatedJPG(ImageHandler.ImageMLType.PICTURE, "web/normal",
                picture.format, picture.id, picture.security, picture.version))
            .into(holder.image)
        // Set again on each bind, so a recycled view reports the picture it now shows, not an
        // earlier one.
        holder.image.setOnClickListener { onPictureClick(picture) }
    }

    override fun getItemCount() = pictures.size
}
