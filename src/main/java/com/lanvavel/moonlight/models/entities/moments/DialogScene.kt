/*
 * Holds a story state in which characters talk: the inherited StoryState plus an optional dialog
 * moment, music and sound, carried in a Parcel. The parcel constructor must read in exactly the
 * order writeToParcel writes: state first through StoryData, then moment, music and sound.
 */
package com.lanvavel.moonlight.models.entities.moments

import android.os.Parcel
import android.os.Parcelable

import com.lanvavel.moonlight.models.entities.Music
import com.lanvavel.moonlight.models.entities.Sound
import com.lanvavel.moonlight.models.entities.StoryData
import com.lanvavel.moonlight.models.entities.StoryState

/**
 * Story state of "type" DialogScene: a scene where characters talk and the player answers.
 */
class DialogScene(
    state: StoryState? = null,
    val moment: DialogSceneMoment? = null,
    val music: Music? = null,
    val sound: Sound? = null
) : StoryData(state) {

    /**
     * Each readParcelable returns null where null was written, so any of these fields may come
     * back absent.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<StoryState>(StoryState::class.java.classLoader),
        parcel.readParcelable<DialogSceneMoment>(DialogSceneMoment::class.java.classLoader),
        parcel.readParcelable<Music>(Music::class.java.classLoader),
        parcel.readParcelable<Sound>(Sound::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // writeParcelable stores the class name before the fields, and readParcelable needs that
        // name to pick the creator.
        dest.writeParcelable(moment, 0)
        dest.writeParcelable(music, 0)
        dest.writeParcelable(sound, 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DialogScene> {
            override fun createFromParcel(parcel: Parcel) = DialogScene(parcel)

            override fun newArray(size: Int) = arrayOfNulls<DialogScene>(size)
        }
    }
}
