/*
 * Enum that maps an HTTP status name to its integer code, with 500 as its one entry.
 */
package com.lanvavel.moonlight.models.entities

enum class HttpStatus(val code: Int) {
    INTERNAL_SERVER_ERROR(500);
}
