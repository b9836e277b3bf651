/*
 * Lists the avatars as 64dp square images. The avatar whose listener id equals selected is fully
 * opaque, and the others are drawn at 0.4 alpha. A tap records that id, passes it to the avatar's
 * listener, and redraws every row, so the previous pick fades.
 */
package com.lanvavel.moonlight.adapters

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * The avatars the player can pick; the picked one is fully opaque, the others faded.
 */
class AccountAvatarAdapter(private val avatars: Array<Avatar>, private var selected: Int) :
    RecyclerView.Adapter<AccountAvatarAdapter.ViewHolder>() {

    class HolderViewClickListener(val id: Int, val onClick: (Int) -> Unit)

    class ViewHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val image = ImageView(parent.context)
        /**
         * Converts 64dp to pixels; at a density of 2.0 this gives 128 px, with toInt dropping any
         * fraction.
         */
        val size = (64 * parent.resources.displayMetrics.density).toInt()
        image.layoutParams = ViewGroup.LayoutParams(size, size)
        return ViewHolder(image)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val avatar = avatars[position]
        holder.image.setImageResource(avatar.drawable)
        holder.image.alpha = if (avatar.onclick.id == selected) 1f else 0.4f
        holder.image.setOnClickListener {
            // Set before the callback and the redraw, so the rebind already sees the new pick.
            selected = avatar.onclick.id
            avatar.onclick.onClick(selected)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = avatars.size
}
