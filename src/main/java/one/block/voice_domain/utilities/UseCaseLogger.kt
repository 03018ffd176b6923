/*
 * Writes any use-case state to the injected logger at debug level, tagged with the state's simple
 * class name and followed by its toString text.
 */
package one.block.voice_domain.utilities

import one.block.voice_domain.interfaces.IVoiceLogger

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object UseCaseLogger: KoinComponent {
   private val voiceLogger: IVoiceLogger by inject()
   fun logUseCaseState(state: Any) {
      val stateType = state.javaClass.simpleName
      voiceLogger.logDebug("StateType: $stateType State: $state")
   }
}
