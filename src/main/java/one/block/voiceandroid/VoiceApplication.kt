/*
 * Boots the app process. onCreate sets up logging, crash reporting, debugging, dependency
 * injection, monitoring, analytics and leak reporting in a fixed order. The class also listens to
 * activity lifecycle events to track whether a MainActivity exists. Crash-report logging is
 * planted first, so later setup steps can log through it. Koin starts before NewRelic and
 * Firebase, and any class that resolves Koin dependencies, such as the services in this package,
 * can only be obtained after that block runs.
 */
package one.block.voiceandroid

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.bugsnag.android.Bugsnag
import com.facebook.stetho.Stetho
import com.getkeepsafe.relinker.ReLinker
import com.google.firebase.analytics.FirebaseAnalytics
import com.newrelic.agent.android.NewRelic
import com.almefen.ui.uiModule

import one.block.voiceandroid.di.authenticatorModules
import one.block.voiceandroid.di.coroutineDispatcherModule
import one.block.voiceandroid.di.customerServiceModule
import one.block.voiceandroid.di.featureFlagModule
import one.block.voiceandroid.di.frameworkModules
import one.block.voiceandroid.di.loggerModule
import one.block.voiceandroid.di.netWorkDataSourceModules
import one.block.voiceandroid.di.networkModel
import one.block.voiceandroid.di.repositoryModules
import one.block.voiceandroid.di.useCaseModule
import one.block.voiceandroid.di.viewModelModules
import one.block.voiceandroid.framework.TimberCrashReportTree
import one.block.voiceandroid.logger.leak.LeakUtils
import one.block.voiceandroidpresentation.views.MainActivity

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

import timber.log.Timber

class VoiceApplication : Application(), Application.ActivityLifecycleCallbacks {

    private lateinit var mFirebaseAnalytics: FirebaseAnalytics
    /**
     * Set to true when any MainActivity is created and to false when any MainActivity is
     * destroyed, so it reflects only the latest of those events; only this class writes it.
     */
    var isMainActivityOnStack = false
        private set

    override fun onCreate() {
        super.onCreate()
        Timber.plant(TimberCrashReportTree())

        // The native bugsnag-ndk library is loaded before Bugsnag.init, so it is present when
        // crash reporting starts.
        ReLinker.loadLibrary(this, "bugsnag-ndk")
        Bugsnag.init(this)
        // Registering early in onCreate lets the callbacks below see the first activity the app
        // creates.
        registerActivityLifecycleCallbacks(this)

        Stetho.initializeWithDefaults(this)

        startKoin {
            // ERROR, not the default INFO: at INFO this Koin times module loading with a
            // kotlin.time API that the Kotlin runtime here no longer has, and start-up fails.
            printLogger(Level.ERROR)
            androidContext(this@VoiceApplication)
            modules(
                listOf(
                    viewModelModules,
                    netWorkDataSourceModules,
                    repositoryModules,
                    authenticatorModules,
                    frameworkModules,
                    loggerModule,
                    useCaseModule,
                    featureFlagModule,
                    customerServiceModule,
                    coroutineDispatcherModule,
                    networkModel,
                    uiModule
                )
            )
        }

        NewRelic.withApplicationToken(
            "NEWRELIC_APPLICATION_TOKEN_PLACEHOLDER"
        ).start(this)

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        LeakUtils.setUpLeakReport()
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is MainActivity) {
            isMainActivityOnStack = false
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is MainActivity) {
            isMainActivityOnStack = true
        }
    }

    /**
     * The remaining lifecycle callbacks are required by the interface but do nothing.
     */
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
}
