/*
 * Shows the vampires gallery as a horizontal list whose cards snap to its start, built from
 * Config.NPC rather than fetched. Each map entry becomes a PublicNpc wrapping an Npc that holds
 * only the key as id and the capitalized value as name. Tapping a card opens a
 * MenuVampiresDescriptionFragment for that npc.
 */
package com.lanvavel.moonlight.fragments.vampire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.adapters.MenuVampiresItemAdapter
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.models.entities.Npc
import com.lanvavel.moonlight.models.entities.PublicNpc

/**
 * The vampires gallery: one card per vampire of Config.NPC, opening his description.
 */
class MenuVampiresDisconnectedFragment : CommonPopup(true) {

    /**
     * Created with the fragment, not with its view, so the same adapter is reused if the view is
     * created again.
     */
    private val adapter = MenuVampiresItemAdapter()

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View? =
        inflater.inflate(R.layout.fragment_menu_vampires_disconnected, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.menu_vampires_list)
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
        // When a fling ends, one card lines up with the list's start padding.
        StartSnapHelper().attachToRecyclerView(list)

        adapter.onClickNpc = { npc, _ ->
            openNewPopup(MenuVampiresDescriptionFragment().apply { this.npc = npc })
        }
        // Each entry of Config.NPC gives one card; capitalize upper-cases only the first letter of
        // the stored name.
        adapter.publicNpcs = Config.NPC.map { PublicNpc(npc = Npc(id = it.key, name = it.value.capitalize())) }
    }
}
