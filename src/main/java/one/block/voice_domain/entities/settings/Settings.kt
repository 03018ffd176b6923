/*
 * Pairs an integer title with the SettingsType it belongs to.
 */
package one.block.voice_domain.entities.settings

data class Settings(val title: Int, val type: SettingsType)
