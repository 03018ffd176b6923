package one.block.voiceandroid.di

import one.block.voice_domain.VoiceFeatureFlagService
import one.block.voice_domain.usecase_states.CommunityMemberUseCase
import one.block.voice_domain.usecases.ChangeProfilePictureUseCase
import one.block.voice_domain.usecases.DiscoverCommunitiesUseCase
import one.block.voice_domain.usecases.JalvoliaSessionUseCase
import one.block.voice_domain.usecases.GetPendingRewardsUseCase
import one.block.voice_domain.usecases.GetPostFeedUseCase
import one.block.voice_domain.usecases.InviteFriendsUseCase
import one.block.voice_domain.usecases.JoinedCommunitiesUseCase
import one.block.voice_domain.usecases.MuteUserUseCase
import one.block.voice_domain.usecases.PasswordLoginUseCase
import one.block.voice_domain.usecases.PostEditorUseCase
import one.block.voice_domain.usecases.PushNotificationSettingsUseCase
import one.block.voice_domain.usecases.PushNotificationUseCase
import one.block.voice_domain.usecases.SignUpInviteCodeUseCase
import one.block.voice_domain.usecases.SignUpNameAndTermUseCase
import one.block.voice_domain.usecases.SignUpPasswordUseCase
import one.block.voice_domain.usecases.UpdateProfileBioUseCase
import one.block.voice_domain.usecases.UserSearchUseCase
import one.block.voice_domain.usecases.ViewProfileUseCase
import one.block.voice_domain.usecases.VoteUseCase
import one.block.voiceandroidpresentation.viewmodels.ChildCommentViewModel
import one.block.voiceandroidpresentation.viewmodels.DeepLinkViewModel
import one.block.voiceandroidpresentation.viewmodels.ListeningListenerTabViewModel
import one.block.voiceandroidpresentation.viewmodels.LoginInputEmailViewModel
import one.block.voiceandroidpresentation.viewmodels.RewardViewModel
import one.block.voiceandroidpresentation.viewmodels.VoiceItViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Every use case is a Koin single, so one instance is shared by all consumers for the life of the
 * Koin container. Any state a use case holds is therefore seen by every screen that injects it.
 */
val useCaseModule: Module = module {
        // The explicit "_ ->" ignores the parameters argument; these entries behave the same as
        // the shorter form below.
        single { _ -> GetPendingRewardsUseCase() }
        single { _ -> DiscoverCommunitiesUseCase() }
        single { _ -> JoinedCommunitiesUseCase() }
        single { _ -> ViewProfileUseCase() }
        single { _ -> ChangeProfilePictureUseCase() }
        single { _ -> UpdateProfileBioUseCase() }
        single { GetPostFeedUseCase() }
        single { VoteUseCase() }
        single { SignUpNameAndTermUseCase() }
        single { CommunityMemberUseCase() }
        single { PushNotificationUseCase() }
        single { PushNotificationSettingsUseCase() }
        single { InviteFriendsUseCase() }
        single { PostEditorUseCase() }
        single { SignUpInviteCodeUseCase() }
        single { JalvoliaSessionUseCase() }
        single { MuteUserUseCase() }
        single { UserSearchUseCase() }
        single { SignUpPasswordUseCase() }
        single { PasswordLoginUseCase() }
    }

/**
 * Entries declared with viewModel are tied to the Android ViewModel lifecycle: a new instance per
 * owner, kept across configuration changes and cleared with that owner, unlike the singles above.
 */
val viewModelModules: Module = module {
    viewModel { LoginInputEmailViewModel() }
    viewModel { ListeningListenerTabViewModel() }
    // Resolves the shared MuteUserUseCase singleton from useCaseModule, so this module must be
    // loaded together with it. VoiceFeatureFlagService is not declared in either module shown, so
    // another loaded module must provide it, or creating this view model fails at resolution time.
    viewModel { ChildCommentViewModel(get<MuteUserUseCase>(), get<VoiceFeatureFlagService>()) }
    viewModel { RewardViewModel() }
    viewModel { DeepLinkViewModel() }
    viewModel { VoiceItViewModel() }
}
