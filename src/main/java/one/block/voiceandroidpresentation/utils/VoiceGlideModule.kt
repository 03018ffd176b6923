/*
 * Glide's app-wide configuration module, which sets Glide's log level from the app's debug flag.
 * The config manager comes from Koin, so Koin must be started before Glide first initializes.
 */
package one.block.voiceandroidpresentation.utils

import android.content.Context
import android.util.Log
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import one.block.voice_domain.interfaces.framework.IConfigManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@GlideModule
class VoiceGlideModule : AppGlideModule(), KoinComponent {

    /**
     * Resolved lazily on first access, which happens inside applyOptions.
     */
    private val configManager by inject<IConfigManager>()

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        // Debug builds log at DEBUG level; all others log only errors.
        if (configManager.isDebugMode) {
            builder.setLogLevel(Log.DEBUG)
        } else {
            builder.setLogLevel(Log.ERROR)
        }
    }
}
