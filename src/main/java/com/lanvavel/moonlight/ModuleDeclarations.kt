/*
 * Declares, as extensions on a Koin Module, the bindings that each module of AppModule.kt wraps.
 * Most declarations pair a repository single, built on ApiService.api, with a viewModel factory
 * whose get() resolves that repository. The bank transaction repository is built on
 * BankApiService.api instead. The managers take the Android context through androidContext(),
 * which Koin fills from the androidContext call given to startKoin. A single is built on its first
 * request in a Koin instance, so the API client it receives is whatever the api property returns
 * at that moment.
 */
package com.lanvavel.moonlight

import com.lanvavel.moonlight.managers.AppManager
import com.lanvavel.moonlight.managers.Live2dManager
import com.lanvavel.moonlight.managers.LocaleManager
import com.lanvavel.moonlight.managers.MusicManager
import com.lanvavel.moonlight.managers.RatingManager
import com.lanvavel.moonlight.managers.SfxManager
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.models.repositories.BankTransactionRepository
import com.lanvavel.moonlight.models.repositories.EpisodeReportRepository
import com.lanvavel.moonlight.models.repositories.FacebookRepository
import com.lanvavel.moonlight.models.repositories.MarketingRepository
import com.lanvavel.moonlight.models.repositories.NpcRepository
import com.lanvavel.moonlight.models.repositories.PictureRepository
import com.lanvavel.moonlight.models.repositories.ProfileRepository
import com.lanvavel.moonlight.models.repositories.ReplayRepository
import com.lanvavel.moonlight.models.repositories.SessionRepository
import com.lanvavel.moonlight.models.repositories.StoryRepository
import com.lanvavel.moonlight.models.repositories.SupportRepository
import com.lanvavel.moonlight.models.repositories.UserRepository
import com.lanvavel.moonlight.models.viewmodels.BankTransactionViewModel
import com.lanvavel.moonlight.models.viewmodels.EpisodeReportViewModel
import com.lanvavel.moonlight.models.viewmodels.FacebookViewModel
import com.lanvavel.moonlight.models.viewmodels.MarketingViewModel
import com.lanvavel.moonlight.models.viewmodels.NpcViewModel
import com.lanvavel.moonlight.models.viewmodels.PictureViewModel
import com.lanvavel.moonlight.models.viewmodels.ProfileViewModel
import com.lanvavel.moonlight.models.viewmodels.ReplayViewModel
import com.lanvavel.moonlight.models.viewmodels.SessionViewModel
import com.lanvavel.moonlight.models.viewmodels.StoryViewModel
import com.lanvavel.moonlight.models.viewmodels.SupportViewModel
import com.lanvavel.moonlight.models.viewmodels.UserViewModel
import com.lanvavel.moonlight.services.InterstitialService
import com.lanvavel.moonlight.services.api.ApiService
import com.lanvavel.moonlight.services.api.BankApiService
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

// The declarations of the modules of AppModule.kt. Repositories are singles on the API clients.

fun Module.sessionModuleDeclaration() {
    // The lambda runs only on the first request, so the repository keeps the client passed to it
    // then, even if ApiService.api changes later.
    single { SessionRepository(ApiService.api) }
    // Each owner that asks for a SessionViewModel gets its own instance, and every one of them
    // shares the single SessionRepository declared above.
    viewModel { SessionViewModel(get()) }
}

fun Module.userModuleDeclaration() {
    single { UserRepository(ApiService.api) }
    viewModel { UserViewModel(get()) }
}

fun Module.storyModuleDeclaration() {
    single { StoryRepository(ApiService.api) }
    viewModel { StoryViewModel(get()) }
}

/**
 * Declares nothing, so storylineModule adds no bindings even though it is listed in appModule.
 */
fun Module.storylineModuleDeclaration() {}

fun Module.npcModuleDeclaration() {
    single { NpcRepository(ApiService.api) }
    viewModel { NpcViewModel(get()) }
}

fun Module.pictureModuleDeclaration() {
    single { PictureRepository(ApiService.api) }
    viewModel { PictureViewModel(get()) }
}

fun Module.profileModuleDeclaration() {
    single { ProfileRepository(ApiService.api) }
    viewModel { ProfileViewModel(get()) }
}

fun Module.replayModuleDeclaration() {
    single { ReplayRepository(ApiService.api) }
    viewModel { ReplayViewModel(get()) }
}

/**
 * Declares nothing; homeModule stays empty.
 */
fun Module.homeModuleDeclaration() {}

fun Module.episodeReportModuleDeclaration() {
    single { EpisodeReportRepository(ApiService.api) }
    viewModel { EpisodeReportViewModel(get()) }
}

/**
 * AppManager is built from the context passed to startKoin, so injecting it, as LauncherActivity
 * does, needs Koin to have been started with androidContext.
 */
fun Module.managerModuleDeclaration() {
    single { AppManager(androidContext()) }
    // One player's data for every screen
    single { PlayerData() }
}

fun Module.facebookModuleDeclaration() {
    single { FacebookRepository(ApiService.api) }
    // Koin resolves each get() by the type of its constructor parameter. One parameter takes the
    // FacebookRepository single above, and the other must be bound by some module in appModule, or
    // creating the view model fails.
    viewModel { FacebookViewModel(get(), get()) }
}

// BankFragment builds its BillingManager itself
fun Module.billingManagerModuleDeclaration() {}

/**
 * This repository uses BankApiService.api rather than ApiService.api, so bank calls go through the
 * other client.
 */
fun Module.bankTransactionModuleDeclaration() {
    single { BankTransactionRepository(BankApiService.api) }
    viewModel { BankTransactionViewModel(get()) }
}

fun Module.localeModuleDeclaration() {
    single { LocaleManager() }
}

/**
 * Declares nothing; faqModule stays empty.
 */
fun Module.faqModuleDeclaration() {}

fun Module.supportModuleDeclaration() {
    single { SupportRepository(ApiService.api) }
    viewModel { SupportViewModel(get()) }
}

fun Module.marketingModuleDeclaration() {
    single { MarketingRepository(ApiService.api) }
    viewModel { MarketingViewModel(get()) }
    // InterstitialService is built with no arguments and is shared as a single by everything that
    // injects it.
    single { InterstitialService() }
}

fun Module.live2dManagerModuleDeclaration() {
    // Each of the four manager singles is built once from the Koin Android context and is then
    // shared by every screen that injects it.
    single { Live2dManager(androidContext()) }
}

fun Module.musicManagerModuleDeclaration() {
    single { MusicManager(androidContext()) }
}

fun Module.soundManagerModuleDeclaration() {
    single { SfxManager(androidContext()) }
}

fun Module.ratingManagerModuleDeclaration() {
    single { RatingManager(androidContext()) }
}
