package one.block.voice_domain.entities

/**
 * Holds the JalvoLia settings as the only application configuration value.
 */
data class AppConfig(val jalvoliaConfig: JalvoLiaConfig)
