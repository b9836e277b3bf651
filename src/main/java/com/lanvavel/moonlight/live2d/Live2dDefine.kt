/*
 * Holds shared Live2D constants: motion priorities from 0 to 3, a view scale range of 1 to 2, the
 * -1 to 1 logical view bounds, hit area names and mutable debug switches.
 */
package com.lanvavel.moonlight.live2d

object Live2dDefine {
    val PRIORITY_NONE = 0
    val VIEW_MAX_SCALE = 2.0f
    val VIEW_MIN_SCALE = 1.0f
    val VIEW_LOGICAL_LEFT = -1.0f
    val VIEW_LOGICAL_RIGHT = 1.0f
    val VIEW_LOGICAL_MAX_LEFT = -1.0f
    val VIEW_LOGICAL_MAX_RIGHT = 1.0f
    val VIEW_LOGICAL_MAX_BOTTOM = -1.0f
    val VIEW_LOGICAL_MAX_TOP = 1.0f
    
    val PRIORITY_IDLE = 1
    val PRIORITY_NORMAL = 2
    val PRIORITY_FORCE = 3
    
    internal val HIT_AREA_HEAD = "head"
    internal val HIT_AREA_BODY = "body"
    var DEBUG_LOG = false
    var DEBUG_TOUCH_LOG = false
    var DEBUG_DRAW_HIT_AREA = false
}
