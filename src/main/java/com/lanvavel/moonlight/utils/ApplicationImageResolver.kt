package com.lanvavel.moonlight.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object ApplicationImageResolver {
    /**
     * The picture of this application's vampire, the drawable named by ApplicationVampireResourceName.
     */
    fun getApplicationVampireDrawable(context: Context): Drawable? =
        ContextCompat.getDrawable(context, context.resources.getIdentifier(ApplicationVampireResourceName(), "drawable", context.packageName))
}
