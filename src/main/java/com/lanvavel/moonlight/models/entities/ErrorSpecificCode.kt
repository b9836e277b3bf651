package com.lanvavel.moonlight.models.entities

/**
 * Errors that screens handle on their own, by the code the server gives them in Error.code (the
 * HTTP status, with a number after a dot where one status has several meanings).
 */
enum class ErrorSpecificCode(val code: String) {
    API_AUTHENTICATION_REQUIRED("401"),
    WALLET_EMPTY("402"),
    DAILY_REWARD_REACHED("429"),
    FACEBOOK_NO_ACCOUNT("404.1"),
    APP_UPDATE_REQUIRED("426");
}
