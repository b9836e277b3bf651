/*
 * Lists notification kinds, each paired with a fixed string in type. Notification stores its kind
 * as a raw String, so a caller can match it by finding the constant whose type equals that string.
 */
package com.lanvavel.moonlight.models.entities

enum class NotificationType(val type: String) {
    GENERIC("ParagraphPopupNotification"),
    EPISODE_START("StartEpisodeNotification"),
    STORYLINE_START("StartStorylineNotification"),
    FIRST_CONNECTION("FirstConnectionNotification"),
    ACTION_POINT("ActionPointNotification"),
    BONUS_ACTION_POINT("BonusActionPointNotification"),
    BLACK_FRIDAY_2020_EVENT("BlackFriday2020EventNotification"),
    CONFINEMENT_BANK_BONUS_EVENT_NOTIFICATION("ConfinementBankBonusEventNotification"),
    CONFINEMENT_PENDING_BONUS_NOTIFICATION("ConfinementPendingBonusNotification"),
    NEIL_RELEASE_BANK_BONUS_EVENT_NOTIFICATION("NeilReleaseBankBonusEventNotification"),
    NEIL_RELEASE_PENDING_BONUS_NOTIFICATION("NeilReleasePendingBonusNotification");
}
