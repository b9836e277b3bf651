package com.lanvavel.moonlight.services

/**
 * Bits of the what field of the messages a service sends back to its clients.
 */
enum class ServiceState(val flag: Int) {
    COMPLETED(1),
    FAILED(2),
    FINISHED(4)
}
