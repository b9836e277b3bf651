/*
 * Checks that ValidatableEditText re-runs its validations on every text change and maps the result
 * to a state, isChecked and drawable state. An empty text gives NONE, whatever the validations
 * say.
 */
package com.lanvavel.moonlight.views

import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.views.ValidatableEditText.ValidationState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ValidatableEditTextTest {
    @Test
    fun validationsSetTheStateAndItsDrawableState() {
        val edit = ValidatableEditText(RuntimeEnvironment.getApplication())
        // validations is a list of predicates on the text; this one needs an @.
        edit.validations.add { it.contains("@") }

        edit.setText("player")
        assertEquals(ValidationState.INVALID, edit.state)
        assertFalse(edit.isChecked)
        assertTrue(edit.drawableState.contains(R.attr.state_error))

        edit.setText("player@moon")
        assertEquals(ValidationState.VALID, edit.state)
        assertTrue(edit.isChecked)
        assertTrue(edit.drawableState.contains(R.attr.state_checked))

        // Empty text clears both the checked and the error drawable state.
        edit.setText("")
        assertEquals(ValidationState.NONE, edit.state)
        assertFalse(edit.drawableState.contains(R.attr.state_checked) || edit.drawableState.contains(R.attr.state_error))
    }
}
