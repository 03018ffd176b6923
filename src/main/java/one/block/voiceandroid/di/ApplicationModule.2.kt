package one.block.voiceandroid.di

import com.almefen.ui.ToolbarViewModel
import com.almefen.ui.feed.FeedViewModel
import com.almefen.ui.post_detail.PostDetailViewModel
import com.almefen.ui.self_governance.reporting.ReportContentViewModel
import com.almefen.ui.self_governance.voting.VoteViewModel
import com.almefen.ui.user_search.UserSearchViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

import one.block.voiceandroidpresentation.viewmodels.ChildCommentViewModel
import one.block.voiceandroidpresentation.viewmodels.CommunityDetailViewModel
import one.block.voiceandroidpresentation.viewmodels.CommunityFeedViewModel
import one.block.voiceandroidpresentation.viewmodels.CommunityMemberViewModel
import one.block.voiceandroidpresentation.viewmodels.CommunityTabsViewModel
import one.block.voiceandroidpresentation.viewmodels.DeepLinkViewModel
import one.block.voiceandroidpresentation.viewmodels.DiscoverCommunitiesViewModel
import one.block.voiceandroidpresentation.viewmodels.ExpiredPasswordLinkViewModel
import one.block.voiceandroidpresentation.viewmodels.ForgotPasswordViewModel
import one.block.voiceandroidpresentation.viewmodels.JoinedCommunitiesViewModel
import one.block.voiceandroidpresentation.viewmodels.LaunchViewModel
import one.block.voiceandroidpresentation.viewmodels.ListeningListenerTabViewModel
import one.block.voiceandroidpresentation.viewmodels.ListeningListenerViewModel
import one.block.voiceandroidpresentation.viewmodels.LoginInputEmailViewModel
import one.block.voiceandroidpresentation.viewmodels.MainActivityViewModel
import one.block.voiceandroidpresentation.viewmodels.NotificationListViewModel
import one.block.voiceandroidpresentation.viewmodels.ProfileEditBioViewModel
import one.block.voiceandroidpresentation.viewmodels.ProfilePictureChangeViewModel
import one.block.voiceandroidpresentation.viewmodels.ProfilePictureUseAnywayViewModel
import one.block.voiceandroidpresentation.viewmodels.ProfileTabPostViewModel
import one.block.voiceandroidpresentation.viewmodels.ProfileViewModel
import one.block.voiceandroidpresentation.viewmodels.RewardViewModel
import one.block.voiceandroidpresentation.viewmodels.SavePasswordViewModel
import one.block.voiceandroidpresentation.viewmodels.TakeANewSelfieViewModel
import one.block.voiceandroidpresentation.viewmodels.VoiceItViewModel
import one.block.voiceandroidpresentation.viewmodels.posteditor.PostEditorPreviewViewModel
import one.block.voiceandroidpresentation.viewmodels.posteditor.PostEditorSubmitViewModel
import one.block.voiceandroidpresentation.viewmodels.posteditor.PostEditorViewModel
import one.block.voiceandroidpresentation.viewmodels.settings.PushNotificationSettingsViewModel
import one.block.voiceandroidpresentation.viewmodels.settings.SettingsViewModel

/**
 * Extension lambda on Koin's Module, so the caller applies it inside a module { } block (for
 * example module(definition = viewModelModules)) rather than loading it as a Module itself. Each
 * viewModel { } entry is a factory bound to the Android ViewModel lifecycle: Koin builds a new
 * instance per ViewModelStoreOwner and keeps it across configuration changes, not as an app-wide
 * singleton. Every get() is resolved by type from whatever modules are loaded alongside this one,
 * in constructor parameter order; the number of get() calls must match each constructor's
 * parameter count, and a missing binding fails only when that screen first requests its ViewModel,
 * not at startup. Because resolution is by type alone, two constructor parameters of the same type
 * both receive the same binding unless a qualifier is added. Registering the same ViewModel class
 * twice would conflict with the first definition, so each class appears once. Order of entries
 * here has no effect on resolution.
 */
val viewModelModules: Module.() -> Unit = {
    viewModel { LoginInputEmailViewModel(get(), get()) }
    viewModel { LaunchViewModel(get(), get()) }
    viewModel { MainActivityViewModel(get(), get(), get()) }
    viewModel { FeedViewModel(get(), get()) }
    viewModel { PostDetailViewModel(get(), get(), get()) }
    viewModel { ProfileTabPostViewModel(get()) }
    viewModel { ProfileViewModel(get(), get()) }
    viewModel { NotificationListViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { ListeningListenerViewModel(get(), get(), get(), get(), get()) }
    viewModel { ListeningListenerTabViewModel(get(), get(), get(), get()) }
    viewModel { ChildCommentViewModel(get(), get(), get(), get(), get()) }
    viewModel { RewardViewModel(get(), get(), get(), get()) }
    viewModel { DeepLinkViewModel(get()) }
    viewModel { VoiceItViewModel(get()) }
    viewModel { ProfilePictureChangeViewModel(get(), get(), get()) }
    viewModel { TakeANewSelfieViewModel(get(), get(), get()) }
    viewModel { ProfilePictureUseAnywayViewModel(get(), get(), get()) }
    viewModel { PostEditorViewModel(get(), get(), get(), get()) }
    viewModel { PostEditorPreviewViewModel(get()) }
    viewModel { PostEditorSubmitViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { DiscoverCommunitiesViewModel(get(), get(), get()) }
    viewModel { ForgotPasswordViewModel(get(), get()) }
    viewModel { SavePasswordViewModel(get(), get(), get()) }
    viewModel { ExpiredPasswordLinkViewModel(get(), get(), get(), get()) }
    viewModel { CommunityFeedViewModel(get(), get(), get(), get(), get()) }
    viewModel { CommunityDetailViewModel(get(), get(), get(), get(), get()) }
    viewModel { CommunityMemberViewModel(get(), get(), get(), get(), get()) }
    viewModel { JoinedCommunitiesViewModel(get(), get(), get(), get(), get()) }
    viewModel { ReportContentViewModel(get(), get(), get(), get(), get()) }
    viewModel { ProfileEditBioViewModel(get(), get()) }
    viewModel { SettingsViewModel(get(), get()) }
    viewModel { PushNotificationSettingsViewModel(get(), get()) }
    viewModel { VoteViewModel(get(), get()) }
    viewModel { CommunityTabsViewModel(get(), get(), get()) }
    viewModel { UserSearchViewModel(get(), get()) }
    viewModel { ToolbarViewModel(get(), get()) }
}
