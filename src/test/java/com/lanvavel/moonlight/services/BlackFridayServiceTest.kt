/*
 * Checks that the Black Friday intro counts as unshown in a fresh app and as shown once markAsRead
 * has stored it; the app_name check first confirms that the app's resources load.
 */
package com.lanvavel.moonlight.services

import com.lanvavel.moonlight.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BlackFridayServiceTest {
    @Test
    fun introCountsAsShownOnceMarkedRead() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("Moonlight", context.getString(R.string.app_name))
        // Robolectric gives each test a fresh application, so nothing from an earlier run marks
        // the intro as read.
        assertFalse(BlackFridayService.isIntroShown(context))
        BlackFridayService.markAsRead(context)
        assertTrue(BlackFridayService.isIntroShown(context))
    }
}
