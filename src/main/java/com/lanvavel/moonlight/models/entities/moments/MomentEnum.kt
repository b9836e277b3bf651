/*
 * Maps each Moment subclass to a constant. fromType compares classes exactly, so an unlisted class
 * or a subclass of a listed one yields NULL.
 */
package com.lanvavel.moonlight.models.entities.moments

enum class MomentEnum(
        internal var momentClass: Class<out Moment>
) {
    NULL(NullMoment::class.java),
    PLACE(PlaceMoment::class.java),
    SCENE(DialogSceneMoment::class.java);

    companion object {
        fun fromType(momentClass: Class<out Moment>): MomentEnum {
            MomentEnum.values().forEach {
                if (momentClass == it.momentClass)
                    return it
            }
            return NULL
        }
    }
}
