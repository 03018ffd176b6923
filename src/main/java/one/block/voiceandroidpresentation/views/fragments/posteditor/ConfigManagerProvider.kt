/*
 * Resolves an IConfigManager from Koin, reached through the given component, each time it is
 * invoked.
 */
package one.block.voiceandroidpresentation.views.fragments.posteditor

import android.content.ComponentCallbacks

import one.block.voice_domain.interfaces.framework.IConfigManager

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ConfigManagerProvider(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Function0<IConfigManager> {
  override fun invoke(): IConfigManager {
    // A null qualifier picks the default definition; whether calls share an instance depends on
    // the module definition.
    val instance = callbacks.getKoin().get<IConfigManager>(qualifier =
        qualifier, parameters = parameters)
    return instance
  }
}
