/*
 * Inflates the storyline-end popup layout under Robolectric and wraps it in its generated binding.
 * It then sets the name and the multiple-storyline flag, and checks the description text and the
 * visibility of the "no" view.
 */
package com.lanvavel.moonlight.databinding

import android.view.LayoutInflater
import android.view.View
import com.lanvavel.moonlight.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StorylineEndBindingTest {
    @Test
    fun boundValuesReachTheLayoutViews() {
        val context = RuntimeEnvironment.getApplication()
        val root = LayoutInflater.from(context).inflate(R.layout.fragment_popup_prompt_storyline_end, null)
        // The binding is built over the root that was already inflated, with no binding component.
        val binding = FragmentPopupPromptStorylineEndBindingImpl(null, root)

        binding.vampireName = "Neil"
        binding.hasMultipleStoryline = false
        // Applies the variable changes now. Without this call, the views would still hold their
        // layout defaults when they are asserted.
        binding.executePendingBindings()

        // The expected text is the string resource formatted with the bound name, so the check
        // follows the resource's wording.
        assertEquals(context.getString(R.string.end_story_description, "Neil"), binding.storylineEndInformation.text.toString())
        assertEquals(View.GONE, binding.storylineEndNo.visibility)
    }
}
