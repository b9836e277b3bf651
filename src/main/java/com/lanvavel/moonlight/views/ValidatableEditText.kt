/*
 * Edit text that validates its own content after every change and exposes the result as drawable
 * state, so that state-list drawables can style empty, valid and invalid input. Empty text gives
 * NONE; otherwise every function in validations runs on the text. The state maps onto Checkable,
 * with VALID counting as checked. State changes are reported to a single listener, which also
 * receives the current state as soon as it is set.
 */
package com.lanvavel.moonlight.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatEditText
import com.lanvavel.moonlight.R

class ValidatableEditText : AppCompatEditText, Checkable {

    /**
     * Each mask holds the extra drawable state that onCreateDrawableState merges in; NONE adds
     * none.
     */
    enum class ValidationState(val mask: IntArray) {
        NONE(
                IntArray(0) // Base
        ),
        VALID(
                intArrayOf(
                        R.attr.state_checked,
                )
        ),
        INVALID(
                intArrayOf(
                        R.attr.state_error,
                )
        );
    }

    interface OnStateChangeListener {
        fun onStateChanged(state: ValidationState)
    }

    /**
     * Nullable, with fallbacks to NONE, because the backing field is still null if it is read
     * before this initializer runs, as during the superclass constructor.
     */
    var state: ValidationState? = ValidationState.NONE
        set(value) {
            // Equal values return early, so refreshDrawableState and the listener run only on real
            // changes.
            if (field == value) return

            field = value
            refreshDrawableState()

            onStateChangeListener?.onStateChanged(value ?: ValidationState.NONE)
        }

    override fun isChecked() = state == ValidationState.VALID

    /**
     * NONE counts as unchecked, so toggling it gives VALID; VALID toggles to INVALID, and INVALID
     * toggles to VALID.
     */
    override fun toggle() {
        isChecked = !isChecked
    }

    override fun setChecked(checked: Boolean) {
        state = if (checked) ValidationState.VALID else ValidationState.INVALID
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // The two extra slots leave room for the merged mask; each mask here holds at most one
        // entry.
        val drawableState = super.onCreateDrawableState(extraSpace + 2)
        val mask = state?.mask ?: ValidationState.NONE.mask

        mergeDrawableStates(drawableState, mask)
        return drawableState
    }

    private var onStateChangeListener: OnStateChangeListener? = null
    /**
     * Every function must return true for non-empty text to count as VALID, so an empty list makes
     * any non-empty text VALID. Changing the list does not revalidate until the next edit or
     * validate call.
     */
    var validations = mutableListOf<(String) -> Boolean>()

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context, attrs, defStyleAttr
    ) {
        init()
    }

    private fun init() {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                validate()
            }

        })

        // setCompoundDrawablesRelative uses the drawable's bounds as given, so they are first set
        // to a square of text_checked_input_default pixels; the drawable goes on the end side.
        resources.getDrawable(R.drawable.ic_inscription).also {
            it.bounds = it.bounds.apply {
                right = left + resources.getDimensionPixelSize(R.dimen.text_checked_input_default)
                bottom = top + resources.getDimensionPixelSize(R.dimen.text_checked_input_default)
            }
            setCompoundDrawablesRelative(
                    null,
                    null,
                    it,
                    null
            )
        }

        // Sets the starting state from any initial text; no listener is registered yet.
        validate()
    }

    fun validate() {
        // Example: with a single rule requiring at least 3 characters, "ab" gives INVALID, "abc"
        // gives VALID and clearing the text gives NONE.
        this.state = if (text.isNullOrEmpty()) ValidationState.NONE
        else {
            ValidationState.VALID
                    .takeIf { validations.all { it(text.toString()) } } ?: ValidationState.INVALID
        }
    }

    fun setOnStateChangeListener(onStateChangeListener: OnStateChangeListener) {
        // Replaces any previous listener.
        this.onStateChangeListener = onStateChangeListener
        onStateChangeListener.onStateChanged(state ?: ValidationState.NONE)
    }
}
