package one.block.voiceandroid.di

import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import one.block.voice_android_pass.KeyManagerImpl
import one.block.voice_domain.VoiceCustomerService
import one.block.voice_domain.VoiceFeatureFlagService
import one.block.voice_domain.interfaces.authenticator.IKeyManager
import one.block.voiceandroid.IntercomService
import one.block.voiceandroid.LaunchDarklyService
import one.block.voiceandroid.framework.APIRequirement
import one.block.voiceandroid.framework.AppConfigManager
import one.block.voiceandroid.framework.ConnectivityListener
import one.block.voiceandroid.framework.LifeCycleHelper
import one.block.voiceandroid.framework.RemoteConfigManager
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

@ExperimentalCoroutinesApi
val viewModelModules = module {

    // The SavedStateHandle is not resolved from the graph; callers must pass it as a parameter
    // when requesting this view model, or resolution fails.
    viewModel { (savedStateHandle: SavedStateHandle) -> MainActivityViewModel(get(), savedStateHandle) }
}

@ExperimentalCoroutinesApi
val netWorkDataSourceModules = module {

    single<NetworkDataSource> { KtorDataSources(get(), androidContext()) }
}

@ExperimentalCoroutinesApi
val repositoryModules = module {

    // Each get() is resolved by type from the other modules, so all five dependencies must be
    // loaded alongside this module.
    single<VoiceConfigRepository> { VoiceConfigRepositoryImpl(get(), get(), get(), get(), get()) }
}

@ExperimentalCoroutinesApi
val networkModel = module {

    single<NetworkModel> { NetworkModelImpl(get(), get(), get(), get()) }
}

val authenticatorModules = module {
    single<IKeyManager> { KeyManagerImpl() }
}

@ExperimentalCoroutinesApi
val frameworkModules = module {
    single<ConnectivityListener> { ConnectivityListener() }
    single<RemoteConfigManager> { RemoteConfigManager() }
    single<APIRequirement> { APIRequirement() }
    single<LifeCycleHelper> { LifeCycleHelper() }
    single<AppConfigManager> { AppConfigManager() }
}

val customerServiceModule = module {
    // Resolves Application, not Context, so the graph must have been started with an Application
    // as the Android context.
    single<VoiceCustomerService> { IntercomService(get<Application>()) }
}

val loggerModule = module {
    // factory, not single: every injection point gets its own AppLogger instance.
    factory<LoggerService> { AppLogger(get()) }
}

@ExperimentalCoroutinesApi
val useCaseModule = module {

    factory { UserUseCase(get()) }
}

val featureFlagModule = module {
    single<VoiceFeatureFlagService> { LaunchDarklyService(get<Context>()) }
}

val coroutineDispatcherModule = module {
    // Bound under the "io" qualifier, so consumers must ask for named("io"); an unqualified
    // CoroutineDispatcher request finds no definition here.
    single<CoroutineDispatcher>(named("io")) { Dispatchers.IO }
}
