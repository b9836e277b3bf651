/*
 * Checks that session and story entities come back equal after a Parcel round trip, that derived
 * getters pick the right storyline's data, and that a moment's kind is read from its class.
 * Sessions are rebuilt through their CREATOR. Story data goes through writeParcelable and
 * readParcelable, so the concrete subclass has to be restored from the parcel itself.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable
import com.lanvavel.moonlight.models.entities.moments.DialogScene
import com.lanvavel.moonlight.models.entities.moments.DialogSceneMoment
import com.lanvavel.moonlight.models.entities.moments.MomentEnum
import com.lanvavel.moonlight.models.entities.moments.Null
import com.lanvavel.moonlight.models.entities.moments.NullMoment
import com.lanvavel.moonlight.models.entities.moments.PlaceMoment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EntitiesTest {

    /**
     * Writes the value, rewinds to position 0 so reading starts where writing began, rebuilds it
     * with the given creator, then returns the parcel to the pool.
     */
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun sessionSurvivesParcelWithWalletMarketingAndStates() {
        val user = User(7, "Lou", true, false, Authentification("lou@moonlight.test"),
            Player(7, "Lou", 3, hashMapOf(8 to Currencies(12, 20, 4))))
        val marketing = Marketing(Storyline(8), 3, 2400, true)
        // The marketing list deliberately contains a null, which must survive the parcel as a null
        // entry.
        val session = Session(user, UserSession("pub", "priv"),
            listOf(StorylineState(1, true), StorylineState(8, false)), null, listOf(marketing, null))

        val copy = roundTrip(session, Session.CREATOR)

        assertEquals(user, copy.user)
        assertEquals(UserSession("pub", "priv"), copy.userSession)
        assertEquals(session.storylineStateList, copy.storylineStateList)
        assertNull(copy.mainStory)
        assertEquals(listOf(marketing, null), copy.marketing)
        // The player's wallet is the Currencies stored under key 8 in storylinesCurrencies.
        assertEquals(Currencies(12, 20, 4), copy.user.player.wallet)
        // marketing2 gives the entry of storyline 8, here the one with freeLevelAmount 2400.
        assertEquals(2400, copy.marketing2?.freeLevelAmount)
        assertFalse(copy.currentStoryIsStarted())
        assertNull(Player().wallet)
        // no wallet in storyline 8, and marketing entries of no storyline before its own
        assertNull(Player(storylinesCurrencies = hashMapOf(11 to Currencies(1, 2, 3))).wallet)
        // Null entries and a Marketing of no storyline are passed over before the storyline 8
        // entry is returned.
        assertEquals(marketing, Session(marketing = listOf(null, Marketing(), marketing)).marketing2)
    }

    @Test
    fun storyKeepsItsKindThroughParcel() {
        val scene = DialogScene(StoryState(Episode(2)),
            DialogSceneMoment(Scene(Npc(17, "Neil"), listOf(Npc(17, "Neil")), listOf(Bubble(21, "Welcome"))),
                listOf(Dialog(201, "Thank you")), Place(1, "Hall"), PovStyle("#7A1F3D")),
            Music(1, "m1", "theme"))
        val end = Null(moment = NullMoment(null, Episode(10)))

        val parcel = Parcel.obtain()
        // writeParcelable also writes the class name, and readParcelable uses it with the class
        // loader to rebuild the DialogScene or Null rather than a bare StoryData.
        parcel.writeParcelable(scene, 0)
        parcel.writeParcelable(end, 0)
        parcel.setDataPosition(0)
        val sceneCopy = parcel.readParcelable<StoryData>(javaClass.classLoader)
        val endCopy = parcel.readParcelable<StoryData>(javaClass.classLoader)
        parcel.recycle()

        assertTrue(sceneCopy is DialogScene)
        sceneCopy as DialogScene
        assertEquals(2, sceneCopy.state?.episode?.number)
        val moment = sceneCopy.moment!!
        assertEquals(17, moment.scene.npc?.id)
        assertEquals("Neil", moment.scene.actors.single().name)
        assertEquals(scene.moment?.scene?.bubbles, moment.scene.bubbles)
        assertEquals(listOf(Dialog(201, "Thank you")), moment.dialogs)
        assertEquals(Place(1, "Hall"), moment.lastPlace)
        assertEquals(PovStyle("#7A1F3D"), moment.povStyle)
        assertEquals(Music(1, "m1", "theme"), sceneCopy.music)
        assertNull(sceneCopy.sound)
        assertTrue(endCopy is Null)
        assertEquals(NullMoment(null, Episode(10)), (endCopy as Null).moment)
    }

    @Test
    fun momentKindComesFromItsClass() {
        assertEquals(MomentEnum.SCENE, MomentEnum.fromType(DialogSceneMoment::class.java))
        assertEquals(MomentEnum.PLACE, MomentEnum.fromType(PlaceMoment::class.java))
        assertEquals(MomentEnum.NULL, MomentEnum.fromType(NullMoment::class.java))
    }
}
