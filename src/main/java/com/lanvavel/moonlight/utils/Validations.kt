/*
 * Input checks: an email against Android's address pattern, and a first name's trimmed length (2
 * to 20) and its characters.
 */
package com.lanvavel.moonlight.utils

import android.util.Patterns

fun CharSequence.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun isFirstnameValidLength(firstname: String): Boolean = firstname.trim().length in 2..20

/** Letters (accented too), spaces, hyphens and apostrophes. */
fun isFirstnameValidChar(firstname: String): Boolean = firstname.all { it.isLetter() || it in " -'" }
