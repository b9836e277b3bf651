/*
 * A singleton function object that always returns the string "pnj_standard_neil".
 */
package com.lanvavel.moonlight.utils

object ApplicationVampireResourceName : () -> String{
    override fun invoke(): String = "pnj_standard_neil"
}
