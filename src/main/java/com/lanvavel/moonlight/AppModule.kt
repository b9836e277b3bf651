/*
 * Wraps each feature's dependency declarations in a Koin module and gathers them into the single
 * list `appModule`. Each named module only calls a declaration function that supplies the
 * feature's bindings. `eventModule` is declared inline here: it registers two repositories as
 * singletons built on `ApiService.api`. It also registers view models that resolve those
 * repositories by type with `get()`.
 */
package com.lanvavel.moonlight

import com.lanvavel.moonlight.models.repositories.Corona2Repository
import com.lanvavel.moonlight.models.repositories.NeilReleaseRepository
import com.lanvavel.moonlight.models.viewmodels.Corona2ViewModel
import com.lanvavel.moonlight.models.viewmodels.NeilReleaseViewModel
import com.lanvavel.moonlight.services.api.ApiService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each module holds no bindings of its own; the declaration function called inside `module {}`
 * adds them.
 */
val sessionModule = module { sessionModuleDeclaration() }
val userModule = module { userModuleDeclaration() }
val storyModule = module { storyModuleDeclaration() }
val storylineModule = module { storylineModuleDeclaration() }
val npcModule = module { npcModuleDeclaration() }
val pictureModule = module { pictureModuleDeclaration() }
val profileModule = module { profileModuleDeclaration() }
val replayModule = module { replayModuleDeclaration() }
val homeModule = module { homeModuleDeclaration() }
val episodeReportModule = module { episodeReportModuleDeclaration() }
val managerModule = module { managerModuleDeclaration() }
val facebookModule = module { facebookModuleDeclaration() }
val billingManagerModule = module { billingManagerModuleDeclaration() }
val bankTransactionModule = module { bankTransactionModuleDeclaration() }
val localeModule = module { localeModuleDeclaration() }
val faqModule = module { faqModuleDeclaration() }
val supportModule = module { supportModuleDeclaration() }
val marketingModule = module { marketingModuleDeclaration() }
val live2dManagerModule = module { live2dManagerModuleDeclaration() }
val musicManagerModule = module { musicManagerModuleDeclaration() }
val soundManagerModule = module { soundManagerModuleDeclaration() }
val ratingManagerModule = module { ratingManagerModuleDeclaration() }

var eventModule = module {
    // `single` means both `NeilReleaseViewModel` instances and any other requester share one
    // repository instance.
    single { NeilReleaseRepository(ApiService.api) }
    // `get()` resolves the `NeilReleaseRepository` registered just above by its type, so that
    // binding must exist in a loaded module.
    viewModel { NeilReleaseViewModel(get()) }
    single { Corona2Repository(ApiService.api) }
    viewModel { Corona2ViewModel(get()) }
}

/**
 * Every module declared in this file appears in the list once, with `eventModule` last.
 */
val appModule = listOf(
    managerModule,
    sessionModule,
    userModule,
    storyModule,
    storylineModule,
    npcModule,
    pictureModule,
    profileModule,
    replayModule,
    homeModule,
    facebookModule,
    billingManagerModule,
    bankTransactionModule,
    localeModule,
    faqModule,
    supportModule,
    episodeReportModule,
    marketingModule,
    live2dManagerModule,
    musicManagerModule,
    soundManagerModule,
    ratingManagerModule,
    eventModule,
)
