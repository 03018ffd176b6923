/*
 * Declares a Koin module of view model factories for the invite-friends, sign-up and mute-user
 * screens. Each viewModel block runs only when Koin is asked for that view model. Its get calls
 * then resolve use cases, services and a dispatcher from whatever modules are loaded alongside
 * this one at that moment. All the view models but the username one take the CoroutineDispatcher
 * bound under the qualifier "io", so that binding must be in the graph before any of them is
 * created. The JvmName annotation fixes UiModuleKt as the Java-facing class that holds uiModule.
 */
@file:JvmName("UiModuleKt")

package com.almefen.ui

import com.almefen.ui.invite_friends.form.InviteFriendsFormViewModel
import com.almefen.ui.invite_friends.legacy_status.LegacyInviteFriendsStatusViewModel
import com.almefen.ui.invite_friends.status.InviteFriendsStatusViewModel
import com.almefen.ui.invite_friends.summary.InviteFriendsSummaryViewModel
import com.almefen.ui.sign_up.full_name.SignUpFullNameViewModel
import com.almefen.ui.sign_up.invite_code.SignUpInviteCodeViewModel
import com.almefen.ui.sign_up.password.LegacyLoginUtility
import com.almefen.ui.sign_up.password.SignUpPasswordViewModel
import com.almefen.ui.sign_up.selfie.JalvoLiaWrapperService
import com.almefen.ui.sign_up.selfie.SignUpSelfieViewModel
import com.almefen.ui.sign_up.username.SignUpUsernameViewModel
import kotlinx.coroutines.CoroutineDispatcher
import one.block.voice_domain.VoiceFeatureFlagService
import one.block.voice_domain.analytics.VoiceAnalyticsService
import one.block.voice_domain.interfaces.framework.IConfigManager
import one.block.voice_domain.usecases.JalvoliaSessionUseCase
import one.block.voice_domain.usecases.InviteFriendsUseCase
import one.block.voice_domain.usecases.MuteUserUseCase
import one.block.voice_domain.usecases.PasswordLoginUseCase
import one.block.voice_domain.usecases.SignUpInviteCodeUseCase
import one.block.voice_domain.usecases.SignUpNameAndTermUseCase
import one.block.voice_domain.usecases.SignUpPasswordUseCase
import one.block.voice_domain.usecases.ViewProfileUseCase
import one.block.voiceandroidpresentation.viewmodels.settings.MuteUserSettingsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val uiModule: Module = module {
    // If any get here names an unbound type, Koin throws when the screen asks for its view model,
    // not when the module is loaded.
    viewModel {
        InviteFriendsFormViewModel(
            get<InviteFriendsUseCase>(),
            get<CoroutineDispatcher>(named("io"))
        )
    }
    viewModel {
        InviteFriendsStatusViewModel(
            get<IConfigManager>(),
            get<InviteFriendsUseCase>(),
            get<ViewProfileUseCase>(),
            get<CoroutineDispatcher>(named("io"))
        )
    }
    viewModel {
        InviteFriendsSummaryViewModel(
            get<InviteFriendsUseCase>(),
            get<CoroutineDispatcher>(named("io"))
        )
    }
    viewModel {
        LegacyInviteFriendsStatusViewModel(
            get<InviteFriendsUseCase>(),
            get<CoroutineDispatcher>(named("io"))
        )
    }
    viewModel {
        SignUpFullNameViewModel(
            get<VoiceAnalyticsService>(),
            get<SignUpNameAndTermUseCase>(),
            get<CoroutineDispatcher>(named("io"))
        )
    }
    viewModel {
        SignUpInviteCodeViewModel(
            get<VoiceAnalyticsService>(),
            get<IConfigManager>(),
            get<SignUpInviteCodeUseCase>(),
            get<CoroutineDispatcher>(named("io"))
        )
    }
    // LegacyLoginUtility is not bound in Koin, so a new one wrapping the resolved
    // PasswordLoginUseCase is made each time this factory runs.
    viewModel {
        // The login utility is built before the other dependencies are resolved.
        val utility = LegacyLoginUtility(get<PasswordLoginUseCase>())
        SignUpPasswordViewModel(
            get<VoiceAnalyticsService>(),
            get<VoiceFeatureFlagService>(),
            utility,
            get<SignUpPasswordUseCase>(),
            get<CoroutineDispatcher>(named("io"))
        )
    }
    viewModel {
        // JalvoLiaWrapperService is created directly instead of resolved, so each
        // SignUpSelfieViewModel gets its own instance and tests cannot swap it through Koin.
        SignUpSelfieViewModel(
            get<VoiceAnalyticsService>(),
            get<JalvoliaSessionUseCase>(),
            JalvoLiaWrapperService(),
            get<CoroutineDispatcher>(named("io"))
        )
    }
    // Built with no arguments, so this is the one registration here that needs nothing from the
    // Koin graph.
    viewModel {
        SignUpUsernameViewModel()
    }
    // Registered here although it lives in the presentation package, so it can be resolved
    // wherever uiModule is loaded.
    viewModel {
        MuteUserSettingsViewModel(
            get<MuteUserUseCase>(),
            get<CoroutineDispatcher>(named("io"))
        )
    }
}
