/*
 * Holds a user's session state (user, session, per-storyline states, main story, marketing entries
 * and registration) and picks out the entries for the storyline set in BuildConfig.STORY_LINE. It
 * is also Parcelable: writeToParcel writes fields in declaration order and
 * Creator.createFromParcel reads them back in that same order, so adding or moving a field means
 * changing both together. Lists are written as a size followed by their items, and nullable items
 * are preceded by a 1/0 presence flag.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable
import com.lanvavel.moonlight.BuildConfig

data class Session(
    val user: User = User(),
    val userSession: UserSession = UserSession(),
    val storylineStateList: List<StorylineState> = listOf(),
    val mainStory: MainStory? = MainStory(),
    val marketing: List<Marketing?> = listOf(),
    val registration: Registration = Registration()
) : Parcelable {

    // Marketing entry of the app's storyline; every entry is expected to carry a storyline id
    val marketing2: Marketing? get() {
        // A null entry, or one with no storyline or id, is skipped.
        return marketing.firstOrNull { it?.storyline?.id == BuildConfig.STORY_LINE }
    }

    // Started flag of the state for the app's storyline, false when there is none
    fun currentStoryIsStarted(): Boolean {
        // Takes the first matching state only, so if several states share this storyline id, the
        // later ones are ignored.
        return storylineStateList.firstOrNull { it.storylineId == BuildConfig.STORY_LINE }?.started ?: false
    }

    class Creator : Parcelable.Creator<Session> {

        override fun createFromParcel(`in`: Parcel): Session {
            // user, userSession and registration are non-null, so they are written and read
            // without a presence flag.
            val user = User.CREATOR.createFromParcel(`in`)
            val userSession = UserSession.CREATOR.createFromParcel(`in`)
            val storylineSize = `in`.readInt()
            val storylineList = ArrayList<StorylineState>(storylineSize)
            for (i in 0 until storylineSize) {
                storylineList.add(StorylineState.CREATOR.createFromParcel(`in`))
            }
            val mainStory: MainStory? = if (`in`.readInt() != 0) {
                MainStory.CREATOR.createFromParcel(`in`)
            } else {
                null
            }
            val marketingSize = `in`.readInt()
            val marketingList = ArrayList<Marketing?>(marketingSize)
            for (i in 0 until marketingSize) {
                // Each marketing slot has its own flag, so null entries inside the list keep their
                // positions, e.g. [a, null] is written as 2, 1, a, 0.
                marketingList.add(if (`in`.readInt() != 0) Marketing.CREATOR.createFromParcel(`in`) else null)
            }
            val registration = Registration.CREATOR.createFromParcel(`in`)

            return Session(user, userSession, storylineList, mainStory, marketingList, registration)
        }

        override fun newArray(size: Int) = arrayOfNulls<Session?>(size)

    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        user.writeToParcel(parcel, 0)
        userSession.writeToParcel(parcel, 0)
        parcel.writeInt(storylineStateList.size)
        storylineStateList.forEach { value ->
            value.writeToParcel(parcel, 0)
        }
        if (mainStory != null) {
            parcel.writeInt(1)
            mainStory.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(marketing.size)
        marketing.forEach { value ->
            if (value != null) {
                parcel.writeInt(1)
                value.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }
        registration.writeToParcel(parcel, 0)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
