package com.lanvavel.moonlight.models.entities

/**
 * Common shape of every answer of the game server: an optional meta (notifications), an optional
 * error and the payload.
 */
abstract class AbstractResponse<T> {
    abstract val meta: Meta?
    abstract val error: Error?
    abstract val data: T
}
