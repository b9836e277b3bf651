package com.lanvavel.moonlight.models.entities

/**
 * Errors that screens handle on their own, by the code the server gives them in Error.code.
 */
enum class ErrorSpecificCode(val code: String) {
    API_AUTHENTICATION_REQUIRED("401.1"),
    WALLET_EMPTY("403.1"),
    DAILY_REWARD_REACHED("403.2"),
    FACEBOOK_NO_ACCOUNT("404.1"),
    APP_UPDATE_REQUIRED("426.1");
}
