package com.lanvavel.moonlight.models.entities.moments

import android.os.Parcelable

/**
 * What a story state shows: a dialog scene, a choice of places, or the end of an episode
 * (MomentEnum tells them apart).
 */
abstract class Moment : Parcelable {
    override fun describeContents() = 0
}
