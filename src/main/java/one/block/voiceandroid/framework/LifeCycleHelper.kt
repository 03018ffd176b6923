/*
 * Reports whether main navigation is in the background by reading a flag on the application
 * object; the cast throws if the injected Context is not VoiceApplication.
 */
package one.block.voiceandroid.framework

import android.content.Context
import one.block.voice_domain.interfaces.framework.ILifeCycleHelper
import one.block.voiceandroid.VoiceApplication
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LifeCycleHelper : ILifeCycleHelper, KoinComponent {

  private val applicationContext: Context by inject()

  override val isMainNavigationOnBackground: Boolean
    get() = (applicationContext as VoiceApplication).isMainActivityOnStack
}
