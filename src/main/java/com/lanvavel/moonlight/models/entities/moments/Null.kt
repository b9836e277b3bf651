/*
 * Holds the end-of-episode story state: the inherited StoryState, a NullMoment that is never null,
 * and optional music and sound. The moment is written inline by its own writeToParcel and read
 * back with NullMoment.CREATOR, with no class name or null marker, so both sides must keep it at
 * the same position.
 */
package com.lanvavel.moonlight.models.entities.moments

import android.os.Parcel
import android.os.Parcelable

import com.lanvavel.moonlight.models.entities.Music
import com.lanvavel.moonlight.models.entities.Sound
import com.lanvavel.moonlight.models.entities.StoryData
import com.lanvavel.moonlight.models.entities.StoryState

/**
 * Story state of "type" NullMoment: the end of an episode.
 */
class Null(
    state: StoryState? = null,
    val moment: NullMoment = NullMoment(),
    val music: Music? = null,
    val sound: Sound? = null
) : StoryData(state) {

    constructor(parcel: Parcel) : this(
        parcel.readParcelable<StoryState>(StoryState::class.java.classLoader),
        NullMoment.CREATOR.createFromParcel(parcel),
        parcel.readParcelable<Music>(Music::class.java.classLoader),
        parcel.readParcelable<Sound>(Sound::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Unlike music and sound, no null marker precedes it, so reading it with readParcelable
        // would misread the stream.
        moment.writeToParcel(dest, 0)
        dest.writeParcelable(music, 0)
        dest.writeParcelable(sound, 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Null> {
            override fun createFromParcel(parcel: Parcel) = Null(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Null>(size)
        }
    }
}
