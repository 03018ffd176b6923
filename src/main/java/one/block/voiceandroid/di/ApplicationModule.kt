package one.block.voiceandroid.di

import android.app.Application
import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import one.block.voice_android_pass.KeyManagerImpl
import one.block.voice_domain.VoiceCustomerService
import one.block.voice_domain.VoiceFeatureFlagService
import one.block.voice_domain.interfaces.authenticator.IKeyManager
import one.block.voice_domain.usecases.MuteUserUseCase
import one.block.voiceandroid.IntercomService
import one.block.voiceandroid.LaunchDarklyService
import one.block.voiceandroidpresentation.viewmodels.ChildCommentViewModel
import one.block.voiceandroidpresentation.viewmodels.DeepLinkViewModel
import one.block.voiceandroidpresentation.viewmodels.ListeningListenerTabViewModel
import one.block.voiceandroidpresentation.viewmodels.LoginInputEmailViewModel
import one.block.voiceandroidpresentation.viewmodels.RewardViewModel
import one.block.voiceandroidpresentation.viewmodels.VoiceItViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Every use case is a Koin single, so one instance is shared by all consumers for the life of the
 * Koin container. Any state a use case holds is therefore seen by every screen that injects it.
 */
val useCaseModule: Module = module {
        single(definition = PendingRewardsUseCaseFactory)
        single(definition = DiscoverCommunitiesUseCaseDefinition)
        single(definition = JoinedCommunitiesUseCaseDefinition)
        single(definition = ViewProfileUseCaseDefinition)
        single(definition = ChangeProfilePictureUseCaseDefinition)
        single(definition = UpdateProfileBioUseCaseDefinition)
        single(definition = GetPostFeedUseCaseDefinition)
        single(definition = VoteUseCaseDefinition)
        single(definition = SignUpNameAndTermUseCaseDefinition)
        single(definition = CommunityMemberUseCaseFactory)
        single(definition = PushNotificationUseCaseFactory)
        single(definition = PushNotificationSettingsUseCaseFactory)
        single(definition = InviteFriendsUseCaseFactory)
        single(definition = PostEditorUseCaseFactory)
        single(definition = SignUpInviteCodeUseCaseFactory)
        single(definition = JalvoliaSessionUseCaseFactory)
        single(definition = MuteUserUseCaseFactory)
        single(definition = UserSearchUseCaseFactory)
        single(definition = SignUpPasswordUseCaseFactory)
        single(definition = PasswordLoginUseCaseDefinition)
    }

/**
 * Entries declared with viewModel are tied to the Android ViewModel lifecycle: a new instance per
 * owner, kept across configuration changes and cleared with that owner, unlike the singles above.
 * Every get() is resolved by type from the other loaded modules, in constructor parameter order;
 * a missing binding fails only when that screen first requests its ViewModel, not at startup.
 * Registering the same ViewModel class twice would conflict with the first definition, so each
 * class appears once (the sign-up and invite screens' view models are in com.almefen.ui's
 * uiModule).
 */
val viewModelModules: Module = module {
    viewModel { LoginInputEmailViewModel() }
    viewModel { ListeningListenerTabViewModel() }
    // Resolves the shared MuteUserUseCase singleton from useCaseModule and the feature flag
    // service from featureFlagModule, so both must be loaded with this module.
    viewModel { ChildCommentViewModel(get<MuteUserUseCase>(), get<VoiceFeatureFlagService>()) }
    viewModel { RewardViewModel() }
    viewModel { DeepLinkViewModel() }
    viewModel { VoiceItViewModel() }
    viewModel(definition = LaunchViewModelFactory)
    viewModel(definition = MainActivityViewModelDefinition)
    viewModel(definition = FeedViewModelDefinition)
    viewModel(definition = PostDetailViewModelDefinition)
    viewModel(definition = ProfileTabPostViewModelDefinition)
    viewModel(definition = ProfileViewModelDefinition)
    viewModel(definition = NotificationListViewModelDefinition)
    viewModel(definition = ListeningListenerViewModelDefinition)
    viewModel(definition = ProfilePictureChangeViewModelFactory)
    viewModel(definition = TakeANewSelfieViewModelFactory)
    viewModel(definition = ProfilePictureUseAnywayViewModelFactory)
    viewModel(definition = PostEditorViewModelFactory)
    viewModel(definition = PostEditorPreviewViewModelFactory)
    viewModel(definition = PostEditorSubmitViewModelFactory)
    viewModel(definition = DiscoverCommunitiesViewModelFactory)
    viewModel(definition = ForgotPasswordViewModelFactory)
    viewModel(definition = SavePasswordViewModelFactory)
    viewModel(definition = ExpiredPasswordLinkViewModelFactory)
    viewModel(definition = CommunityFeedViewModelFactory)
    viewModel(definition = CommunityDetailViewModelFactory)
    viewModel(definition = CommunityMemberViewModelFactory)
    viewModel(definition = JoinedCommunitiesViewModelFactory)
    viewModel(definition = ReportContentViewModelDefinition)
    viewModel(definition = ProfileEditBioViewModelDefinition)
    viewModel(definition = SettingsViewModelDefinition)
    viewModel(definition = PushNotificationSettingsViewModelDefinition)
    viewModel(definition = VoteViewModelDefinition)
    viewModel(definition = CommunityTabsViewModelDefinition)
    viewModel(definition = UserSearchViewModelDefinition)
    viewModel(definition = ToolbarViewModelDefinition)
}

/**
 * The server API (under its name), the feed source and the chain API.
 */
val netWorkDataSourceModules: Module = module(moduleDeclaration = NetworkDataSourceModules)

/**
 * The repository, the file upload provider (CAS) and the local database.
 */
val repositoryModules: Module = module(moduleDeclaration = RepositoryModulesDefinition)

/**
 * The GraphQL client (NetworkClient) that the server API and connectivity listener share.
 */
val networkModel: Module = module(moduleDeclaration = NetworkModelDefinition)

val authenticatorModules = module {
    single<IKeyManager> { KeyManagerImpl() }
}

/**
 * Connectivity, remote config (RemoteConfigManager), API requirement, lifecycle and app config.
 */
val frameworkModules: Module = module(moduleDeclaration = FrameworkModules)

val customerServiceModule = module {
    // Resolves Application, not Context, so the graph must have been started with an Application
    // as the Android context.
    single<VoiceCustomerService> { IntercomService(get<Application>()) }
}

/**
 * Logging, analytics and error handling.
 */
val loggerModule: Module = module(moduleDeclaration = LoggerModule)

val featureFlagModule = module {
    single<VoiceFeatureFlagService> { LaunchDarklyService(get<Context>()) }
}

val coroutineDispatcherModule = module {
    // Bound under the "io" qualifier, so consumers must ask for named("io"); an unqualified
    // CoroutineDispatcher request finds no definition here.
    single<CoroutineDispatcher>(named("io")) { Dispatchers.IO }
}
